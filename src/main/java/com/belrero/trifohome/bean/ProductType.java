/*
 * Groups five product identifier strings as public static fields under short names.
 */
package com.belrero.trifohome.bean;

public class ProductType {
    public static String M6 = "bot_ota";

    public static String MAX = "max_ota";

    public static String LUCY = "lucy_ota";

    public static String MAXWELL = "maxwell_ota";

    public static String EMMA = "emma_ota";
}
