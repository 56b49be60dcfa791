package com.garderio.zzx.sudache.mywheeladapter;

/**
 * 滚轮适配器基类
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {
}
