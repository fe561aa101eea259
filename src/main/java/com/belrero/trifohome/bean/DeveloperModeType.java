/*
 * Int mode codes 1 to 3; zero, the int default, matches none of them.
 */
package com.belrero.trifohome.bean;

public interface DeveloperModeType {
    int MODE_NORMAL = 1;
    int MODE_REPAIR = 2;
    int MODE_RECORD_DATA = 3;
}
