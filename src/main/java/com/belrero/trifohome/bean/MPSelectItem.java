package com.belrero.trifohome.bean;

/**
 * One country of the country list: name, ISO code, flag image and whether it is the selected one.
 */
public class MPSelectItem {
    private String countyName;
    private String countyCode;
    private int countryFlagResId;
    private boolean select;

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public int getCountryFlagResId() {
        return countryFlagResId;
    }

    public void setCountryFlagResId(int countryFlagResId) {
        this.countryFlagResId = countryFlagResId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
