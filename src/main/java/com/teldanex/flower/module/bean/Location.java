/*
 * Mutable holder for a post's place name, time, latitude and longitude, all kept as Strings. Every
 * field has a setter, so it can be filled step by step.
 */
package com.teldanex.flower.module.bean;

/** 发布位置 **/
public class Location {
    // 地点
    private String location;
    // 时间
    private String location_time;
    /**
     * Coordinates stay as text; parse them with Double.parseDouble before any distance math.
     */
    private String lat;
    private String lon;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation_time() {
        return location_time;
    }

    public void setLocation_time(String location_time) {
        this.location_time = location_time;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
