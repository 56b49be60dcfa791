/*
 * Result of a file upload, holding a single path string.
 */
package com.garderio.zzx.sudache.model;

/**
 * 上传文件结果
 */
public class FileModel {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
