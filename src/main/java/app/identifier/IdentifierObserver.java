/*
 * A content observer that forwards each change notification to its IdentifierClient, together with
 * the id and key fixed at construction. When no client was given, it logs an error instead.
 */
package app.identifier;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
  private IdentifierClient client;
  private int id;
  private String key;

  public IdentifierObserver(IdentifierClient client, int id, String key) {
    // With no Handler given, onChange is called directly rather than posted to a looper.
    super(null);
    this.client = client;
    this.id = id;
    this.key = key;
  }

  @Override
  public void onChange(boolean selfChange) {
    if (this.client != null) {
      this.client.onContentChange(this.id, this.key);
    }
    else {
      Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
    }
  }
}
