// Stand-in for zzhoujay Html (not served): HTML to styled text, via android.text.Html.
package com.zzhoujay.html;

import android.text.Spanned;

public class Html {
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String source) {
        return android.text.Html.fromHtml(source == null ? "" : source);
    }
}
