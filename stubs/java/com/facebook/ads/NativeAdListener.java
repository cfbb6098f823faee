// Stand-in for the Facebook Audience Network SDK's NativeAdListener: the banner callbacks plus
// the media download of a native ad.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
