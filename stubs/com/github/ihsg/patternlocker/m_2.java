// Stand-in for PatternLocker's ILockerLinkedLineView (not served; shrunk name m_2): draws the line through the
// touched cells (by index into the cell list) and on to the finger at (endX, endY).
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

import java.util.List;

public interface m_2 {
    void a(Canvas canvas, List<Integer> hitIndexList, List<a_2> cellBeanList, float endX, float endY, boolean isError);
}
