// Stand-in for the XianSheng speech SDK's AiUtil (not served): the app's files directory.
package com.xs.utils;

import android.content.Context;

import java.io.File;

public class AiUtil {
    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }
}
