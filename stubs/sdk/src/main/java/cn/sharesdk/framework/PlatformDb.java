// Stand-in for ShareSDK's PlatformDb (MobTech SDK, not served): the signed-in user of a platform.
package cn.sharesdk.framework;

public class PlatformDb {
    String token, userId, userName, userIcon, userGender;

    public String getToken() { return token; }

    public String getUserId() { return userId; }

    public String getUserName() { return userName; }

    public String getUserIcon() { return userIcon; }

    public String getUserGender() { return userGender; }
}
