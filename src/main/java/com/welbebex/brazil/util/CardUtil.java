/*
 * Maps a brand string to a Stripe CardBrand. It matches either the exact display name or the brand
 * code ignoring case, and falls back to CardBrand.Unknown for null, empty or unmatched input.
 */
package com.welbebex.brazil.util;

import android.text.TextUtils;

import com.stripe.android.model.CardBrand;

public class CardUtil {

    public static CardBrand getFromBrandStr(String brandStr) {

        if (TextUtils.isEmpty(brandStr)) {

            return CardBrand.Unknown;
        }
        for (CardBrand brand : CardBrand.values()) {

            if (brand.getDisplayName().equals(brandStr) || brand.getCode().toLowerCase().equals(brandStr.toLowerCase())) {

                return brand;
            }
        }
        return CardBrand.Unknown;
    }

}
