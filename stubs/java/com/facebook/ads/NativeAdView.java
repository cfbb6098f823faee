// Stand-in for the Facebook Audience Network SDK's NativeAdView: the app only names its template
// heights.
package com.facebook.ads;

public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }

    private NativeAdView() {
    }
}
