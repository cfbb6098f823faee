// Stand-in for the AdMob SDK's RewardedVideoAd: the app declares fields of this type and calls
// loadAd on them, but never obtains one.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void loadAd(String adUnitId, AdRequest adRequest);
}
