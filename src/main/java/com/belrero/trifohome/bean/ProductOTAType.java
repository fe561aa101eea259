/*
 * Maps each product name to the key of its update-history list; these strings equal the list field
 * names in OtaHistoryBean.
 */
package com.belrero.trifohome.bean;

public class ProductOTAType {
    public static String LUCY = "lucy_ota";
    public static String M6 = "bot_ota";
    public static String MAX = "max_ota";
    public static String MAXWELL = "maxwell_ota";
    public static String EMMA = "emma_ota";
    public static String OLLIE = "ollie_ota";
    public static String VIVA = "viva_ota";

}
