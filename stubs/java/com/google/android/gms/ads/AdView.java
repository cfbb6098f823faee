// Stand-in for the AdMob SDK's AdView: the app only declares fields of this type and never makes
// one.
package com.google.android.gms.ads;

public class AdView {
    private AdView() {
    }
}
