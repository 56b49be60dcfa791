/*
 * Mutable holder for one nearby passenger entry: start and end codes, a start city, destination,
 * end place, a city list and an int count, each behind plain accessors that store and return
 * values unchanged.
 */
package com.garderio.zzx.sudache.model;

/*
* 顺路乘客
* */
public class PassengersNearbyInfo {
    /*
    * startCode:开始码
    * cityName: 乘客开始城市
    * destination:乘客目的地
    * endCode:终点或者途经点
    * endCodeNum:终点或者途经
    * */

    private  String startCode;
    private  String cityName;
    private  String destination;
    private String endCode;//结束操作码
    /**
     * An int kept apart from the String endCode; setting either leaves the other as it was.
     */
    private  int endCodeNum ;//终点或者途经点

    public String getCitys() {
        return citys;
    }

    public void setCitys(String citys) {
        this.citys = citys;
    }

    /**
     * One String rather than a collection; splitting it into cities is left to the caller.
     * Declared after its accessors, which Java allows.
     */
    private String  citys;//途经城市集合

    public String getEnd_place() {
        return end_place;
    }

    public void setEnd_place(String end_place) {
        this.end_place = end_place;
    }

    private String end_place;//终点

    public String getStartCode() {
        return startCode;
    }

    public void setStartCode(String startCode) {
        this.startCode = startCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getEndCode() {
        return endCode;
    }

    public void setEndCode(String endCode) {
        this.endCode = endCode;
    }

    public int getEndCodeNum() {
        return endCodeNum;
    }

    public void setEndCodeNum(int endCodeNum) {
        this.endCodeNum = endCodeNum;
    }
}
