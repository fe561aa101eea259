/*
 * Pairs a type_key string with a RecordDataNameArray of name entries; the field is called
 * recordDataTypeArray although its type is RecordDataNameArray.
 */
package com.belrero.trifohome.bean;

public class RecordDataNameBean {
    private String type_key;
    private RecordDataNameArray recordDataTypeArray;

    public RecordDataNameArray getRecordDataTypeArray() {
        return recordDataTypeArray;
    }

    public String getType_key() {
        return type_key;
    }

    public void setRecordDataTypeArray(
        RecordDataNameArray recordDataTypeArray) {
        this.recordDataTypeArray = recordDataTypeArray;
    }

    public void setType_key(String type_key) {
        this.type_key = type_key;
    }
}
