// Stand-in for the Facebook Audience Network SDK's NativeAdScrollView: an empty view, since the
// ads manager it shows never has ads.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class NativeAdScrollView extends LinearLayout {
    public NativeAdScrollView(Context context, NativeAdsManager nativeAdsManager, NativeAdView.Type type) {
        super(context);
    }
}
