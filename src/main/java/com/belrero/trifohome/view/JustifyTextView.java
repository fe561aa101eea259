/*
 * Draws a TextView's text itself, stretching each wrapped line to the full view width with equal
 * extra gaps between characters. onDraw takes the line breaks from the TextView's own Layout. For
 * every line but the last, isWrappedLine decides whether the line was broken by wrapping and gets
 * justified by drawJustifiedLine, or ends in a newline and is drawn as is. baselineY and viewWidth
 * are set in onDraw and read by drawJustifiedLine, so that method only works inside a draw pass.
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
public class JustifyTextView extends TextView {

    private int viewWidth;
    private int baselineY;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = this.getPaint();
        // super.onDraw is not called, so this pass is the only text drawing; colour and drawable
        // state are copied onto the paint so the text matches the view's current state.
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        viewWidth = this.getMeasuredWidth();
        String text = getText().toString();


        baselineY = 0;
        // The first baseline sits textSize pixels below the top of the canvas, and every line
        // starts at x = 0.
        baselineY += this.getTextSize();

        Layout layout = this.getLayout();
        // Before the first layout pass there are no line breaks to follow, so nothing is drawn.
        if (layout == null) {
            return;
        }
        Paint.FontMetrics f = textPaint.getFontMetrics();
        int lineHeight = (int) Math.ceil((f.descent - f.ascent));
        // Example: ascent -30.2 and descent 9.5 give ceil(39.7) = 40; with multiplier 1.2 and
        // spacingAdd 0 that is (int)48.0 - 1 = 47 pixels between baselines.
        lineHeight = (int) ((layout.getSpacingMultiplier() * lineHeight) + layout.getSpacingAdd()) - 1;

        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            String line = text.substring(lineStart, lineEnd);

            if (i < layout.getLineCount() - 1) {
                if (isWrappedLine(line)) {
                    drawJustifiedLine(canvas, lineStart, line, width);
                } else {
                    canvas.drawText(line, 0, baselineY, textPaint);
                }
            } else {
                //draw last line
                canvas.drawText(line, 0, baselineY, textPaint);
            }
            baselineY += lineHeight;
        }
    }

    private boolean isWrappedLine(String line) {
        // A line counts as wrapped only when it is non-empty and its last character is not a
        // newline.
        return line == null || line.length() == 0 || line.charAt(line.length() - 1) == '\n' ? false : true;
    }

    private void drawJustifiedLine(Canvas canvas, int lineStart, String line, float lineWidth) {
        // Indented means at least 4 characters starting with two ASCII spaces. In that case one
        // space is drawn and the first two characters are dropped.
        boolean indented = isIndented(lineStart, line);

        float x = 0;
        if (indented) {
            canvas.drawText(" ", x, baselineY, getPaint());
            final float width = StaticLayout.getDesiredWidth(" ", getPaint());
            x += width;

            line = line.substring(2);
        }
        //这样可以考虑到空格字符
        int wordCount = line.length() - 1;

        int posindent = 0;

        // Two leading full-width spaces are drawn together as one piece, and the loop below starts
        // after them so they get no extra gap.
        if (line.length() > 2 && line.charAt(0) == '　' && line.charAt(1) == '　') {
            posindent = 2;
            String strwpca = line.substring(0, 2);
            final float width = StaticLayout.getDesiredWidth(strwpca, getPaint());
            canvas.drawText(strwpca, x, baselineY, getPaint());
            x += width;
        }
        // Example: viewWidth 300, lineWidth 270 and an 11-character line give 10 gaps, so 30 / 10
        // = 3 extra pixels follow every drawn character.
        final float blankWidth = (viewWidth - lineWidth) / wordCount;
        for (int i = posindent; i < line.length(); i++) {
            final String c = String.valueOf(line.charAt(i));
            final float cw = StaticLayout.getDesiredWidth(c, getPaint());

            canvas.drawText(c, x, baselineY, getPaint());

            x += (cw + blankWidth);
        }
    }

    /**
     * More than three characters are required so that at least two remain after the two spaces are
     * removed.
     */
    private boolean isIndented(int lineStart, String line) {
        if (line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ') {
            return true;
        } else {
            return false;
        }
    }

}
