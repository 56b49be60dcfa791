/*
 * Express order as shown to the user: addresses, times, status codes, estimated and paid amounts,
 * a rating flag, the assigned driver and an optional station. The class is Serializable, and so
 * are the two object types it holds, UserModel and Station, which Java serialization needs for
 * every non-transient object field.
 */
package com.garderio.zzx.sudache.model;

import com.garderio.zzx.sudache.app.UserModel;

import java.io.Serializable;

/**
 * 速运订单
 */
public class SuYunOrderModel implements Serializable {
    private String id;
    private String create_time;
    private String reservation_address;
    private String destination;
    private String setouttime;
    private int status;//1待接单 2待取货 4待送达 5完成 7取消
    /**
     * The only field with a setter, so a caller can update the payment state on the existing
     * object without refetching the order.
     */
    private int pay_status;//6待支付
    private int person_or_station;//1送至站点
    /**
     * Estimated and actual amounts are floats and read 0 when never assigned.
     */
    private float yg_amount;
    private float real_pay;
    private boolean grade;//已评价
    /**
     * Reuses the user bean for the driver; null until assigned.
     */
    private UserModel driverInfo;
    /**
     * Station details that go with person_or_station; null until assigned.
     */
    private Station station;

    public String getId() {
        return id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getReservation_address() {
        return reservation_address;
    }

    public String getDestination() {
        return destination;
    }

    public String getSetouttime() {
        return setouttime;
    }

    public int getStatus() {
        return status;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getPerson_or_station() {
        return person_or_station;
    }

    public float getYg_amount() {
        return yg_amount;
    }

    public float getReal_pay() {
        return real_pay;
    }

    public boolean isGrade() {
        return grade;
    }

    public UserModel getDriverInfo() {
        return driverInfo;
    }

    public Station getStation() {
        return station;
    }

    /**
     * Static nested and Serializable, so it is written out along with the order.
     */
    public static class Station implements Serializable {
        private String picture;
        private String name;
        private String description;
        private String address;
        private String phone;

        public String getPicture() {
            return picture;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }
    }
}
