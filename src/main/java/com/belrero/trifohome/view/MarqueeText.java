/*
 * Text view for marquee scrolling that reports itself as focused at all times and otherwise
 * behaves like AppCompatTextView. Its three constructors only pass their arguments to the parent,
 * for creation from code and from XML.
 */
package com.belrero.trifohome.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.ViewDebug;

public class MarqueeText extends AppCompatTextView {
    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public MarqueeText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Always report focus so the marquee keeps scrolling
    @Override
    @ViewDebug.ExportedProperty(category = "focus")
    public boolean isFocused() {
        return true;
    }
}
