/*
 * An EditText whose key overrides only pass through to the superclass, so it handles keys exactly
 * as EditText does. The three constructors match the standard view constructors used from code and
 * from layout inflation.
 */
package com.raltanor.flashlight.free.touch.light;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public final class MyEditText extends EditText {
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyEditText(Context context) {
        super(context);
    }
}
