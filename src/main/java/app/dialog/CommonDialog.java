/*
 * Builds a themed dialog from the customdialog layout. The constructor inflates that layout and
 * caches its views. Setters then fill in the title, replace the single child of the content
 * container with a message text or any caller view, and reveal the positive and negative buttons.
 * When the added view contains a view with id input, button clicks copy its text into inputValue,
 * and a watcher keeps the negative button in step with whether the field is empty. Theme colours
 * come from ThemeResources, partly at construction and partly in show(). Subclasses change the
 * message layout through createContentView(), or override addContentView() and setMessage().
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

import app.theme2.ThemeResources;

import app.util.ScreenUtils;

public class CommonDialog extends Dialog {
	/**
	 * The context exactly as passed in, kept even when the base Dialog received the application
	 * context, and used for string lookups.
	 */
	private Context context;
	private ImageView iconView;
	private TextView titleView;
	private RelativeLayout messageContainer;
	private Button positiveButton;
	private Button negativeButton;
	private LinearLayout buttonBar;
	private LinearLayout footerLayout;
	private EditText inputField;
	/**
	 * Copy of the input field's text taken on each button click, or the value given to
	 * setInputValue; null until one of these happens.
	 */
	private String inputValue;
	/**
	 * Recreated by each setMessage call through createContentView, so subclasses control which
	 * layout the message uses.
	 */
	protected TextView contentView;
	protected LinearLayout contentContainer;
	
	private Drawable iconDrawable;
	/**
	 * Message colour read from the theme once at construction and used by the setMessage overloads
	 * that take no colour.
	 */
	private int textColor;
	private Resources resources;
	/**
	 * Read by the input watcher on each text change; when true, an empty field leaves the negative
	 * button enabled.
	 */
	private boolean allowEmptyInput = false;
	private Drawable buttonDrawable;
	/**
	 * Checked only by the positive button's click handler.
	 */
	private boolean dismissOnClick = true;
	
	
	public CommonDialog(Context context) {
		this(context, R.style.MyDialogStyle);
	}

	public CommonDialog(Context context, int theme) {
		// A non-Activity context is swapped for its application context for the base Dialog only;
		// the field below keeps the original.
		super(context instanceof Activity ? context : context.getApplicationContext(), theme);
		// Inflates by resource id, the overload not overridden here, and must come before
		// bindViews, whose lookups resolve against this layout.
		setContentView(R.layout.customdialog);
		this.context = context;
		
		resources = context.getResources();
		bindViews();
		
		iconDrawable = resources.getDrawable(R.drawable.common_dialog_icon);
		buttonDrawable = resources.getDrawable(R.drawable.bt_hover_shape);
		textColor = ThemeResources.messageTextColor;
		
		if(buttonDrawable != null){
			buttonDrawable.clearColorFilter();
		}
		
		if(iconDrawable != null){
			iconDrawable.clearColorFilter();
		}
		
		iconView.setBackgroundDrawable(iconDrawable);
		footerLayout.setBackgroundResource(ThemeResources.dialogFooterBackground);
		setCanceledOnTouchOutside(true);
	}
	
	public void setNegativeButton(String negativeText, final DialogInterface.OnClickListener listener){
		setNegativeButton(negativeText, R.color.black_blue, listener);
	}
	

	public void setPositiveButton(int text, final DialogInterface.OnClickListener listener){
		setPositiveButton(context.getString(text), listener);
	}
	
	public void setPositiveButton(String positiveText, final DialogInterface.OnClickListener listener){
		setPositiveButton(positiveText, listener, true);
	}
	
	public void setPositiveButton(String positiveText, final DialogInterface.OnClickListener listener, boolean enabled){
		// The button is looked up on each call, so setPositiveEnabled works only after this method
		// has run at least once.
		positiveButton = findViewById(R.id.positive);
		positiveButton.setText(positiveText);
		
		ColorStateList csl = ThemeResources.positiveButtonColor;
		positiveButton.setTextColor(csl);
		positiveButton.setVisibility(View.VISIBLE);
		buttonBar.setVisibility(View.VISIBLE);
		// The divider between the buttons copies the negative button's current visibility, so it
		// shows only when both buttons are shown.
		findViewById(R.id.buttonMiddleTransparent).setVisibility(findViewById(R.id.negative).getVisibility());
		positiveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(inputField != null){
					// The text is captured before the listener runs so the listener can read it
					// through getInputValue().
					inputValue = inputField.getText().toString();
				}
				
				if(listener != null){
					listener.onClick(CommonDialog.this, DialogInterface.BUTTON_POSITIVE);
				}
				
				// With setDismissOnClick(false) the dialog stays open and the listener decides
				// when to dismiss it.
				if(dismissOnClick){
					CommonDialog.this.dismiss();
				}
			}
		});
		
		// Applied after the listener is wired, so a disabled button keeps its listener and needs
		// only setPositiveEnabled(true) later.
		positiveButton.setEnabled(enabled);
	}
	
	public void setTitleText(String titleText){
		titleView.setText(titleText);
	}
	
	public void setTitleTextSize(int size){
		titleView.setTextSize(size);
	}
	
	public void setBodyVisibility(int visibility){
		messageContainer.setVisibility(visibility);
	}
	
	public void setPositiveEnabled(boolean enabled){
		positiveButton.setEnabled(enabled);
	}
	
	public void setNegativeVisibility(int visibility){
		// Looked up lazily so visibility can be changed before setNegativeButton has been called.
		if(negativeButton == null){
			negativeButton = findViewById(R.id.negative);
		}
		
		negativeButton.setVisibility(visibility);
	}
	
	@Override
	public void dismiss() {
		// Any exception from the base dismiss is swallowed, so callers never see it.
		try {
			super.dismiss();
		} catch (Exception e) {
			
		}
	}
	
	public EditText getInputField(){
		return inputField;
	}

	protected void createContentView() {
		contentView = (TextView)App.getLayoutInflater().inflate(R.layout.text_content, null);
	}
	
	public String getInputValue() {
		return inputValue;
	}

	protected void bindViews() {
		iconView = findViewById(R.id.iconDialog);
		titleView = findViewById(R.id.titleDialog);
		messageContainer = findViewById(R.id.message);
		contentContainer = findViewById(R.id.contentDialog);
		buttonBar = findViewById(R.id.buttonPanel);
		footerLayout = findViewById(R.id.footerLayout);
	}

	public void addContentView(View extraView, int height) {
		// Width defaults to two thirds of the screen width in integer arithmetic: a 1080-pixel
		// screen gives 1080 * 2 / 3 = 720.
		addContentView(extraView, App.getScreenWidth() * 2 / 3, height);
	}
	
	public void addContentView(View extraView, int width, int height) {
		// Only one child is kept; any earlier message or custom view is removed first.
		contentContainer.removeAllViews();
		contentContainer.addView(extraView, width, height);
		
		try {
			// When the new view has no child with id input, the lookup gives null and the next
			// call throws. The catch absorbs that and leaves inputField null, so button clicks
			// skip reading text. Each call replaces any earlier field.
			inputField = contentContainer.findViewById(R.id.input);
			// The watcher reacts only to later edits, so the negative button's enabled state is
			// not set when the view is added, only after the text first changes.
			inputField.addTextChangedListener(new TextWatcher(){
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
				@Override
				public void afterTextChanged(Editable s) {
					// While the field is empty and empty input is not allowed, the negative button
					// (the callers' OK button) is disabled. Nothing changes until setNegativeButton()
					// has been called.
					if(negativeButton == null){
						return;
					}
					if(TextUtils.isEmpty(inputField.getText().toString()) && !allowEmptyInput){
						negativeButton.setEnabled(false);
					} else {
						negativeButton.setEnabled(true);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setInputHint(String message) {
		// Has effect only after addContentView has found an input view; earlier calls are ignored.
		if(inputField != null){
			inputField.setHint(message);
		}
	}
	
	public void setInputValue(String value) {
		// The value is stored even without an input field, so getInputValue returns it. Setting
		// the field's text also fires the watcher, which re-checks the negative button.
		inputValue = value;
		if(inputField != null){
			inputField.setText(value);
		}
	}
	
	public void setAllowEmptyInput(boolean allowEmpty) {
		// Takes effect at the next text change, not immediately.
		allowEmptyInput = allowEmpty;
	}
	
	public void setDismissOnClick(boolean dismiss) {
		dismissOnClick = dismiss;
	}
	
	public void setMessage(int messageResId){
		setMessage(context.getString(messageResId));
	}
	public void setMessage(Spanned spanned, int textColor, int width, int gravity){
		createContentView();
		// Caps the text height at the screen height less what ScreenUtils.dpToPx returns for 200;
		// with the scrolling movement method, longer text scrolls inside that height.
		contentView.setMaxHeight(App.getScreenHeight() - ScreenUtils.dpToPx(getContext(), 200.0F));
		contentView.setMovementMethod(new ScrollingMovementMethod());
		contentView.setTextColor(textColor);
		contentView.setText(spanned);
		contentView.setGravity(gravity);
		
		addContentView(contentView, width);
	}
	public void setMessage(String message){
		// Uses the message colour captured at construction, not the current theme value.
		setMessage(message, textColor);
	}
	public void setMessage(String message, int textColor){
		// -100 is passed on as the size; PrivacyDialog's addContentView treats that value as a
		// marker for a two-thirds-wide, wrap-content view.
		setMessage(message, textColor, -100);
	}
	
	@Override
	public void setContentView(View view) {
		// Overridden so content given to setContentView(View) goes into the content container at
		// wrap-content height instead of replacing the whole dialog layout.
		addContentView(view, LinearLayout.LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public void setTitle(int titleResId) {
		titleView.setText(context.getString(titleResId));
	}
	
	@Override
	public void show() {
		// Divider and title colours are applied on every show, so the theme values current at show
		// time are used.
		int dividerColor = ThemeResources.dividerColor;
		findViewById(R.id.view_line).setBackgroundColor(dividerColor);
		findViewById(R.id.view_line1).setBackgroundColor(dividerColor);
		findViewById(R.id.buttonMiddleTransparent).setBackgroundColor(dividerColor);
		titleView.setTextColor(ThemeResources.primaryTextColor);
		super.show();
	}
	
	public void setMessage(String message, int textColor, int width){
		// Centres the message by default. Every String setMessage overload ends in the
		// four-argument form, so a subclass overriding that form intercepts all of them.
		setMessage(message, textColor, width, Gravity.CENTER);
	}
	public void setMessage(String message, int textColor, int width, int gravity){
		createContentView();
		contentView.setMaxHeight(App.getScreenHeight() - ScreenUtils.dpToPx(getContext(), 200.0F));
		contentView.setMovementMethod(new ScrollingMovementMethod());
		contentView.setTextColor(textColor);
		contentView.setText(message);
		contentView.setGravity(gravity);
		
		addContentView(contentView, width);
	}
	
	public void setMessageTextSize(int size){
		// Affects only the current message view; each setMessage call creates a new view, so call
		// this afterwards.
		if(contentView != null){
			contentView.setTextSize(size);
		}
	}
	
	public void setMessage(Spanned message, int gravity){
		setMessage(message, textColor, -100, gravity);
	}
	public void setMessageWithGravity(String message, int gravity){
		setMessage(message, textColor, -100, gravity);
	}
	
	public void setNegativeButton(int text, final DialogInterface.OnClickListener listener){
		setNegativeButton(context.getString(text), listener);
	}
	
	public void setNegativeButton(String negativeText, int color, final DialogInterface.OnClickListener listener){
		negativeButton = findViewById(R.id.negative);
		negativeButton.setText(negativeText);
		ColorStateList csl = ThemeResources.negativeButtonColor;
		negativeButton.setTextColor(csl);
		negativeButton.setVisibility(View.VISIBLE);
		buttonBar.setVisibility(View.VISIBLE);
		// Mirrors the positive button's visibility, so the divider appears only when both buttons
		// are shown.
		findViewById(R.id.buttonMiddleTransparent).setVisibility(findViewById(R.id.positive).getVisibility());
		negativeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Captures the input text like the positive handler but never dismisses; closing
				// the dialog is left to the listener.
				if(inputField != null){
					inputValue = inputField.getText().toString();
				} 
				if(listener != null){
					listener.onClick(CommonDialog.this, DialogInterface.BUTTON_NEGATIVE);
				}
			}
		});
	}
}
