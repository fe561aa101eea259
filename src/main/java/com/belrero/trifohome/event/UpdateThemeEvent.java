/*
 * Carries a theme name string, DEFAULTTHEME unless set.
 */
package com.belrero.trifohome.event;

public class UpdateThemeEvent {
    String newTheme = "DEFAULTTHEME";

    public String getNewTheme() {
        return newTheme;
    }

    public void setNewTheme(String newTheme) {
        this.newTheme = newTheme;
    }
}
