/*
 * Binds layout mopub_ad by looking up each of its six views by ID once, when bind is called, and
 * keeping them in public final fields. DataBinderMapperImpl returns this binding for that layout
 * ID.
 */
package com.o.adlibrary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ads.adlibrary.R;

/** The binding of layout mopub_ad, as the data-binding compiler writes it: one field a bound view. */
public class MopubAdBinding extends ViewDataBinding {
    public final Button btnClose;
    public final Button rewardedVideoBtn;
    public final TextView tvMopubAdNativeTopNumber;
    public final TextView tvMopubAdNativeTopTitle;
    public final ImageView ivTopIcon;
    public final Button btnMopubAdNativeAdCenter;

    protected MopubAdBinding(View root) {
        // findViewById returns null for an ID that is not in the tree, so a root from another
        // layout leaves fields null. A view of a different class throws ClassCastException on
        // assignment.
        btnClose = root.findViewById(R.id.btn_close);
        rewardedVideoBtn = root.findViewById(R.id.rewarded_video_btn);
        tvMopubAdNativeTopNumber = root.findViewById(R.id.tv_mopub_ad_native_top_number);
        tvMopubAdNativeTopTitle = root.findViewById(R.id.tv_mopub_ad_native_top_title);
        ivTopIcon = root.findViewById(R.id.iv_top_icon);
        btnMopubAdNativeAdCenter = root.findViewById(R.id.btn_mopub_ad_native_ad_center);
    }

    /**
     * Each call builds a new binding, and nothing is cached on the view.
     */
    public static MopubAdBinding bind(View view) {
        return new MopubAdBinding(view);
    }
}
