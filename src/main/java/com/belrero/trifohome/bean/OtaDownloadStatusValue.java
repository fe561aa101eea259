/*
 * Int status codes: 0 to 2 track download progress and 3 to 5 track the upgrade state.
 */
package com.belrero.trifohome.bean;

public class OtaDownloadStatusValue {

    public static int UN_DOWNLOAD = 0x00;
    public static int DOWNLOADING = 0x01;
    public static int DOWNLOADED  = 0x02;

    public static int UPGRADE_COMPLETE = 0x03;
    public static int UPGRADE_FAILURE = 0x04;
    public static int UPGRADE_ING = 0x05;


}
