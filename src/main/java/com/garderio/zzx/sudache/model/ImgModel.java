/*
 * Bean wrapping one image path string, with a getter and a setter.
 */
package com.garderio.zzx.sudache.model;

public class ImgModel {
    private String image_path;

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }
}
