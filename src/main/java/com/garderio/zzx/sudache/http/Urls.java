/*
 * Collects the app's server endpoint addresses as static strings, each made by appending a path to
 * a base URL when the class is initialised. Static initialisers run in textual order, so each base
 * must be declared above the constants that use it. Because the concatenation happens only once,
 * changing a base later leaves the already-built endpoints unchanged. The class also holds one
 * static Dialog slot shared by everything that uses Urls.
 */
package com.garderio.zzx.sudache.http;

import android.app.Dialog;

/**
 * urls
 */


public class Urls {

    /**
     * Only goods_deal is built from this base. It holds the same value as mainUrl but is a
     * separate field, so reassigning one does not affect the other.
     */
    public static String htmlmainUrl = "https://www.app-server.example:8080/QuickRide/";




   /**
    * Base for every api/, file and admin/ endpoint below. It is not final, so it is not a
    * compile-time constant. Referring to it by simple name from an initialiser above this line is
    * an illegal forward reference. Reassigning it at runtime does not rebuild the endpoint strings
    * that were already concatenated from it.
    */
   public static String mainUrl = "https://www.app-server.example:8080/QuickRide/";

    //APP模板用户协议
    public static String request_Agreement = mainUrl + "api/member/memberAgreement";

    //平台协议
    public static String goods_deal = htmlmainUrl + "h5/goods_deal.html";

    //验证码
    public static String request_getCode = mainUrl + "api/smscode";

    //注册
    public static String request_Register = mainUrl + "api/register";

    //获取天标数据
    public static String request_DanMuList = mainUrl + "api/roll";

    //登录
    public static String request_Login = mainUrl + "api/login";

    //微信登陆
    public static String request_WxLogin = mainUrl + "api/wxLogin";

    //微信绑定手机号码
    public static String request_WxBind = mainUrl + "api/bindWeChat";

    //绑定手机号码
    public static String request_bindPhone=mainUrl+"api/memberBindInfo";

    //获取订单详情接口
    public static String orderItem=mainUrl+"api/order/orderItem";

    //退出登录
    public static String request_LogOut = mainUrl + "api/logout";

    //获取首页广告
    public static String request_getAd = mainUrl + "api/ad";

    //获取个人详情
    public static String request_Userinfo = mainUrl + "api/member/index";

    //更新个人信息
    public static String request_UpdateUser = mainUrl + "api/member/update";

    //图片上传
    public static String request_uploadFile = mainUrl + "file";

    //重置密码
    public static String request_ResetPwd = mainUrl + "api/member/reset/password";

    //修改密码
    public static String request_UpdatePwd = mainUrl + "api/member/update/password";

    //新增常用地址
    public static String requestComAdd = mainUrl + "api/member/addCommonAddress";

    //常用地址列表
    public static String request_ComList = mainUrl + "api/member/getCommonAddress";

    //删除常用地址
    public static String request_DelCom = mainUrl + "api/member/deleteCommonAddress";

    //获取出发城市
    public static String getStartCityPoint = mainUrl + "api/getStartCityPoint";

    //根据出发城市拉去区域列表，有乘客数量
    public static String getStartCityPointImageDetail = mainUrl + "api/getStartCityPointImageDetail";

    //价格预估
    public static String request_forecastAmount = mainUrl + "api/order/forecastAmount";

    //约车下单
    public static String request_CreateOrder = mainUrl + "api/order/create";

    //系统通知消息
    public static String request_MessageList = mainUrl + "api/notices/myMessage";

    //获取正在进行的订单
    public static String request_getRunningOrder = mainUrl + "api/member/getOrder";

    //电召约车
    public static String request_getMeetRequiredDriver = mainUrl + "api/member/getMeetRequiredDriver";

    //支付
    public static String request_Pay = mainUrl + "api/order/pay";

    //评分
    public static String request_Grand = mainUrl + "api/member/grand";

    //上车确认
    public static String request_ConfirmAboard = mainUrl + "api/member/confirmAboard";

    /**
     * The only final endpoint here; it is still built from mainUrl when the class is initialised,
     * so its value is fixed from then on.
     */
    public final static String request_tips = mainUrl + "api/getParamValueStatic";

    //邀请司机加入行程
    public static String request_InviteOwner = mainUrl+"api/member/inviteOwner";
    //乘客邀请
    public static String PASSENGERS_ACCEPT_INVITATION =mainUrl+"api/member/takeInvite";

    //取消订单
    public static String request_CancelOrder = mainUrl + "api/order/cancel";

    //获取现金券列表
    public static String request_CouponList = mainUrl + "api/member/getMyCashCoupon";

    //获取易速运订单列表
    public static String request_OrderList = mainUrl + "api/order/getMyOrders";

    //获取钱包余额
    public static String request_Amount = mainUrl + "api/driver/amount";

    //获取本月钱包钱数
    public static String request_AmountOfMonth = mainUrl + "api/driver/amountOfMonth";

    //提现
    public static String request_Withdrawals = mainUrl + "api/memberTx";

    //获取自己的裂变OPENID
    public static String request_getMyReferee = mainUrl + "api/myReferee";

    //获取订单轨迹
    public static String request_getOrderLats = mainUrl + "api/order/findOrderRoute";

    //保险接口
    public static String request_getInsurance = mainUrl + "api/member/getInsurance";



    /**
     * suyun
     */
    //获取速运价格预估
    public static String request_forecastSuyunAmount = mainUrl + "api/suyun/order/estimate";
    //下速运订单
    public static String request_suyunCreateOrder = mainUrl + "api/suyun/order/createOrder";
    //获取速运正在进行的订单
    public static String request_getSuYunRunningOrder = mainUrl + "api/suyun/member/memberGetUnfinishedOrder";
    //获取拼车司机
    public static String request_searchDriverTrip = mainUrl + "api/suyun/member/searchDriverTrip";
    //取消速运订单
    public static String request_cancelSuYunOrder = mainUrl + "api/suyun/member/memberCancel";
    //支付速运订单
    public static String request_SuYunPay = mainUrl + "api/suyun/order/pay";
    //获取速运订单
    public static String request_SuYunOrderList = mainUrl + "api/suyun/member/myOrders";
    //评分
    public static String request_SuYunGrand = mainUrl + "api/suyun/member/evaluate";
    //电话
    public static String tel = mainUrl + "api/getTelParamValue";
    //乘客行程服务价格
    public static String ParamValueMember = mainUrl + "api/getParamValueMember";
    //获取司机地理位置
    public static String getDriverPosition = mainUrl + "api/getDriverPosition";
    //速运订单完成
    public static String request_SOrderFinish=mainUrl+"api/suyun/order/finish";
    //速呼订单完成
    public static String request_OrderFinish=mainUrl+"api/order/finish";

    /**
     * A single app-wide slot that starts as null. Each assignment replaces the previous Dialog, so
     * callers need a null check before using it.
     */
    public static Dialog dialog=null;

    //搜索附近的拼主行程
    public static String Passengers_Nearby=mainUrl+"api/driver/searchAllWithDriverTrip";
    //搜索附近乘客详情
    public static String Passengers_Nearby_Detail=mainUrl+"api/driver/searchAllWithDriverTripByEndCode";


    /**
     * Unlike the other endpoints, this path sits under admin/ instead of api/.
     */
    public static String upload_app=mainUrl+"admin/sys/version/findOneVersion";



    // 虚拟喇叭
    public static String VIRTUAL_TRUMPET=mainUrl+"api/getVirtualNum";

    //获取调整价格列表
    public static String changePriceList =mainUrl+"api/order/changePriceList";


}
