/*
 * Order detail reply: the driver's nickname, phone and avatar sit at the top level, and the
 * order's state is nested under order.
 */
package com.garderio.zzx.sudache.model;

/**
 * 订单详情（司机信息 + 订单状态）
 */
public class OrderInfoModel {
    private String nickName;
    private String phone;
    private String headPortrait;
    private Order order;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * Only the status int is mapped here; it reads 0 when unset because the primitive default
     * applies.
     */
    public static class Order {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
