/*
 * Driver location bean holding a place name and a latitude and longitude pair, all with getters
 * and setters.
 */
package com.garderio.zzx.sudache.model;

/**
 * 司机位置
 */
public class LetModel {
    private String position_name;
    /**
     * Primitive doubles default to 0.0 when never assigned, so an unset location reads as 0,0
     * instead of null.
     */
    private double point_latitude;
    private double point_longitude;

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public double getPoint_latitude() {
        return point_latitude;
    }

    public void setPoint_latitude(double point_latitude) {
        this.point_latitude = point_latitude;
    }

    public double getPoint_longitude() {
        return point_longitude;
    }

    public void setPoint_longitude(double point_longitude) {
        this.point_longitude = point_longitude;
    }
}
