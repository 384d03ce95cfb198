/*
 * Binds each guide page by setting the item's iv_guide image from its LocalImageInfo model, whose
 * xBannerUrl holds a drawable resource id.
 */
package com.jalvazo.yuhui.mvp.login.ui

import android.view.View
import android.widget.ImageView
import com.jalvazo.yuhui.R
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.entity.LocalImageInfo

class GuideBannerAdapter : XBanner.XBannerAdapter {


    override fun loadBanner(banner: XBanner, model: Any, view: View, position: Int) {
        var iv_guide = view.findViewById<ImageView>(R.id.iv_guide)
        var url = (model as LocalImageInfo).xBannerUrl
        iv_guide.setImageResource(url)
    }
}
