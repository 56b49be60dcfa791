/*
 * Serializable bean for a saved address entry with an id, a departure time and start and end text;
 * it has getters only, so nothing shown here changes its fields.
 */
package com.garderio.zzx.sudache.model;

import java.io.Serializable;

/**
 * 常用地址
 */
public class AddressModel implements Serializable {
    private String id;
    private String setOutTime;
    private String startAddress;
    private String endAddress;

    public String getId() {
        return id;
    }

    public String getSetOutTime() {
        return setOutTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }
}
