/*
 * Int codes 1, 2 and 3 for patrol playback. AUTO is 1, RGB is 2 and CG is 3. The fields are static
 * but not final, so any code can reassign them at runtime.
 */
package com.belrero.trifohome.bean.viva;

public class PatrolPlayType {
    public static int AUTO = 1;
    public static int CG = 3;
    public static int RGB = 2;
}
