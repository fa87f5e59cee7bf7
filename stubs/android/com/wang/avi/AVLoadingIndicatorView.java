/*
 * Small stand-in for the AVLoadingIndicatorView library (com.wang.avi), written for this project.
 * No registry here serves it, so it is a plain indeterminate progress spinner; the app only
 * places it in layouts and changes its visibility.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }

    /** Takes the spinner off the screen, as the library's hide() does. */
    public void hide() {
        setVisibility(GONE);
    }
}
