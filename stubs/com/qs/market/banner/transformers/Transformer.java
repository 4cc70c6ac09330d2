// Stand-in for the MBanner library (com.qs.market.banner): how banner pages move while paging.
package com.qs.market.banner.transformers;

public enum Transformer {
    /** Pages slide side by side, the pager's own movement. */
    Default
}
