/*
 * Serializable holder for one map display element: a tag string, a name, two resource ids for its
 * unselected and selected looks, and selected and supported flags. The accessors store and return
 * values without checks.
 */
package com.belrero.trifohome.bean;

import java.io.Serializable;

public class MapElementBean implements Serializable {
    /**
     * A fixed serial version, so Java serialization treats stored instances as compatible as long
     * as the field layout stays compatible.
     */
    private static final long serialVersionUID = -5604740934665227785L;
    /**
     * These four fields have package access, so other classes in this package can read or write
     * them without going through the accessors.
     */
    String tag;
    String elementName;
    int elementUnSelectedResId;
    int elementSelectedResId;
    /**
     * Both flags start false until their setters run.
     */
    private boolean selected;
    private boolean supported;

    public String getElementName() {
        return elementName;
    }

    public int getElementSelectedResId() {
        return elementSelectedResId;
    }

    public int getElementUnSelectedResId() {
        return elementUnSelectedResId;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSupported() {
        return supported;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public void setElementSelectedResId(int elementSelectedResId) {
        this.elementSelectedResId = elementSelectedResId;
    }

    public void setElementUnSelectedResId(int elementUnSelectedResId) {
        this.elementUnSelectedResId = elementUnSelectedResId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
