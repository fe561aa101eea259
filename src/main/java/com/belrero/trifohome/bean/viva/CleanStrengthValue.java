/*
 * Int codes for clean strength: 0 none, 1 low, 2 middle, 3 high, and getStrengthMax is 4.
 */
package com.belrero.trifohome.bean.viva;

public interface CleanStrengthValue {
    int StrengthH = 3;
    int StrengthL = 1;
    int StrengthMiddle = 2;
    int StrengthNONE = 0;
    int getStrengthMax = 4;
}
