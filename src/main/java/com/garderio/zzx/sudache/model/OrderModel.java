/*
 * Holds one order's data as a mutable, serializable bean: payment and pricing, people and phones,
 * places, coordinates, times, status and operation codes, and a nested vehicle record. Each field
 * has a plain getter/setter pair that stores or returns the value unchanged, with no validation,
 * conversion or derived values, so whatever a caller sets is exactly what later reads return. The
 * vehicle is a CarBean held by reference in the car field and is written along with the order when
 * the order is serialized. Coordinates come in two forms: the c-prefixed ones are double, while
 * the d-prefixed ones and latitude/longitude are String and need parsing before any arithmetic.
 */
package com.garderio.zzx.sudache.model;

import java.io.Serializable;

public class OrderModel implements Serializable {

    /**
     * Like the other int fields, this starts at 0 and no setter checks its range, so a 0 read back
     * can mean either an explicit 0 or a value that was never set.
     */
    private int payStatus;//支付状态
    /**
     * The setter takes any int; values other than 1 and 0 are stored as given.
     */
    private int senderOrConsigneePay;//收货人/发货人付款 1收，0付
    private int classification;//等级评分
    private String recipientPhone;//收货人电话
    private String driverPhone;//司机电话
    /**
     * realPay and ygAmount are float while roadToll is a String, so a total mixing them needs a
     * parse and a widening step. A float keeps about seven significant digits: near 1,000,000 the
     * gap between neighbouring float values is 0.0625, so cents are no longer kept at that size.
     */
    private float realPay;//实际支付
    private float ygAmount;//预估价钱
    private String nickName;//昵称
    private String star;//星级评分
    private String headPortrait ;/* 司机头像路径 */

    /**
     * An ordinary instance field, written with the rest of the object; Java serialization takes
     * its stream version only from a static final long named serialVersionUID, so this value plays
     * no part in that check.
     */
    private int serialversionuid;
    private String orderId;
    /**
     * setOutTime and departureTime are separate strings; setting one leaves the other unchanged.
     */
    private String setOutTime;
    /**
     * Held as an int, while cpersons is a String, so comparing the two needs cpersons parsed
     * first.
     */
    private int dpersons;
    private String no;//唯一编号
    private String departureTime;// 出发时间
    /**
     * Unset customer coordinates read 0.0, which is also a valid position, so a point that was
     * never filled cannot be told apart by value from one at latitude 0, longitude 0.
     */
    private double cStartLon;//客户起点经度
    private double cStartLat;//客户起点纬度
    private String cStartPlace;//客户起点位置


    /**
     * Driver-side coordinates are Strings and null until set; Double.parseDouble("116.4") yields
     * 116.4, while null throws NullPointerException and non-numeric text throws
     * NumberFormatException.
     */
    private String dStartLon;
    private String dStartLat;
    private String dEndLon;//收货人 经度
    private String dEndLat;//收货人 纬度
    private double cEndLon;//顾客 经度
    private double cEndLat;//顾客 纬度
    private String modelType;/*模式类型 */
    private int type;  /*发布类型 */
    /**
     * Also String-typed, unlike the double cStart/cEnd pairs; nothing keeps these in step with
     * those fields.
     */
    private String latitude; /*乘客当前纬度 */
    private String longitude;/*乘客经度 */
    /**
     * Stored as given; no code here defines or checks the allowed status values.
     */
    private int status;/*订单状态 */
    private String estimatedTimeArrival;/*要求到达时间 */
    private String realTimeArrival ;/* 实际到达时间 */
    private String brand;
    private int driverId;
    private String dEndPlace;  // 收货人位置
    private String maxTimeOut; /*最晚到达时间 */
    /**
     * Null until setCar is called; the CarBean is kept by reference, so changes made through the
     * object getCar returns are visible in this order.
     */
    private CarBean car;
    private int gender;
    private String dStartPlace;//发货人位置
    private int cancelFlag;  //取消标识
    private String cEndPlace;//客户终点位置
    private String addresseeName;  //收货人名称
    private String cpersons; // 乘客乘车人数
    private String roadToll;

    /**
     * tripStartCode/tripEndCode and orderStartCode/orderEndCode are two independent pairs; setting
     * one pair does not touch the other.
     */
    private String tripStartCode;//运输开始操作码
    private String tripEndCode; //运输结束操作码

    /**
     * Accessors for xj, whose field is declared just below them; Java resolves fields anywhere in
     * the class body, so declaration order has no effect.
     */
    public String getXj() {
        return xj;
    }

    public void setXj(String xj) {
        this.xj = xj;
    }

    private String xj;
    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getOrderStartCode() {
        return orderStartCode;
    }
    public void setOrderStartCode(String orderStartCode) {
        this.orderStartCode = orderStartCode;
    }
    public String getOrderEndCode() {
        return orderEndCode;
    }
    public void setOrderEndCode(String orderEndCode) {
        this.orderEndCode = orderEndCode;
    }
    public String getTripStartCode() {
        return tripStartCode;
    }
    public void setTripStartCode(String tripStartCode) {
        this.tripStartCode = tripStartCode;
    }
    public String getTripEndCode() {
        return tripEndCode;
    }
    public void setTripEndCode(String tripEndCode) {
        this.tripEndCode = tripEndCode;
    }
    public String getRoadToll() {
        return roadToll;
    }
    public void setRoadToll(String roadToll) {
        this.roadToll = roadToll;
    }

    public String getDepartureTime() {
        return departureTime;
    }
    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }
    public String getNo() {
        return no;
    }
    public void setNo(String no ) {
        this.no = no;
    }
    /**
     * Declared after the accessors that use them, which Java allows since fields are visible
     * across the whole class body.
     */
    private String orderStartCode;//开始操作码
    private String orderEndCode;//结束操作码
    public int getSerialversionuid() {
        return serialversionuid;
    }
    public void setSerialversionuid(int serialversionuid) {
        this.serialversionuid = serialversionuid;
    }
    /**
     * Accessor names capitalize the one-letter prefix, so JavaBeans introspection sees the
     * property as CStartLon, not cStartLon; tools that bind by accessor name use that spelling.
     */
    public double getCStartLon() {
        return cStartLon;
    }
    public void setCStartLon(double cStartLon) {
        this.cStartLon = cStartLon;
    }
    public float getRealPay() {
        return realPay;
    }
    public void setRealPay(float realPay) {
        this.realPay = realPay;
    }
    public double getCEndLat() {
        return cEndLat;
    }
    public void setCEndLat(double cEndLat) {
        this.cEndLat = cEndLat;
    }

    public int getGender() {
        return gender;
    }
    public void setGender(int gender) {
        this.gender = gender;
    }
    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public String getDStartPlace() {
        return dStartPlace;
    }
    public void setDStartPlace(String dStartPlace) {
        this.dStartPlace = dStartPlace;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    public String getEstimatedTimeArrival() {
        return estimatedTimeArrival;
    }
    public void setEstimatedTimeArrival(String estimatedTimeArrival) {
        this.estimatedTimeArrival = estimatedTimeArrival;
    }
    public int getSenderOrConsigneePay() {
        return senderOrConsigneePay;
    }
    public void setSenderOrConsigneePay(int senderOrConsigneePay) {
        this.senderOrConsigneePay = senderOrConsigneePay;
    }
    public String getRealTimeArrival() {
        return realTimeArrival;
    }
    public void setRealTimeArrival(String realTimeArrival) {
        this.realTimeArrival = realTimeArrival;
    }
    public String getAddresseeName() {
        return addresseeName;
    }
    public void setAddresseeName(String addresseeName) {
        this.addresseeName = addresseeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(int cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    /**
     * Returns the stored reference itself, or null if no car was set.
     */
    public CarBean getCar() {
        return car;
    }

    public void setCar(CarBean car) {
        this.car = car;
    }

    public String getMaxTimeOut() {
        return maxTimeOut;
    }

    public void setMaxTimeOut(String maxTimeOut) {
        this.maxTimeOut = maxTimeOut;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDEndLon() {
        return dEndLon;
    }

    public void setDEndLon(String dEndLon) {
        this.dEndLon = dEndLon;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCpersons() {
        return cpersons;
    }

    public void setCpersons(String cpersons) {
        this.cpersons = cpersons;
    }

    public int getDpersons() {
        return dpersons;
    }

    public void setDpersons(int dpersons) {
        this.dpersons = dpersons;
    }

    public String getDStartLon() {
        return dStartLon;
    }

    public void setDStartLon(String dStartLon) {
        this.dStartLon = dStartLon;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }

    public void setRecipientPhone(String recipientPhone) {
        this.recipientPhone = recipientPhone;
    }

    public String getDEndLat() {
        return dEndLat;
    }

    public void setDEndLat(String dEndLat) {
        this.dEndLat = dEndLat;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDEndPlace() {
        return dEndPlace;
    }

    public void setDEndPlace(String dEndPlace) {
        this.dEndPlace = dEndPlace;
    }

    public float getYgAmount() {
        return ygAmount;
    }

    public void setYgAmount(float ygAmount) {
        this.ygAmount = ygAmount;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public int getClassification() {
        return classification;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }

    public double getCStartLat() {
        return cStartLat;
    }

    public void setCStartLat(double cStartLat) {
        this.cStartLat = cStartLat;
    }

    public String getCStartPlace() {
        return cStartPlace;
    }

    public void setCStartPlace(String cStartPlace) {
        this.cStartPlace = cStartPlace;
    }



    public String getDStartLat() {
        return dStartLat;
    }

    public void setDStartLat(String dStartLat) {
        this.dStartLat = dStartLat;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public double getCEndLon() {
        return cEndLon;
    }

    public void setCEndLon(double cEndLon) {
        this.cEndLon = cEndLon;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getSetOutTime() {
        return setOutTime;
    }

    public void setSetOutTime(String setOutTime) {
        this.setOutTime = setOutTime;
    }

    public String getCEndPlace() {
        return cEndPlace;
    }

    public void setCEndPlace(String cEndPlace) {
        this.cEndPlace = cEndPlace;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * Implements Serializable because OrderModel reaches it through car; with default
     * serialization, an order holding a non-null car of a non-serializable type would fail with
     * NotSerializableException. It holds one vehicle's attributes behind plain accessors with no
     * checks.
     */
    public static class CarBean implements Serializable {

        private int id;
        private int type;
        /**
         * An int here, whereas OrderModel.brand is a String; brand_name is a separate field and is
         * not derived from this value.
         */
        private int brand;
        private String brand_name;
        private String picture;
        /**
         * plate_no and plateNo are two independent fields; each accessor pair reads and writes
         * only its own, so a value set through setPlate_no is not returned by getPlateNo.
         */
        private String plate_no;
        private String owner;
        private String vin;
        private String plate_color;
        private String color;
        private String model;
        /**
         * Independent of the enclosing order's status field; the two are set and read separately.
         */
        private int status;
        /**
         * Kept as raw text with no parsing or format check.
         */
        private String create_time;
        private int model_type;

        private String plateNo;


        public String getPlateNo() {
            return plateNo;
        }
        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }
        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getPlate_color() {
            return plate_color;
        }

        public void setPlate_color(String plate_color) {
            this.plate_color = plate_color;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getModel_type() {
            return model_type;
        }

        public void setModel_type(int model_type) {
            this.model_type = model_type;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getPlate_no() {
            return plate_no;
        }

        public void setPlate_no(String plate_no) {
            this.plate_no = plate_no;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBrand() {
            return brand;
        }

        public void setBrand(int brand) {
            this.brand = brand;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
