/*
 * Two string codes, "0" and "1", one for each cloud service named below.
 */
package com.belrero.trifohome.bean;

public interface PlayCloudType {

    /**
     * 阿里云
     */
    String ALIYUN = "0";

    /**
     * 腾讯云
     */
    String TENCETNYUN = "1";

}
