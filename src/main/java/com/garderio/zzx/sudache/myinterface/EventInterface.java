/*
 * Callback through which an EventBus event payload is handed to an implementer.
 */
package com.garderio.zzx.sudache.myinterface;

import com.garderio.zzx.sudache.model.CommonEnity;

/**
 * 接收EventBus事件
 */
public interface EventInterface {
    void setEvent(CommonEnity enity);
}
