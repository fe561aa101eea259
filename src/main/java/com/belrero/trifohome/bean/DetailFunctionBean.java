/*
 * Carries one function entry: a title, a String id and a Drawable background, each null until its
 * setter runs. The Drawable is held by reference, so the bean keeps that object alive.
 */
package com.belrero.trifohome.bean;

import android.graphics.drawable.Drawable;

public class DetailFunctionBean {
    private String functiontitle;
    private String functionid;
    private Drawable background;

    public Drawable getBackground() {
        return background;
    }

    public String getFunctionid() {
        return functionid;
    }

    public String getFunctiontitle() {
        return functiontitle;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setFunctionid(String functionid) {
        this.functionid = functionid;
    }

    public void setFunctiontitle(String functiontitle) {
        this.functiontitle = functiontitle;
    }
}
