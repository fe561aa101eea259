/*
 * Holds a nested set of plain values: a top-level object with cmd, data and provicy_policy_version
 * strings, one ShoppingUrl group and a list of VersionContrlBean entries, each of which carries
 * its own list of AppListBean version sets. No member computes anything; each getter returns its
 * field as stored and each setter overwrites it. Reference fields stay null until set and the int
 * update_force stays 0. The nested classes are static, so each can be built on its own and then
 * attached through the outer setters.
 */
package com.belrero.trifohome.bean;

import java.util.List;

public class VersionControlBean {

    private String cmd;
    private String data;

    /**
     * A single object rather than a list; null until setShopping_url is called, so reading its
     * fields through getShopping_url needs a null check first.
     */
    private ShoppingUrl shopping_url;

    /**
     * Starts as null, not empty, so iterating getVersion_contrl() before setVersion_contrl has run
     * throws a NullPointerException.
     */
    private List<VersionContrlBean> version_contrl;

    private String provicy_policy_version;

    public String getCmd() {
        return cmd;
    }

    public String getData() {
        return data;
    }

    public ShoppingUrl getShopping_url() {
        return shopping_url;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned reference
     * are seen by this bean.
     */
    public List<VersionContrlBean> getVersion_contrl() {
        return version_contrl;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setShopping_url(ShoppingUrl shopping_url) {
        this.shopping_url = shopping_url;
    }

    /**
     * Keeps the caller's list reference without copying; later changes to that list show through
     * getVersion_contrl.
     */
    public void setVersion_contrl(List<VersionContrlBean> version_contrl) {
        this.version_contrl = version_contrl;
    }

    public String getProvicy_policy_version() {
        return provicy_policy_version;
    }

    public void setProvicy_policy_version(String provicy_policy_version) {
        this.provicy_policy_version = provicy_policy_version;
    }

    /**
     * The five fields have no access modifier, so other classes in this package can read and write
     * them directly, bypassing these accessors.
     */
    public static class ShoppingUrl {
        String tmall_url;
        String taobao_url;
        String viva_tmall_id;
        String viva_taobao_id;
        String viva_accessories;

        public String getTaobao_url() {
            return taobao_url;
        }

        public String getTmall_url() {
            return tmall_url;
        }

        public String getViva_accessories() {
            return viva_accessories;
        }

        public String getViva_taobao_id() {
            return viva_taobao_id;
        }

        public String getViva_tmall_id() {
            return viva_tmall_id;
        }

        public void setTaobao_url(String taobao_url) {
            this.taobao_url = taobao_url;
        }

        public void setTmall_url(String tmall_url) {
            this.tmall_url = tmall_url;
        }

        public void setViva_accessories(String viva_accessories) {
            this.viva_accessories = viva_accessories;
        }

        public void setViva_taobao_id(String viva_taobao_id) {
            this.viva_taobao_id = viva_taobao_id;
        }

        public void setViva_tmall_id(String viva_tmall_id) {
            this.viva_tmall_id = viva_tmall_id;
        }
    }

    /**
     * One entry of version_contrl: an app_type string, an app_list of version sets, new_version
     * with its size string, an int update_force, an update_info object and two URL strings, each
     * with a companion _md5 string.
     */
    public static class VersionContrlBean {

        private String app_type;

        private List<AppListBean> app_list;
        private String new_version;
        private String new_version_size;
        /**
         * Primitive int, so an entry never given a value reads 0 rather than null; nothing in this
         * class interprets the number.
         */
        private int update_force;
        /**
         * Reuses the OtaInfoBean type nested in OtaHistoryBean rather than declaring its own, so a
         * change to that class changes this entry's shape too.
         */
        private OtaHistoryBean.OtaBean.OtaInfoBean update_info;
        /**
         * update_url and update_url_google each pair with an _md5 field; this class stores both
         * pairs independently and never checks that they match.
         */
        private String update_url;
        private String update_url_md5;
        private String update_url_google;
        private String update_url_google_md5;

        public List<AppListBean> getApp_list() {
            return app_list;
        }

        public String getNew_version() {
            return new_version;
        }

        public String getNew_version_size() {
            return new_version_size;
        }

        public int getUpdate_force() {
            return update_force;
        }

        public OtaHistoryBean.OtaBean.OtaInfoBean getUpdate_info() {
            return update_info;
        }

        public String getUpdate_url() {
            return update_url;
        }

        public String getUpdate_url_md5() {
            return update_url_md5;
        }

        public void setApp_list(List<AppListBean> app_list) {
            this.app_list = app_list;
        }

        public void setNew_version(String new_version) {
            this.new_version = new_version;
        }

        public void setNew_version_size(String new_version_size) {
            this.new_version_size = new_version_size;
        }

        public void setUpdate_force(int update_force) {
            this.update_force = update_force;
        }

        public void setUpdate_info(OtaHistoryBean.OtaBean.OtaInfoBean update_info) {
            this.update_info = update_info;
        }

        public void setUpdate_url(String update_url) {
            this.update_url = update_url;
        }

        public void setUpdate_url_md5(String update_url_md5) {
            this.update_url_md5 = update_url_md5;
        }

        public String getApp_type() {
            return app_type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }

        public String getUpdate_url_google() {
            return update_url_google;
        }

        public void setUpdate_url_google(String update_url_google) {
            this.update_url_google = update_url_google;
        }

        public String getUpdate_url_google_md5() {
            return update_url_google_md5;
        }

        public void setUpdate_url_google_md5(String update_url_google_md5) {
            this.update_url_google_md5 = update_url_google_md5;
        }

        /**
         * Eight independent version strings; none is required, and each stays null unless its
         * setter is called.
         */
        public static class AppListBean {

            private String app_version;
            private String bot_version;
            private String emma_version;
            private String lucy_version;
            private String max_version;
            private String maxwell_version;
            private String ollie_version;
            private String viva_version;

            public String getApp_version() {
                return app_version;
            }

            public String getBot_version() {
                return bot_version;
            }

            public String getEmma_version() {
                return emma_version;
            }

            public String getLucy_version() {
                return lucy_version;
            }

            public String getMax_version() {
                return max_version;
            }

            public String getMaxwell_version() {
                return maxwell_version;
            }

            public String getOllie_version() {
                return ollie_version;
            }

            public String getViva_version() {
                return viva_version;
            }

            public void setApp_version(String app_version) {
                this.app_version = app_version;
            }

            public void setBot_version(String bot_version) {
                this.bot_version = bot_version;
            }

            public void setEmma_version(String emma_version) {
                this.emma_version = emma_version;
            }

            public void setLucy_version(String lucy_version) {
                this.lucy_version = lucy_version;
            }

            public void setMax_version(String max_version) {
                this.max_version = max_version;
            }

            public void setMaxwell_version(String maxwell_version) {
                this.maxwell_version = maxwell_version;
            }

            public void setOllie_version(String ollie_version) {
                this.ollie_version = ollie_version;
            }

            public void setViva_version(String viva_version) {
                this.viva_version = viva_version;
            }
        }
    }
}
