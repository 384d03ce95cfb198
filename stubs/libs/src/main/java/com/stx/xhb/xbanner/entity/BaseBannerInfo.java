// Stand-in for XBanner (not served): a banner model with an image (url, resource id, ...) and a title.
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
