/*
 * Two int codes, 0 and 1, that tell the Lucy map color type apart from the Viva one.
 */
package com.belrero.trifohome.bean;

public class MapColorType {
    public static int COLOR_TYPE_LUCY = 0;
    public static int COLOR_TYPE_VIVA = 1;
}
