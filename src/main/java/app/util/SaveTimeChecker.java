package app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The gesture lock's helpers: a drawn pattern (cell indexes) as the digit string that is stored
 * and compared, that string back as cells, and the lockout window of the failed-attempt record.
 */
public class SaveTimeChecker {
    /** How long a failed-attempt record (and so a lockout) stays in force: 10 minutes. */
    public static final long VALID_PERIOD_MS = 10 * 60 * 1000L;

    public static String listToString(List<Integer> cells) {
        StringBuilder sb = new StringBuilder();
        for (Integer cell : cells) {
            sb.append(cell);
        }
        return sb.toString();
    }

    public static List<Integer> decodePattern(String pattern) {
        List<Integer> cells = new ArrayList<>();
        for (int i = 0; i < pattern.length(); i++) {
            cells.add(pattern.charAt(i) - '0');
        }
        return cells;
    }

    public static boolean isWithinValidPeriod(long lastSaveTime) {
        long elapsed = System.currentTimeMillis() - lastSaveTime;
        return elapsed >= 0 && elapsed < VALID_PERIOD_MS;
    }
}
