/*
 * Integer ids MAIN_BRASH 1, EDGE_BRASH 2 and FILTER_NET 3, unlike ComponentType's strings.
 */
package com.belrero.trifohome.bean;

public interface ComponentKey {
    int MAIN_BRASH = 1;
    int EDGE_BRASH = 2;
    int FILTER_NET = 3;
}
