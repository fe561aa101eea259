/*
 * Lists app channel identifiers as lowercase string constants; compare incoming values with
 * equals, since matching is by content.
 */
package com.belrero.trifohome.bean;

/**
 * 记录不同渠道的APP
 */
public interface ChannelType {
    String ChannelGoogle = "googleplay"; //谷歌跳转
    String ChannelBaidu = "baidu"; //百度跳转
    String ChannelAli = "ali"; //阿里跳转
    String ChannelBelrero = "belrero"; //官网版本
    String ChannelAq = "qq";
    String ChannelMi = "mi";
    String ChannelHuawei = "huawei";
    String ChannelOppo = "oppo";
    String ChannelVivo = "vivo";


}
