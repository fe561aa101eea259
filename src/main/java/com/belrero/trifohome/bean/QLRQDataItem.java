/*
 * A QLRPDataItem whose constructor sets the inherited head field to "rq".
 */
package com.belrero.trifohome.bean;

public class QLRQDataItem extends QLRPDataItem{
    public QLRQDataItem(){
        head = "rq";
    }
}
