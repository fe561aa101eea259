/*
 * Shows a full-width dialog whose message holds two clickable phrases, the user agreement and the
 * privacy policy. Each phrase opens PrivacyPolicyActivity with its own URL and title. setMessage
 * inflates a privacy text layout and keeps its TextView in policyText. linkifyText then rebuilds
 * the text with spans placed by searching the message for the two resource strings. addContentView
 * is replaced so that -100 as the size means two thirds of the screen wide with wrap-content
 * height, while any other value gives full screen width at that height.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.view.PrivacyPolicyActivity;

import app.theme2.ThemeResources;

import app.util.ManageUrls;
import app.util.ScreenUtils;

public class PrivacyDialog extends CommonDialog{
	/**
	 * Kept separately because the base class's context field is private; used to start the policy
	 * activities.
	 */
	private Context context;
	private Resources resources;
	/**
	 * Set by setMessage before linkifyText runs, which needs it non-null.
	 */
	private TextView policyText;

	public PrivacyDialog(Context context){
		super(context);
		Window window = this.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// Widens the dialog window to the full screen width.
		layoutParams.width = App.getScreenWidth();
		window.setAttributes(layoutParams);
		
		this.context = context;
		this.resources = context.getResources();
	}
	
	private void linkifyText(String beginningText){
		try {
			SpannableStringBuilder sb = new SpannableStringBuilder();		
			sb.append(beginningText);
			
			final String userAgreement = resources.getString(R.string.common_user_agreement);
			final String privacy = resources.getString(R.string.common_privacy_policy);
			
			ClickableSpan userAgreementClick = new ClickableSpan(){
				@Override
				public void updateDrawState(TextPaint ds) {
				    // Overriding updateDrawState without calling super sets only the text colour,
				    // so the link is drawn without the default underline.
				    ds.setColor(resources.getColor(R.color.disabled_dark));
				}
				@Override
				public void onClick(View widget) {
					try {
						openUserAgreement(context);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			// The span starts where the phrase first appears in the message. If the message were
			// "Read the User Agreement" and the phrase "User Agreement", indexStart would be 9 and
			// the span would cover 9 to 23. A missing phrase gives -1, so setSpan throws and the
			// catch leaves the plain text set by setMessage.
			int indexStart = beginningText.indexOf(userAgreement);
			sb.setSpan(userAgreementClick, indexStart, indexStart + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sb.setSpan(new ForegroundColorSpan(ThemeResources.linkColor), indexStart, indexStart + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			ClickableSpan privacyPolicyClick = new ClickableSpan(){
				@Override
				public void updateDrawState(TextPaint ds) {
				    ds.setColor(resources.getColor(R.color.disabled_dark));
				}
				@Override
				public void onClick(View widget) {
					try {
						openPrivacyPolicy(context);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			// Same search for the privacy phrase; only the first occurrence of each phrase is
			// linked.
			indexStart = beginningText.indexOf(privacy);
			sb.setSpan(privacyPolicyClick, indexStart, indexStart + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sb.setSpan(new ForegroundColorSpan(ThemeResources.linkColor), indexStart, indexStart + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			
			// ClickableSpan clicks need LinkMovementMethod. It replaces the
			// ScrollingMovementMethod set in setMessage, but as a subclass of it the text still
			// scrolls.
			policyText.setMovementMethod(LinkMovementMethod.getInstance());
			// This colour shows behind a link while it is pressed.
			policyText.setHighlightColor(resources.getColor(R.color.translucentColor));
			policyText.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Consume long clicks on the text.
					return true;
				}
			});
			
			policyText.setText(sb);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void openPrivacyPolicy(Context context) {
		Intent webIntent = new Intent(context, PrivacyPolicyActivity.class);
		// The URL and title travel as extras under keys defined by PrivacyPolicyActivity.
		webIntent.putExtra(PrivacyPolicyActivity.urlExtraKey, ManageUrls.privacyUrl());
		webIntent.putExtra(PrivacyPolicyActivity.titleExtraKey, resources.getString(R.string.common_privacy_policy_realcaps));
		context.startActivity(webIntent);
	}
	protected void openUserAgreement(Context context) {
        Intent webIntent = new Intent(context, PrivacyPolicyActivity.class);
        webIntent.putExtra(PrivacyPolicyActivity.urlExtraKey, ManageUrls.termsUrl());
        webIntent.putExtra(PrivacyPolicyActivity.titleExtraKey, resources.getString(R.string.common_user_agreement_realcaps));
        context.startActivity(webIntent);
	}
	
	@Override
	public void addContentView(View extraView, int height) {
		contentContainer.removeAllViews();
		// -100 is the marker the setMessage overloads pass. It gives two thirds of the screen
		// width at wrap-content height, for example 720 pixels on a 1080-pixel screen. Any other
		// value is used as the height at full screen width. Unlike the base version, no input view
		// is looked up here.
		if(height != -100){
			contentContainer.addView(extraView, App.getScreenWidth(), height);
		} else {
			contentContainer.addView(extraView, App.getScreenWidth() * 2  / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
	
	@Override
	public void setMessage(String message) {
		// Defaults to left-aligned text with the -100 size marker.
		setMessage(message, Color.BLACK, -100, Gravity.LEFT);
	}
	
	@Override
	public void setMessage(String message, int textColor, int width, int gravity) {
		View layout = App.getLayoutInflater().inflate(R.layout.text_element_layout_privacy, null);
		TextView tv = layout.findViewById(R.id.commonDialogMessage);
		tv.setMaxHeight(App.getScreenHeight() - ScreenUtils.dpToPx(getContext(), 200.0F));
		tv.setMovementMethod(new ScrollingMovementMethod());
		tv.setTextColor(ThemeResources.primaryTextColor);
		// Plain text is set first so the message still appears if linkifyText fails.
		tv.setText(message);
		tv.setGravity(gravity);
		// linkifyText writes to policyText, so this assignment must come before it.
		policyText = tv;
		linkifyText(message);
		// width arrives here as the second argument, so -100 selects the two-thirds, wrap-content
		// branch above.
		addContentView(layout, width);
	}
}
