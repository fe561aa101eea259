/*
 * Draws text as a grid of equal-width cells, placing each character at a fixed advance instead of
 * using normal text layout, and sets its own height to fit. Before every draw, layoutText measures
 * one character at the view's text size, works out how many fit per line and how many lines are
 * needed, and sets the height. needsLayout limits that work to the first pass after each text
 * change. onDraw then walks chars in runs of charsPerLine, stopping at maxLines when that is
 * non-zero.
 */
package com.belrero.trifohome.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class AlignTextView extends TextView {
    /**
     * Set back to true whenever the text changes, so the next pass recomputes line count and
     * height.
     */
    private boolean needsLayout = true;
    private int drawX;
    private int textRight;
    private int textBottom;
    private int textTop;
    private int lineCount;
    private float textSize;
    private int charsPerLine;
    /**
     * Width of one cell: the measured character width plus lineSpacingExtra.
     */
    private float charAdvance;
    private float lineHeight;
    /**
     * 0 means no limit. setMaxLines stores the value here without passing it to TextView.
     */
    int maxLines;
    /**
     * Snapshot of the text taken in layoutText; onDraw reads only this, never getText().
     */
    private char[] chars;
    private float lineSpacingExtra;

    /**
     * 每个字符后附加的间距
     * @param lineSpacingExtra
     */
    public void setLineSpacingExtra(int lineSpacingExtra) {
        this.lineSpacingExtra = lineSpacingExtra;
    }

    @Override
    public void setMaxLines(int maxLines) {

        this.maxLines = maxLines;

    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        needsLayout = true;
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewTreeObserver vto = this.getViewTreeObserver();
        // layoutText runs before every draw, but needsLayout limits the work to the first pass
        // with non-empty text after each text change.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                layoutText();
                return true;
            }
        });
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignTextView(Context context) {
        this(context, null, 0);
    }

    public void layoutText() {

        /** 获取textsize */
        textSize = getTextSize();
        /** 获取lineheight */
        lineHeight = getLineHeight();

        // textTop is reset on every pre-draw pass, even when needsLayout is false, so onDraw's
        // running baseline starts from the top each frame. Layout starts at x 0 and spans the full
        // view width, ignoring padding.
        drawX = 0;
        textRight = getWidth();
        /** 获取top */
        textTop = 0;
        int maxWidth = textRight - drawX ;

        String message = getText().toString();

        if(!TextUtils.isEmpty(message) && needsLayout) {
            chars = message.toCharArray();

            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.density = getResources().getDisplayMetrics().density;
            textPaint.setTextSize(textSize);

            charAdvance = textPaint.measureText("一") + lineSpacingExtra;


            // Example: a width of 300 and an advance of 28 give 10 characters per line, and 23
            // characters give 2 full lines plus a remainder, so lineCount becomes 3.
            int charsPerLine = (int) (maxWidth / charAdvance);
            this.charsPerLine = charsPerLine;

            lineCount = chars.length / charsPerLine;
            if(chars.length % charsPerLine > 0) {
                lineCount++;
            }

            needsLayout = false;

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            // Height is lineCount lines plus two spare line heights, padding and vertical margins;
            // 3 lines of 40 with no padding or margins come to 200.
            int textHeight = (int)(lineCount * lineHeight + lineHeight * 2 + getPaddingBottom() + getPaddingTop() + layoutParams.bottomMargin + layoutParams.topMargin);

            setHeight(textHeight);

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        textBottom = getBottom();

        // Drawing reuses the counts from the last layoutText pass.
        int linesToDraw = lineCount;

        if(maxLines != 0 && lineCount > maxLines) {
            linesToDraw = maxLines;
        }

        for(int i = 0; i < linesToDraw; i++) {
            try {
                int lineNum = 1;
                int originalLength = chars.length;

                int x = drawX;

                // lineNum is always 1, so line i starts at character i × charsPerLine.
                int start = i * lineNum * charsPerLine;

                int end = start + charsPerLine;


                if(end > originalLength ) {
                    end = originalLength;

                    // The baseline moves down before drawing, so the first baseline sits one line
                    // height below the view's top.
                    textTop = (int)(textTop + lineHeight);
                } else {
                    textTop = (int)(textTop + lineHeight);
                }

                // Each character is drawn on its own at x, and x then moves by one cell width, so
                // every character takes the same space whatever its own width.
                for(int j = start; j < end; j++) {
                    String sentence = String.valueOf(chars[j]);

                    canvas.drawText(sentence, x, textTop, getPaint());
                    x += charAdvance;
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
