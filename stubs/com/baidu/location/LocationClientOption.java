/*
 * Stand-in for the Baidu location SDK's LocationClientOption. The stand-in's fixes come from a
 * setting, so only the scan span (the interval of repeated fixes, ms) changes what it does.
 */
package com.baidu.location;

public class LocationClientOption {

    private boolean openGps;
    private String addrType;
    private String coorType;
    private int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * @param scanSpan 连续定位的间隔，毫秒；小于1000时只定位一次
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    int getScanSpan() {
        return scanSpan;
    }
}
