// Stand-in for PatternLocker's OnPatternChangeListener (not served; shrunk name p_2).
package com.github.ihsg.patternlocker;

import java.util.List;

public interface p_2 {
    /** The finger was lifted: the drawn cells, in order (0..8, row by row). */
    void a(PatternLockerView view, List<Integer> hitIndexList);

    /** A new drawing started. */
    void b(PatternLockerView view);

    /** A cell was added to the drawing. */
    void c(PatternLockerView view, List<Integer> hitIndexList);

    /** The drawing was cleared. */
    void d(PatternLockerView view);
}
