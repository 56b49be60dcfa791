/*
 * Holds one order's record as mutable fields, with one getter and one setter per field and no
 * other logic. Money and distance fields are doubles, some whole-number fields such as status and
 * passenger_count are ints, most flags are booleans, and times and text are strings. Nothing is
 * checked or computed: each setter stores its argument as given, and each getter returns the
 * stored value. Fields that were never set keep Java defaults, so numbers read 0, booleans read
 * false and strings read null.
 */
package com.garderio.zzx.sudache.model;

/**
 * Field declarations sit both above and below the accessors. Java resolves fields regardless of
 * where they are declared, so a new field may go in either group.
 */
public class OrderListModel {
	private double amount;
	private double base_amount;
	/**
	 * cancel_flag is an int while the other flags are booleans, so its getter is getCancel_flag
	 * and not isCancel_flag.
	 */
	private int cancel_flag;
	private int car;
	/**
	 * Times are kept as plain strings, and no format is parsed or enforced here.
	 */
	private String create_time;
	private boolean del_flag;
	private String destination;
	private double distance;
	private double distance_amount;
	private int driver;
	private int driver_trip_id;
	private String end_code;
	private int from_type;
	private int id;

	/**
	 * Accessors keep the underscores of the field names, so JavaBeans introspection reports
	 * properties such as base_amount and del_flag. Renaming a method changes that property name.
	 */
	public double getAmount() {
		return amount;
	}
	/**
	 * Setters accept any value, including negatives or NaN for doubles and null for strings.
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public double getBase_amount() {
		return base_amount;
	}
	public void setBase_amount(double base_amount) {
		this.base_amount = base_amount;
	}
	public int getCancel_flag() {
		return cancel_flag;
	}
	public void setCancel_flag(int cancel_flag) {
		this.cancel_flag = cancel_flag;
	}
	public int getCar() {
		return car;
	}
	public void setCar(int car) {
		this.car = car;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	/**
	 * Boolean fields use the is prefix for their getters, which bean introspection accepts only
	 * for primitive boolean.
	 */
	public boolean isDel_flag() {
		return del_flag;
	}
	public void setDel_flag(boolean del_flag) {
		this.del_flag = del_flag;
	}
	public String getDestination() {
		return destination;
	}
	public void setDestination(String destination) {
		this.destination = destination;
	}
	public double getDistance() {
		return distance;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public double getDistance_amount() {
		return distance_amount;
	}
	public void setDistance_amount(double distance_amount) {
		this.distance_amount = distance_amount;
	}
	public int getDriver() {
		return driver;
	}
	public void setDriver(int driver) {
		this.driver = driver;
	}
	public int getDriver_trip_id() {
		return driver_trip_id;
	}
	public void setDriver_trip_id(int driver_trip_id) {
		this.driver_trip_id = driver_trip_id;
	}
	public String getEnd_code() {
		return end_code;
	}
	public void setEnd_code(String end_code) {
		this.end_code = end_code;
	}
	public int getFrom_type() {
		return from_type;
	}
	public void setFrom_type(int from_type) {
		this.from_type = from_type;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * Accessors from here through getYh_amount read fields that are declared after them, below
	 * this block.
	 */
	public int getMember() {
		return member;
	}
	public void setMember(int member) {
		this.member = member;
	}
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public double getOther_charges() {
		return other_charges;
	}
	public void setOther_charges(double other_charges) {
		this.other_charges = other_charges;
	}
	public int getPassenger_count() {
		return passenger_count;
	}
	public void setPassenger_count(int passenger_count) {
		this.passenger_count = passenger_count;
	}
	public int getPay_status() {
		return pay_status;
	}
	public void setPay_status(int pay_status) {
		this.pay_status = pay_status;
	}
	public boolean isPd_flag() {
		return pd_flag;
	}
	public void setPd_flag(boolean pd_flag) {
		this.pd_flag = pd_flag;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public double getReal_distance() {
		return real_distance;
	}
	public void setReal_distance(double real_distance) {
		this.real_distance = real_distance;
	}
	public double getReal_pay() {
		return real_pay;
	}
	public void setReal_pay(double real_pay) {
		this.real_pay = real_pay;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public double getRemote_fee() {
		return remote_fee;
	}
	public void setRemote_fee(double remote_fee) {
		this.remote_fee = remote_fee;
	}
	public String getReservation_address() {
		return reservation_address;
	}
	public void setReservation_address(String reservation_address) {
		this.reservation_address = reservation_address;
	}
	public double getRoad_toll() {
		return road_toll;
	}
	public void setRoad_toll(double road_toll) {
		this.road_toll = road_toll;
	}
	/**
	 * isSet_out_flag and getSetouttime use two separate fields, set_out_flag and setouttime, whose
	 * names differ only by underscores.
	 */
	public boolean isSet_out_flag() {
		return set_out_flag;
	}
	public void setSet_out_flag(boolean set_out_flag) {
		this.set_out_flag = set_out_flag;
	}
	public String getSetouttime() {
		return setouttime;
	}
	public void setSetouttime(String setouttime) {
		this.setouttime = setouttime;
	}
	public String getStart_code() {
		return start_code;
	}
	public void setStart_code(String start_code) {
		this.start_code = start_code;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public double getTime_out_amount() {
		return time_out_amount;
	}
	public void setTime_out_amount(double time_out_amount) {
		this.time_out_amount = time_out_amount;
	}
	public double getWait_amount() {
		return wait_amount;
	}
	public void setWait_amount(double wait_amount) {
		this.wait_amount = wait_amount;
	}
	public double getYg_amount() {
		return yg_amount;
	}
	public void setYg_amount(double yg_amount) {
		this.yg_amount = yg_amount;
	}
	public double getYh_amount() {
		return yh_amount;
	}
	public void setYh_amount(double yh_amount) {
		this.yh_amount = yh_amount;
	}
	/**
	 * Fields start at their defaults, so an order read before any setter call reports member 0, no
	 * null and pd_flag false.
	 */
	private int member;
	private String no;
	private double other_charges;
	private int passenger_count;
	private int pay_status;//支付状态
	private boolean pd_flag;
	private String phone;
	private double real_distance;//实际公里数
	private double real_pay;//实时支付
	private String remark;
	private double remote_fee;//异地接单费
	private String reservation_address;
	private double road_toll;
	private boolean set_out_flag;
	private String setouttime;
	private String start_code;
	private int status;
	private double time_out_amount;
	private double wait_amount;//等候费
	private double yg_amount;//预估费用
	private double yh_amount;//上车的费
	/**
	 * last_update_time is declared after its accessors, at the very end, and follows the same
	 * plain get and set pattern.
	 */
	public String getLast_update_time() {
		return last_update_time;
	}
	public void setLast_update_time(String last_update_time) {
		this.last_update_time = last_update_time;
	}
	private String last_update_time;//完成时间

}
