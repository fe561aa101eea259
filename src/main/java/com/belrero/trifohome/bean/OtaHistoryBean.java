/*
 * Holds a history of over-the-air update records in seven lists, one per product, each holding
 * OtaBean entries. An OtaBean carries two version strings, a date string and an OtaInfoBean of ten
 * parallel text strings. Field names are snake_case and match the strings in ProductOTAType; for
 * example, ProductOTAType.M6 is "bot_ota", which corresponds to bot_ota here. A caller holding one
 * of those keys therefore picks the matching getter. The class is a plain holder: no method reads
 * another field or changes anything beyond the one field it sets.
 */
package com.belrero.trifohome.bean;

import java.util.List;

public class OtaHistoryBean{

    /**
     * None of the seven lists has an initializer, so each getter returns null until its setter
     * runs; a caller walking a product's history must null-check first, and an empty list and an
     * unset one are different states.
     */
    private List<OtaBean> bot_ota;
    private List<OtaBean> emma_ota;
    private List<OtaBean> lucy_ota;
    private List<OtaBean> max_ota;
    private List<OtaBean> maxwell_ota;
    private List<OtaBean> ollie_ota;
    private List<OtaBean> viva_ota;

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this object.
     */
    public List<OtaBean> getBot_ota() {
        return bot_ota;
    }

    public List<OtaBean> getEmma_ota() {
        return emma_ota;
    }

    public List<OtaBean> getLucy_ota() {
        return lucy_ota;
    }

    public List<OtaBean> getMax_ota() {
        return max_ota;
    }

    public List<OtaBean> getMaxwell_ota() {
        return maxwell_ota;
    }

    public List<OtaBean> getOllie_ota() {
        return ollie_ota;
    }

    public List<OtaBean> getViva_ota() {
        return viva_ota;
    }

    public void setBot_ota(List<OtaBean> bot_ota) {
        this.bot_ota = bot_ota;
    }

    public void setEmma_ota(List<OtaBean> emma_ota) {
        this.emma_ota = emma_ota;
    }

    public void setLucy_ota(List<OtaBean> lucy_ota) {
        this.lucy_ota = lucy_ota;
    }

    public void setMax_ota(List<OtaBean> max_ota) {
        this.max_ota = max_ota;
    }

    public void setMaxwell_ota(List<OtaBean> maxwell_ota) {
        this.maxwell_ota = maxwell_ota;
    }

    public void setOllie_ota(List<OtaBean> ollie_ota) {
        this.ollie_ota = ollie_ota;
    }

    public void setViva_ota(List<OtaBean> viva_ota) {
        this.viva_ota = viva_ota;
    }

    /**
     * One update record; the version and update_date values are kept as strings, so nothing here
     * parses or checks them and they compare only as text.
     */
    public static class OtaBean {

        private String firmware_version;
        private OtaInfoBean ota_info;
        private String ota_version;
        private String update_date;

        public String getFirmware_version() {
            return firmware_version;
        }

        public OtaInfoBean getOta_info() {
            return ota_info;
        }

        public String getOta_version() {
            return ota_version;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public void setFirmware_version(String firmware_version) {
            this.firmware_version = firmware_version;
        }

        public void setOta_info(OtaInfoBean ota_info) {
            this.ota_info = ota_info;
        }

        public void setOta_version(String ota_version) {
            this.ota_version = ota_version;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        /**
         * Ten independent strings, each under a short key; any may be null when not set, and
         * nothing in this class falls back from one key to another.
         */
        public static class OtaInfoBean {

            private String cn;
            private String de;
            private String en;
            private String es;
            private String fr;
            private String hi;
            private String it;
            private String jp;
            private String pl;
            private String ru;

            public String getCn() {
                return cn;
            }

            public String getDe() {
                return de;
            }

            public String getEn() {
                return en;
            }

            public String getEs() {
                return es;
            }

            public String getFr() {
                return fr;
            }

            public String getHi() {
                return hi;
            }

            public String getIt() {
                return it;
            }

            public String getJp() {
                return jp;
            }

            public String getPl() {
                return pl;
            }

            public String getRu() {
                return ru;
            }

            public void setCn(String cn) {
                this.cn = cn;
            }

            public void setDe(String de) {
                this.de = de;
            }

            public void setEn(String en) {
                this.en = en;
            }

            public void setEs(String es) {
                this.es = es;
            }

            public void setFr(String fr) {
                this.fr = fr;
            }

            public void setHi(String hi) {
                this.hi = hi;
            }

            public void setIt(String it) {
                this.it = it;
            }

            public void setJp(String jp) {
                this.jp = jp;
            }

            public void setPl(String pl) {
                this.pl = pl;
            }

            public void setRu(String ru) {
                this.ru = ru;
            }

            @Override
            public String toString() {
                // Prints the fields in the order cn, en, de, fr, es, it, ru, hi, jp, pl, which
                // differs from declaration order; a null field prints as the text null inside the
                // quotes.
                return "OtaInfoBean{" +
                        "cn='" + cn + '\'' +
                        ", en='" + en + '\'' +
                        ", de='" + de + '\'' +
                        ", fr='" + fr + '\'' +
                        ", es='" + es + '\'' +
                        ", it='" + it + '\'' +
                        ", ru='" + ru + '\'' +
                        ", hi='" + hi + '\'' +
                        ", jp='" + jp + '\'' +
                        ", pl='" + pl + '\'' +
                        '}';
            }
        }
    }
}
