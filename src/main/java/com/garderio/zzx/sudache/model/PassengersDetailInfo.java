/*
 * Holds one passenger-trip entry as a mutable bean: driver id, passenger counts, driver start and
 * end coordinates and places, times, distance, a status and flag, and start and end codes. Each
 * accessor stores or returns its field unchanged with no checks or conversion. Unlike OrderModel
 * it does not implement Serializable. Names mix camelCase (startCode, endCode, passCity) with
 * underscore forms, and each accessor follows its field's spelling, e.g. getDriver_start_lon.
 */
package com.garderio.zzx.sudache.model;

public class PassengersDetailInfo {
    /*
	* status ：0全部上车，1部分上车
	* */
    private String endCode;//结束操作码
    /**
     * startCode and endCode are independent strings; nothing here ties them to status or flag.
     */
    private String startCode;//开始操作码

    private int driver_id;
    /**
     * Stored as given; values other than 0 and 1 are not rejected, and an unset value reads 0.
     */
    private int   status;

    private int id;
    private String nick_name;
    /**
     * bear_persons and total_persons are separate counts; no method checks one against the other,
     * so either may exceed the other.
     */
    private int bear_persons;//愿承载人数
    private int  total_persons;
    /**
     * Coordinates here are Strings and null until set, so callers parse them, e.g. with
     * Double.parseDouble, before any distance math.
     */
    private String  driver_start_lon;
    private String driver_start_lat;
    private   String driver_end_lat;
    /**
     * Typed as Object, so a reader must check the runtime type, e.g. with instanceof String,
     * before casting, or a ClassCastException follows.
     */
    private Object head_portrait;//头像地址
    private int flag;//乘客状态
    private String  driver_end_lon;//目的经度
    /**
     * Times are raw strings with no parsing, so ordering entries by time needs the caller to parse
     * them first.
     */
    private  String  departure_time;//出发时间
    private  String  create_time;
    /**
     * A double defaulting to 0.0 when never set; this class does not compute it or fix its unit.
     */
    private double distance;
    private String start_place;
    private String end_place;

    private String  last_update_time;
    private String passCity;
    public String getDriver_start_lon() {
        return driver_start_lon;
    }

    public void setDriver_start_lon(String driver_start_lon) {
        this.driver_start_lon = driver_start_lon;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    public String getStartCode() {
        return startCode;
    }

    public void setStartCode(String startCode) {
        this.startCode = startCode;
    }

    public String getEndCode() {
        return endCode;
    }

    public void setEndCode(String endCode) {
        this.endCode = endCode;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getStart_place() {
        return start_place;
    }

    public void setStart_place(String start_place) {
        this.start_place = start_place;
    }

    public String getEnd_place() {
        return end_place;
    }

    public void setEnd_place(String end_place) {
        this.end_place = end_place;
    }

    public String getDriver_end_lon() {
        return driver_end_lon;
    }

    public void setDriver_end_lon(String driver_end_lon) {
        this.driver_end_lon = driver_end_lon;
    }

    public String getPassCity() {
        return passCity;
    }

    public void setPassCity(String passCity) {
        this.passCity = passCity;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getDriver_end_lat() {
        return driver_end_lat;
    }

    public void setDriver_end_lat(String driver_end_lat) {
        this.driver_end_lat = driver_end_lat;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBear_persons() {
        return bear_persons;
    }

    public void setBear_persons(int bear_persons) {
        this.bear_persons = bear_persons;
    }

    public int getTotal_persons() {
        return total_persons;
    }

    public void setTotal_persons(int total_persons) {
        this.total_persons = total_persons;
    }

    public String getDeparture_time() {
        return departure_time;
    }

    public void setDeparture_time(String departure_time) {
        this.departure_time = departure_time;
    }

    public String getDriver_start_lat() {
        return driver_start_lat;
    }

    public void setDriver_start_lat(String driver_start_lat) {
        this.driver_start_lat = driver_start_lat;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(Object head_portrait) {
        this.head_portrait = head_portrait;
    }
}
