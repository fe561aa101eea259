/*
 * Provides one lazily created shared reporter whose report method discards every message.
 */
package app.util;

public class NoopReporter {
    private static NoopReporter sIns;

    public static NoopReporter getInstance() {
        if (sIns == null) {
            sIns = new NoopReporter();
        }
        return sIns;
    }

    public void report(String message) {

    }
}
