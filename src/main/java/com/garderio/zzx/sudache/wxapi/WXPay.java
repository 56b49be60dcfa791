/*
 * Holds the payment fields the server returns, copied one to one into the SDK's PayReq.
 */
package com.garderio.zzx.sudache.wxapi;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 微信 APP 支付参数(服务端下单返回)
 */
public class WXPay {

    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * The JSON key "package" is a Java keyword, so the field carries another name.
     */
    @JSONField(name = "package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
