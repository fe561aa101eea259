/*
 * A TextView that refuses long presses, so a long press triggers none of the default long-click
 * handling.
 */
package com.belrero.trifohome.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 禁止控件长按产生粘贴复制等事件
 */
@SuppressLint("AppCompatCustomView")
public class TextViewNoLongClick
        extends TextView {
    public TextViewNoLongClick(Context context) {
        super(context);
    }

    public TextViewNoLongClick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewNoLongClick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns false without calling super. No long-click listener, context menu or text selection
     * starts, and the press is reported as unhandled.
     */
    @Override
    public boolean performLongClick() {
        return false;
    }
}
