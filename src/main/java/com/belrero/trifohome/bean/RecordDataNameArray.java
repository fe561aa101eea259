/*
 * Wraps a list of TypeNameBean entries, each holding two strings, cn and en, with plain accessors.
 */
package com.belrero.trifohome.bean;

import java.util.List;

public class RecordDataNameArray {

    /**
     * Has no initializer, so getName_array returns null until set; the setter stores the caller's
     * list itself.
     */
    private List<TypeNameBean> name_array;

    public List<TypeNameBean> getName_array() {
        return name_array;
    }

    public void setName_array(
        List<TypeNameBean> name_array) {
        this.name_array = name_array;
    }

    public static class TypeNameBean {
        private String cn;
        private String en;

        public String getCn() {
            return cn;
        }

        public String getEn() {
            return en;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public void setEn(String en) {
            this.en = en;
        }
    }


}
