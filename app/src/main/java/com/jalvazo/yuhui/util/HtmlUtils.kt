package com.jalvazo.yuhui.util

import androidx.core.text.HtmlCompat

/**
 * Plain text out of the HTML fragments the server sends for descriptions.
 */
object HtmlUtils {

    /**
     * The text as the HTML renders it (entities decoded, tags dropped); "" for null.
     */
    @JvmStatic
    fun getTextFromHtml(html: String?): String {
        if (html.isNullOrEmpty()) return ""
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
    }

    /**
     * The string with script and style blocks and all tags removed; "" for null.
     */
    @JvmStatic
    fun delHTMLTag(html: String?): String {
        if (html.isNullOrEmpty()) return ""
        return html.replace(Regex("(?is)<script[^>]*?>.*?</script>"), "")
            .replace(Regex("(?is)<style[^>]*?>.*?</style>"), "")
            .replace(Regex("<[^>]+>"), "")
            .trim()
    }
}
