// Stand-in for the StartApp SDK's NativeAdDetails: one loaded native ad. No ad network is
// reachable, so none is ever made; the app reads these members from the (always empty) list.
package com.startapp.android.publish.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

public interface NativeAdDetails {
    Bitmap getImageBitmap();

    Bitmap getSecondaryImageBitmap();

    boolean isApp();

    String getTitle();

    String getDescription();

    String getInstalls();

    void registerViewForInteraction(View view, List<View> clickableViews);
}
