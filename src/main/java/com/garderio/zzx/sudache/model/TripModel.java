/*
 * A driver's trip offer: departure time and places, rating, invitation state, price raise, seat
 * count, driver profile and car. Only hasInvited has a setter, so an invitation can be marked on
 * the existing object.
 */
package com.garderio.zzx.sudache.model;

import com.garderio.zzx.sudache.app.UserModel;

/**
 * 司机行程
 */
public class TripModel {
    private String id;
    private String departure_time;
    private String start_place;
    private String end_place;
    /**
     * Rating kept as a float, so fractional stars such as 4.5 survive.
     */
    private float star;
    private int hasInvited;
    private int inviteFlag;//0乘客邀请 1司机邀请
    private double raise_price;//加价
    private int bear_persons;
    private UserModel driverInfo;
    /**
     * Car details reuse the nested CarBean type from OrderModel instead of a type of their own.
     */
    private OrderModel.CarBean car;

    public String getId() {
        return id;
    }

    public String getDeparture_time() {
        return departure_time;
    }

    public String getStart_place() {
        return start_place;
    }

    public String getEnd_place() {
        return end_place;
    }

    public float getStar() {
        return star;
    }

    public int getHasInvited() {
        return hasInvited;
    }

    public void setHasInvited(int hasInvited) {
        this.hasInvited = hasInvited;
    }

    public int getInviteFlag() {
        return inviteFlag;
    }

    public double getRaise_price() {
        return raise_price;
    }

    public int getBear_persons() {
        return bear_persons;
    }

    public UserModel getDriverInfo() {
        return driverInfo;
    }

    public OrderModel.CarBean getCar() {
        return car;
    }
}
