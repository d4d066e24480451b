// Stand-in for Baidu's LocationClientOption (location service, not to be had here): holds the settings it is given.
package com.baidu.location;

public class LocationClientOption {

    private boolean openGps;
    private String coorType;
    private int priority;
    private String prodName;
    private int scanSpan;
    private boolean cacheDisabled;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void disableCache(boolean disable) {
        this.cacheDisabled = disable;
    }
}
