// Stand-in for ExoMedia's VideoView (no support-library build of ExoMedia is served): it hands
// the work on to the framework's android.widget.VideoView, whose setVideoURI(Uri), start() and
// pause() are the members the app calls.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class VideoView extends android.widget.VideoView {
    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
