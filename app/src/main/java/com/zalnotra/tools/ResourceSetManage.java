/*
 * A singleton that holds two int settings, one for the app name and one for the logo. Each setter
 * overwrites its value, and both stay 0 until set.
 */
package com.zalnotra.tools;

/**
 * App name and logo shown by the classroom.
 */
public class ResourceSetManage {
    private static final ResourceSetManage INSTANCE = new ResourceSetManage();
    private int appName;
    private int appLogo;

    public static ResourceSetManage getInstance() {
        return INSTANCE;
    }

    public void setAppName(int appName) {
        this.appName = appName;
    }

    public void setAppLogo(int appLogo) {
        this.appLogo = appLogo;
    }
}
