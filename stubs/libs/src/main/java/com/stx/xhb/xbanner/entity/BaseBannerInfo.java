// Stand-in for XBanner (not served): a banner model with an image (url, resource id, ...).
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();
}
