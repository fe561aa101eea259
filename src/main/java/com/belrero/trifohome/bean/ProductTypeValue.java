/*
 * Product codes held as strings; declaration order is not code order, e.g. M6 is "1" and LUCY is
 * "4".
 */
package com.belrero.trifohome.bean;

public class ProductTypeValue {
    public static String LUCY = "4";
    public static String M6 = "1";
    public static String MAX = "2";
    public static String MAXWELL = "5";
    public static String EMMA = "3";
    public static String OLLIE = "6";
    public static String VIVA = "7";

}
