/*
 * Draws the TextView's text itself, one layout line at a time from the left edge, and then narrows
 * the view to its widest line. onDraw copies the current text colour and drawable state into the
 * paint and takes its line breaks from the view's own Layout. Each baseline sits one
 * spacing-adjusted line height below the one before, and the width of every line is measured along
 * the way. When there are two or more lines and the widest one plus padding is narrower than the
 * measured width, the view sets a smaller width and asks for a new layout and draw.
 */
package com.belrero.trifohome.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class SettingJustifyTextView extends TextView {

	/**
	 * Baseline of the line being drawn: reset to the text size at the start of each draw, then
	 * moved down by the line height after every line.
	 */
	private int baselineY;
	private int measuredWidth;

	public SettingJustifyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean endsWithoutNewline(String text) {
		return !(text == null || text.length() == 0 || text.charAt(text.length() - 1) == '\n');
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final TextPaint paint = this.getPaint();
		paint.setColor(this.getCurrentTextColor());
		paint.drawableState = this.getDrawableState();
		measuredWidth = this.getMeasuredWidth();
		String text = this.getText().toString();
		int tmpMiniWidth = 0;
		baselineY = 0;
		baselineY += getTextSize();
		Layout layout = this.getLayout();
		// Before the first measure there is no Layout, so nothing is drawn.
		if (layout == null) {
			return;
		}
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Line height is ceil(descent - ascent), scaled by the layout's spacing multiplier, plus
		// its extra spacing, minus one pixel. For example 18.6 rounds up to 19, and with a
		// multiplier of 1.0 and extra spacing 0 the result is 18.
		int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
		textHeight = (int) (textHeight * layout.getSpacingMultiplier()
				+ layout.getSpacingAdd()) - 1;
		for (int i = 0; i < layout.getLineCount(); i++) {
			int lineStart = layout.getLineStart(i);
			int lineEnd = layout.getLineEnd(i);

			float width = StaticLayout.getDesiredWidth(text, lineStart,
					lineEnd, this.getPaint());
			// Keeps the widest line seen so far, rounded up to whole pixels.
			if (tmpMiniWidth < width)
				tmpMiniWidth = (int) Math.ceil(width);
			String line = text.substring(lineStart, lineEnd);

			if (i < layout.getLineCount() - 1) {
				if (!endsWithoutNewline(line))
					canvas.drawText(line, 0, baselineY, paint);
				else
					canvas.drawText(line, 0, baselineY, paint);
			} else {
				canvas.drawText(line, 0, baselineY, paint);
			}
			baselineY += textHeight;
		}
		if (layout.getLineCount() >= 2) {
			// If the widest line is narrower than the view, shrink the view to fit it
			int horizontalPadding = getCompoundPaddingLeft() + getCompoundPaddingRight();
			// Shrinks only and never widens. For example, a widest line of 180, padding of 20 and
			// a measured width of 300 give setWidth(200); the next draw then sees 200, which is
			// not less than 200, so it stops.
			if (tmpMiniWidth + horizontalPadding < measuredWidth) {
				this.setWidth(tmpMiniWidth + horizontalPadding);
				this.invalidate();
				this.requestLayout();
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

}
