// Stand-in for the Facebook Audience Network SDK's AdError: no ad network is reachable, so the
// only error the stand-ins report is "no fill".
package com.facebook.ads;

public class AdError {
    static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
