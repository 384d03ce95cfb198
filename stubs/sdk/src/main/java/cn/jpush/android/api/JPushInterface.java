// Stand-in for the JPush client (cn.jpush, not served): no push server; the alias goes nowhere, so setting and
// deleting it always succeed.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) { }

    public static void setAlias(Context context, int sequence, String alias) { }

    public static void deleteAlias(Context context, int sequence) { }
}
