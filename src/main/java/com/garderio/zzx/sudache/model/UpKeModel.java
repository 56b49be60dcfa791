/*
 * Holds one car-and-route entry as a mutable bean: plate, model and shape, seat count, route id,
 * the car's point and the end point with coordinates and names, a time, a phone number and a
 * price. Each accessor stores or returns its field unchanged with no checks. Coordinates are
 * doubles while the price is a String, so arithmetic on the price needs parsing first.
 */
package com.garderio.zzx.sudache.model;

public class UpKeModel {
    private  String car_pai; //汽车牌
    private  String car_type;//汽车型号
    private   String point_desc;
    /**
     * car_shape is an int code and car_type a String; nothing here links the two.
     */
    private  int  car_shape; //汽车类型
    /**
     * No range check; a 0 read back may be an explicit 0 or a value never set.
     */
    private  int  seat_num;//汽车座位数
    private  int    road_id;//路线id
    /**
     * Doubles default to 0.0, so a missing end point reads as latitude 0, longitude 0.
     */
    private  double   end_latitude; //终点纬度
    private  double   end_longitude;//终点经度
    private String end_name;//终点名字
    private  int    id;
    /**
     * The car's point and the end point are separate pairs; setting one pair leaves the other
     * unchanged.
     */
    private  double   point_latitude;//汽车纬度
    private  double   point_longitude; //汽车经度
    private  String   point_name;
    private  String   point_time;//出发时间
    private String tel_number;
    /**
     * A String, unlike the double coordinates: Double.parseDouble("35.5") yields 35.5, while null
     * throws NullPointerException and non-numeric text throws NumberFormatException.
     */
    private  String this_price; //订单价格

    public String getPoint_desc() {
        return point_desc;
    }

    public void setPoint_desc(String point_desc) {
        this.point_desc = point_desc;
    }

    public int getCar_shape() {
        return car_shape;
    }

    public void setCar_shape(int car_shape) {
        this.car_shape = car_shape;
    }

    public int getSeat_num() {
        return seat_num;
    }

    public void setSeat_num(int seat_num) {
        this.seat_num = seat_num;
    }

    public double getEnd_latitude() {
        return end_latitude;
    }

    public void setEnd_latitude(double end_latitude) {
        this.end_latitude = end_latitude;
    }

    public double getEnd_longitude() {
        return end_longitude;
    }

    public void setEnd_longitude(double end_longitude) {
        this.end_longitude = end_longitude;
    }

    public String getEnd_name() {
        return end_name;
    }

    public void setEnd_name(String end_name) {
        this.end_name = end_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getPoint_name() {
        return point_name;
    }

    public void setPoint_name(String point_name) {
        this.point_name = point_name;
    }

    public String getPoint_time() {
        return point_time;
    }

    public void setPoint_time(String point_time) {
        this.point_time = point_time;
    }

    public int getRoad_id() {
        return road_id;
    }

    public void setRoad_id(int road_id) {
        this.road_id = road_id;
    }

    public String getTel_number() {
        return tel_number;
    }

    public void setTel_number(String tel_number) {
        this.tel_number = tel_number;
    }

    public String getThis_price() {
        return this_price;
    }

    public void setThis_price(String this_price) {
        this.this_price = this_price;
    }

    public String getCar_pai() {
        return car_pai;
    }

    public void setCar_pai(String car_pai) {
        this.car_pai = car_pai;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }
}
