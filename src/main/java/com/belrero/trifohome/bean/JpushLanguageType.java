package com.belrero.trifohome.bean;

/**
 * Consecutive codes 1 to 27. This numbering starts at 1, unlike the 0-based LauguageList, so a
 * value from one is not a valid value in the other.
 */
public class JpushLanguageType {
    public static final int CN = 1; //中文(中国)
    public static final int GB = 2; //英语(英国)
    public static final int DE = 3;//"德语
    public static final int FR = 4; //"法语"
    public static final int ES = 5; //"西班牙语(西班牙)"
    public static final int IT = 6;//"意大利语
    public static final int RU = 7; //"俄语"
    public static final int IN = 8; //"印地语(印度)"
    public static final int HK = 9;  //"中国(香港)"
    public static final int DK = 10;//"丹麦语(丹麦)"
    public static final int NL = 11; //"荷兰语(荷兰)"
    public static final int FI = 12; //"芬兰语(芬兰)"
    public static final int SE = 13; //"瑞典语(瑞典)"
    public static final int NO = 14;//"挪威语(挪威)"
    public static final int KR = 15; //"韩语"
    public static final int JP = 16;//"日语(日本)"
    public static final int IL = 17;//"以色列(以色列)"
    public static final int PH = 18; //"菲律宾(菲律宾)"
    public static final int GR = 19; //"希腊语(希腊)"
    public static final int PT = 20;//"葡萄牙语(葡萄牙)"
    public static final int SA = 21;//阿拉伯语
    public static final int BD = 22; //"孟加拉国(孟加拉国)"
    public static final int VN = 23;//"越南
    public static final int TH = 24;//泰语
    public static final int PL = 25; //"波兰语(波兰)"
    public static final int BS = 26;//"波斯语"
    public static final int UA= 27;//"乌兰拖"

}
