package com.tormerex.livescore.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's TextView, used in its layouts.
 */
public class CustomTextView extends AppCompatTextView {
    /**
     * Only the inflation constructor exists, so this view is created from layouts, not from code
     * alone.
     */
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
