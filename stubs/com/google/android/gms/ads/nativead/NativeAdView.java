// Stand-in for com.google.android.gms.ads.nativead.NativeAdView (com.google.android.gms:play-services-ads),
// which no registry serves.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of a native ad layout: a FrameLayout holding the ad's views.
 */
public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
