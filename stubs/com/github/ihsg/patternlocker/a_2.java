// Stand-in for PatternLocker's CellBean (not served; the code names it by its shrunk name a_2): one of the nine
// cells, with its centre (a(), b()) and radius.
package com.github.ihsg.patternlocker;

public class a_2 {
    final int id;
    final float x;
    final float y;
    final float radius;
    boolean isHit;

    a_2(int id, float x, float y, float radius) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    /** Centre x. */
    public float a() {
        return x;
    }

    /** Centre y. */
    public float b() {
        return y;
    }

    boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= radius * radius;
    }
}
