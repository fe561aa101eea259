package com.iot.cloud.sdk.bean.json;

public class VerifyShareInfoJson {
    public Info info;

    /** The user a share would go to. */
    public static class Info {
        public String email;
        public String headimag;
        public int id;
        public String nickName;
        public String tel;
    }
}
