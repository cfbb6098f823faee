// Stand-in for the Facebook Audience Network SDK's AdOptionsView: an empty view; it is only made
// for a loaded native ad, which never happens here.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
