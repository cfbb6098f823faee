// Stand-in for the Facebook Audience Network SDK's AdChoicesView: an empty view; it is only made
// for a loaded native ad, which never happens here.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
    }
}
