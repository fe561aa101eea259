/*
 * Holds one day entry: a display title, a day number and a selection flag, all mutable through
 * plain accessors. They start as null, 0 and false.
 */
package com.belrero.trifohome.bean;

public class CruiseDayBean {
    private String title;
    private boolean isSelected;
    private int day;

    public int getDay() {
        return day;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Log output is labelled DayBean, not CruiseDayBean.
        return "DayBean{" +
                "title='" + title + '\'' +
                ", isSelected=" + isSelected +
                ", day=" + day +
                '}';
    }
}
