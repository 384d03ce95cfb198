/*
 * Sends the user to a screen for granting this app's permissions. It picks a launch target by
 * device manufacturer and falls back to the standard app-details settings page when that launch
 * fails or no manufacturer matches.
 */
package com.fdy.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** Opens the page where the user can grant this app's permissions. */
public class PermissionUtil {

    /** Tries the vendor's permission editor first, then the system app-details page. */
    public static void gotoPermission(Context context) {
        String pkg = context.getPackageName();
        // A null manufacturer becomes an empty string, which matches none of the three branches
        // and goes straight to the fallback.
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        Intent intent = null;
        if (brand.contains("xiaomi")) {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", pkg);
        } else if (brand.contains("meizu")) {
            intent = new Intent("com.meizu.safe.security.SHOW_APPSEC").putExtra("packageName", pkg);
        } else if (brand.contains("huawei")) {
            intent = new Intent().setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"));
        }
        // Any exception from startActivity, such as a missing manufacturer screen, makes start
        // return false, so the fallback runs.
        if (intent != null && start(context, intent)) return;
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkg, null)));
    }

    private static boolean start(Context context, Intent intent) {
        try {
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
