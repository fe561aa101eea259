/*
 * Int relocation codes from -1 to 1; 1 and 0 each serve two names.
 */
package com.belrero.trifohome.bean;

public interface LucyRelocatStatus {
    int RELOCATE_DEFAULT = -1;
    int NORELOCATION = 0;
    int RELOCATIONING = 1;
    int RELOCATE_SUCCESS = 1;
    int RELOCATE_FAILURE = 0;

}
