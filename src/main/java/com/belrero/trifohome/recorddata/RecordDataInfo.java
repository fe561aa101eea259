/*
 * Response holding a name and a boxed record type code from a record setting request. Both stay
 * null until set, so record_clean_type needs a null check before unboxing.
 */
package com.belrero.trifohome.recorddata;

/**
 * description: App请求record设置的数据类型返回bean
 *
 */
public class RecordDataInfo {
    private String name;
    private Integer record_clean_type;

    public String getName() {
        return name;
    }

    public Integer getRecord_clean_type() {
        return record_clean_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecord_clean_type(Integer record_clean_type) {
        this.record_clean_type = record_clean_type;
    }
}
