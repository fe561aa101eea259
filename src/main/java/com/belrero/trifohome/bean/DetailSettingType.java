/*
 * Int codes 0 to 3 choosing what a setting row shows.
 */
package com.belrero.trifohome.bean;

public interface DetailSettingType {
    int SHOW_NOTHING =0;
    int SHOW_ARROW =1;
    int SHOW_SWITCH =2;
    int SHOW_SWITCH_CONTENT =3;
}
