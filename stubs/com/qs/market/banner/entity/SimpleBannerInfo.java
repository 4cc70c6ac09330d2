// Stand-in for the MBanner library (com.qs.market.banner): a banner page's data, giving the page's image address.
package com.qs.market.banner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
