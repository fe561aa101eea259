package com.iot.cloud.sdk.bean.json;

import java.util.ArrayList;

public class ShareMessageInfoJson {
    public ArrayList<ShareMesageJson> message;

    /** One share message: who shared what with whom, and the state on each side. */
    public static class ShareMesageJson {
        public int id;
        public String deviceName;
        public int fid;
        public String fName;
        public String fTel;
        public String fEmail;
        public int fstatus;
        public int tid;
        public String tName;
        public String tTel;
        public String tEmail;
        public int tstatus;
        public String iotid;
        public long time;
        public int productId;
        public int shareType;
    }
}
