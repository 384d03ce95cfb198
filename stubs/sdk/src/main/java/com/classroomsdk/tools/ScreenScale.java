// Stand-in for TalkCloud's ScreenScale (classroom SDK, not served): views keep their layout sizes.
package com.classroomsdk.tools;

import android.view.View;

public class ScreenScale {
    public static void scaleView(View view, String tag) { }
}
