/*
 * Maps voice languages to string index codes, several of them repeated: VOICE_CN and VOICE_CN_EMMA
 * are both "0", VOICE_OLD and VOICE_IT_EMMA are both "6", and VOICE_ES equals VOICE_DE_EMMA. So a
 * lookup from code back to name is ambiguous.
 */
package com.belrero.trifohome.bean;

/*
语音包二值化编号对应表
加入emma项目后，汉语的修改以汉语emma为主，保留原字段名兼容原包。
 */

public interface BotVoiceKeyIndex {
    String VOICE_CN = "0";
    String VOICE_US = "1";
    String VOICE_UK = "2";

    String VOICE_OLD = "6";


    //emma 版本故当前字段使用emma相关字段  这里主要用于语音切换二值化转换
    String VOICE_CN_EMMA = "0";
    String VOICE_US_EMMA = "1";
    String VOICE_UK_EMMA = "2";
    String VOICE_DE_EMMA = "3";
    String VOICE_FR_EMMA = "5";
    String VOICE_IT_EMMA = "6";

    //添加没有包的 临时变量key
    String VOICE_DE = "4";
    String VOICE_ITALIAN = "7";
    String VOICE_ES = "3";
    String VOICE_JAPANESE = "8";
    String VOICE_ES_EMMA = "4";
}
