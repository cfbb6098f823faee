// Stand-in for the StartApp SDK's Banner: no ad network is reachable, so it is a plain small view
// that says "Ad"; showBanner and hideBanner make it visible or gone.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Banner extends FrameLayout {
    private static final int HEIGHT_DP = 50;

    public Banner(Context context) {
        super(context);
        addLabel(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        addLabel(context);
    }

    private void addLabel(Context context) {
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public void showBanner() {
        setVisibility(VISIBLE);
    }

    public void hideBanner() {
        setVisibility(GONE);
    }
}
