/*
 * One selectable server entry: a server name, an int flag resource and a selected flag that
 * defaults to false.
 */
package com.belrero.trifohome.bean;

public class ServerSelectItem{
    private String serverName;
    /**
     * An int read back by getFlagResid; it stays 0 until setFlagResid runs, since the field has no
     * initializer.
     */
    private int flagResid;
    private boolean isSelected;

    public int getFlagResid() {
        return flagResid;
    }

    public String getServerName() {
        return serverName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFlagResid(int flagResid) {
        this.flagResid = flagResid;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        return "ServerSelectItem{" +
                "serverName='" + serverName + '\'' +
                ", flagResid=" + flagResid +
                ", isSelected=" + isSelected +
                '}';
    }
}
