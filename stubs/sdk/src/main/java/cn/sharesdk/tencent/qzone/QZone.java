// Stand-in for ShareSDK's QZone platform class (MobTech SDK, not served): only its NAME is used.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
