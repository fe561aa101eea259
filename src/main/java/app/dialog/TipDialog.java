/*
 * Builds a TipDialog from the customdialog_tip layout through a nested Builder. The Builder stores
 * a message, whether it is shown, and two cancel flags, then applies them to a new dialog in
 * create(). Each create() inflates a fresh layout, so one Builder can produce several dialogs.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jiguang.demo.R;

public class TipDialog extends Dialog {

	public TipDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String message;
		private boolean messageVisible = true;
		/**
		 * By default the dialog cannot be cancelled with the back button or by outside taps.
		 */
		private boolean cancelable = false;
		private boolean canceledOnTouchOutside = false;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the dialog message from String
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessageVisible(boolean messageVisible) {
			this.messageVisible = messageVisible;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setCancelOutside(boolean cancelOutside) {
			this.canceledOnTouchOutside = cancelOutside;
			return this;
		}

		public TipDialog create() {
			View layout = LayoutInflater.from(context).inflate(R.layout.customdialog_tip, null);
			// instantiate the dialog with the custom Theme
			final TipDialog dialog = new TipDialog(context,
					R.style.MyDialogStyle);

			TextView tv = layout.findViewById(R.id.message);
			// A hidden message uses GONE so it takes no space; otherwise the message is shown, and
			// it is null if setMessage was never called.
			if (messageVisible) {
				tv.setText(message);
			} else {
				tv.setVisibility(View.GONE);
			}
			dialog.setContentView(layout);

			dialog.setCancelable(cancelable);
			// Dialog turns cancelable on when outside cancelling is enabled, so
			// setCancelOutside(true) also lets the back button close the dialog.
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

			return dialog;
		}
	}
}
