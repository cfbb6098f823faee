// Stand-in for the Facebook Audience Network SDK's AdSettings: test devices mean nothing when no
// ad network is reachable, so adding one does nothing.
package com.facebook.ads;

public class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceHash) {
    }
}
