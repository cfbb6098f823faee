// Stand-in for the Facebook Audience Network SDK's Ad: the common type of the ads handed to the
// listeners. The app only uses it as a parameter type.
package com.facebook.ads;

public interface Ad {
}
