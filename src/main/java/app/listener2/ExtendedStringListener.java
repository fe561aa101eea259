/*
 * Adds primary, secondary and index notifications to SimpleStringListener's onValueChanged.
 */
package app.listener2;

public interface ExtendedStringListener extends SimpleStringListener {

    void onPrimary(String value);

    void onIndex(int index);

    void onSecondary(String value);
}
