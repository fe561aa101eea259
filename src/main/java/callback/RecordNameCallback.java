package callback;

/**
 * What RecordNameEditPopup reports: the full record name the user confirmed.
 */
public interface RecordNameCallback {
    void onConfirm(String name);
}
