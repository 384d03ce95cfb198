// Stand-in for XBanner (not served): the base of the banner models.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {
}
