/*
 * Binds each CouponInfo to one coupon list row. The constructor fixes which list the adapter
 * serves and reads the system config once. onBindView then fills in the expiry time, amount,
 * description, type label and used state, and shows the logo and QR icons according to the
 * coupon's own promo type. The background comes from the coupon's image URL through Glide, or
 * otherwise from a local image chosen by the adapter's list type.
 */
package com.welbebex.brazil.ui.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.welbebex.brazil.R;
import com.welbebex.brazil.entity.CouponInfo;
import com.welbebex.brazil.entity.SystemConfig;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DateUtil;
import com.welbebex.brazil.util.StrUtil;

import java.util.List;

public class CouponAdapter extends RcvSingleAdapter<CouponInfo> {

    /**
     * Only used to choose the local background when a coupon has no background URL; a value other
     * than 0, 1 or 2 sets no local image.
     */
    private int dataType = 0; // 0 平台优惠券 ；1 商家优惠券 ； 2 已领取使用的

    /**
     * Read once at construction; when it is null, times use DateUtil's default format instead of
     * the configured time zone, and a config that becomes available later is not picked up.
     */
    private SystemConfig config = null;

    public CouponAdapter(Context context, int dataType, List<CouponInfo> datas) {
        super(context, R.layout.layout_item_coupon, datas);
        this.dataType = dataType;
        config = DataManager.getInstance().getSystemConfig();
    }

    @Override
    public void onBindView(RcvHolder holder, CouponInfo entity, int position) {
        // 时间
        if (config != null) {
            // Each coupon must carry an expiry date, because the boxed value is unboxed with
            // longValue.
            holder.setTvText(R.id.coupon_item_time, DateUtil.getTimeWithZone(entity.getPromoExpDate().longValue(), config.getTime_zone()));
        } else {
            holder.setTvText(R.id.coupon_item_time, DateUtil.getDateDefault(entity.getPromoExpDate().longValue()));
        }
        ImageView ivBg = holder.itemView.findViewById(R.id.coupon_item_bg);
        ImageView ivLogo = holder.itemView.findViewById(R.id.coupon_item_logo);
        ImageView ivQr = holder.itemView.findViewById(R.id.coupon_item_qr);
        TextView tvCost = holder.itemView.findViewById(R.id.coupon_item_cost);
        TextView tvContent = holder.itemView.findViewById(R.id.coupon_item_content);
        TextView tvType = holder.itemView.findViewById(R.id.coupon_item_type);
        TextView tvState = holder.itemView.findViewById(R.id.coupon_item_state);
        tvCost.setText(StrUtil.doubleFormatTow(entity.getPromoMoney()));
        // The text is replaced on every bind, using an empty string when StrUtil.isEmpty reports
        // no description.
        tvContent.setText(StrUtil.isEmpty(entity.getPromoDesc()) ? "" : entity.getPromoDesc());
        int couponType = entity.getPromoType();
        int couponState = entity.getPromoStatue();
        // The logo is hidden only for promo type 0, the platform label; types 1 and 2 show it.
        if (couponType == 0) {
            ivLogo.setVisibility(View.GONE);
        } else {
            ivLogo.setVisibility(View.VISIBLE);
        }
        // The QR icon shows only for type 2, so a type 1 coupon shows the logo but no QR.
        if (couponType != 2) {
            ivQr.setVisibility(View.GONE);
        } else {
            ivQr.setVisibility(View.VISIBLE);
        }
        switch (couponType) {
            case 0:
                tvType.setText(getContext().getString(R.string.MyCoupon_PlatformCoupon));
                break;
            case 1:
                tvType.setText(getContext().getString(R.string.MyCoupon_ShopPlatformCoupon));
                break;
            case 2:
                tvType.setText(getContext().getString(R.string.MyCoupon_ShopCoupon));
                break;
            // For a type outside 0 to 2, the label is left as it was, so a recycled row keeps the
            // previous row's label.
            default:
                break;
        }
        // Any status other than 0 counts as used; for example, 1 and 2 both show the used text.
        tvState.setText(
                getContext().getString(couponState == 0 ? R.string.l_coupon_state_unused : R.string.l_coupon_state_used));
        if (StrUtil.isEmpty(entity.getBackground())) {
            // Cancels any Glide load still aimed at this recycled view, so that a late image for
            // an earlier coupon cannot overwrite the local background set below.
            Glide.with(getContext()).clear(ivBg);
            switch (this.dataType) {
                case 0:
                    ivBg.setImageResource(R.mipmap.ic_bg_platform_cp);
                    break;
                case 1:
                    ivBg.setImageResource(R.mipmap.ic_bg_merchant_cp);
                    break;
                case 2:
                    ivBg.setImageResource(R.mipmap.ic_bg_used_cp);
                    break;
            }
        } else {
            // The placeholder and the error image are both the platform background, whatever the
            // adapter's list type.
            Glide.with(getContext())
                    .asBitmap()
                    .placeholder(R.mipmap.ic_bg_platform_cp)
                    .error(R.mipmap.ic_bg_platform_cp)
                    .load(entity.getBackground())
                    .into(ivBg);
        }
    }
}
