/*
 * Separator strings; separator_dot is regex-escaped for String.split, unlike dot.
 */
package com.belrero.trifohome.bean;

public interface CommandSeparator {
    String separator_colon = ":";
    String separator_comma = ",";
    String separator_semicolon = ";";
    String separator_dot = "\\.";
    String slash = "/";
    String dot = ".";
}
