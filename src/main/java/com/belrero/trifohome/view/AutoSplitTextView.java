/*
 * Reflows its own text so that each line fits the view's inner width, breaking long lines at any
 * character. onMeasure calls splitTextToWidth only when both dimensions are exact and the view
 * already has a size, then replaces the text before measuring. setAutoSplitEnabled turns this off.
 */
package com.belrero.trifohome.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class AutoSplitTextView extends TextView {

	/**
	 * Is autoSplitText enabled?
	 */
	private boolean autoSplitEnabled = true;

	public AutoSplitTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AutoSplitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoSplitTextView(Context context) {
		super(context);
	}

	/**
	 *
	 * @param originalTextView     原始的TextView
	 * @return						The split text
	 */
	private String splitTextToWidth(TextView originalTextView) {
		String originalText = originalTextView.getText().toString();
		Paint textPaint = originalTextView.getPaint();
		// The available width excludes horizontal padding.
		float widthLimit = originalTextView.getWidth() - originalTextView.getPaddingLeft() - originalTextView.getPaddingRight();
		String[] lines = originalText.replaceAll("\r", "").split("\n");
		StringBuilder splitContent = new StringBuilder();
		for(String str :lines){
			// Lines that fit are kept whole; the rest are broken character by character.
			if(textPaint.measureText(str) <= widthLimit){
				splitContent.append(str);
			}else{
				float lineWidth =0f;
				for(int i = 0; i != str.length(); ++i){
					char singleCharacter = str.charAt(i);
					float charWidth = textPaint.measureText(String.valueOf(singleCharacter));
					lineWidth += charWidth;
					// A character that alone exceeds the limit is still placed, so the loop always
					// advances. Example: with a limit of 100 and 40-wide characters, widths run
					// 40, 80, then 120, which breaks; i is stepped back so that character starts
					// the next line at 40.
					if(lineWidth <= widthLimit || lineWidth == charWidth){
						splitContent.append(singleCharacter);
					} else {
						splitContent.append("\n");
						--i;
						lineWidth = 0f;
						continue;
					}
				}
			}
			// Every source line, and each break point, ends with a newline here.
			splitContent.append("\n");
		}

		// 如果原串不是以\n结束,因为每段末尾会多加一个"\n",故删除最后一个"\n"
		if(!originalText.endsWith("\n")){
			splitContent.deleteCharAt(splitContent.length()-1);
		}

		return splitContent.toString();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		//是自适应并且 width height > 0
		boolean textViewIsAdaptive = (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) &&
									 (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) &&
									 (getWidth() > 0 && getHeight() > 0);

		if(textViewIsAdaptive && autoSplitEnabled){
			String splitContent = splitTextToWidth(this);
			// An empty result leaves the current text in place.
			if(!TextUtils.isEmpty(splitContent)){
				setText(splitContent);
			}
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Set an autoSplitText enabled
	 * @param autoSplitEnabled is autoSplitText enabled.
	 */
	public void setAutoSplitEnabled(boolean autoSplitEnabled) {
		this.autoSplitEnabled = autoSplitEnabled;
	}
}
