package com.tormerex.livescore.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's EditText, used in its layouts.
 */
public class CustomEditText extends AppCompatEditText {
    /**
     * Only the inflation constructor exists, so this view is created from layouts, not from code
     * alone.
     */
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
