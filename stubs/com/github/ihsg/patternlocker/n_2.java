// Stand-in for PatternLocker's INormalCellView (not served; shrunk name n_2): draws a cell not yet touched.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

public interface n_2 {
    void a(Canvas canvas, a_2 cellBean);
}
