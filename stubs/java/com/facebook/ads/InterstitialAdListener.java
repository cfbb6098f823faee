// Stand-in for the Facebook Audience Network SDK's InterstitialAdListener: the banner callbacks
// plus the interstitial's display and dismiss.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
