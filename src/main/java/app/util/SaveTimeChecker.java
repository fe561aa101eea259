package app.util;

import com.github.ihsg.patternlocker.PatternLockerView;

import java.lang.reflect.Field;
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

    /**
     * Shows a stored pattern on the (disabled) locker view: its cells as hit, in order. The view
     * has no public setter for this, so its hit list and its cells' isHit flags are set directly.
     */
    @SuppressWarnings("unchecked")
    public static void showPattern(PatternLockerView view, List<Integer> pattern) {
        try {
            Field hitField = PatternLockerView.class.getDeclaredField("hitIndexList");
            hitField.setAccessible(true);
            List<Integer> hitIndexList = (List<Integer>) hitField.get(view);
            hitIndexList.clear();
            hitIndexList.addAll(pattern);
            for (Field field : PatternLockerView.class.getDeclaredFields()) {
                if (field.equals(hitField) || !List.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                for (Object cell : (List<Object>) field.get(view)) {
                    Field id = cell.getClass().getDeclaredField("id");
                    Field isHit = cell.getClass().getDeclaredField("isHit");
                    id.setAccessible(true);
                    isHit.setAccessible(true);
                    isHit.setBoolean(cell, pattern.contains(id.getInt(cell)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.invalidate();
    }

    public static boolean isWithinValidPeriod(long lastSaveTime) {
        long elapsed = System.currentTimeMillis() - lastSaveTime;
        return elapsed >= 0 && elapsed < VALID_PERIOD_MS;
    }
}
