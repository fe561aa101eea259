/*
 * Ten int constants numbered 0 to 9 in declaration order.
 */
package com.belrero.trifohome.bean;

public interface LauguageList {
    int cn=0;
    int en=1;
    int de=2;
    int fr=3;
    int es=4;
    int it=5;
    int ru=6;
    int hi=7;
    int jp=8;
    int pl=9;

}
