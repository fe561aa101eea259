/*
 * Gives CommonDialog's message text the text_content_alternate layout by overriding the
 * createContentView hook, and inherits everything else unchanged.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

public class AlternateDialog extends CommonDialog {

	public AlternateDialog(Context context) {
		super(context);
	}

	@Override
	protected void createContentView() {
		contentView = (TextView)App.getLayoutInflater().inflate(R.layout.text_content_alternate, null);
	}
}
