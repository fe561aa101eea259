// Stand-in for PatternLocker's IHitCellView (not served; shrunk name k_2): draws a touched cell, plain or in error.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

public interface k_2 {
    void a(Canvas canvas, a_2 cellBean, boolean isError);
}
