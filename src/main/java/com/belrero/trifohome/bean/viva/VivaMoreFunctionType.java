/*
 * Int codes 0 to 3 for extra functions: MANCTRL 0, find robot 1, clean log 2, not disturb 3.
 */
package com.belrero.trifohome.bean.viva;

public interface VivaMoreFunctionType {
    int CLEAN_LOG = 2;
    int FIND_ROBOT = 1;
    int MANCTRL = 0;
    int NOT_DISTURB = 3;
}
