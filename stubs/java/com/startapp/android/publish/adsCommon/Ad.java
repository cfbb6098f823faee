// Stand-in for the StartApp SDK's Ad: the common type of the ads handed to the listeners. The app
// only uses it as a parameter type.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
