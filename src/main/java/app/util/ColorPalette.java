/*
 * Holds a shared array of packed colour integers as an implicitly static, final interface field.
 */
package app.util;

public interface ColorPalette {
    int[] colors = new int[]{
            0xFFEFEFEF, 0xFFFFFFFF, 0xFF00A089,

    };
}
