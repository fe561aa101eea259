package com.belrero.trifohome.bean;

/**
 * A boolean a method can hand back through its argument.
 */
public class BooleanObject {
    private boolean value;

    public boolean isTrue() {
        return value;
    }

    public void setTrue(boolean value) {
        this.value = value;
    }
}
