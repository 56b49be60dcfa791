// Replacement for TakePhoto 4.0.3's TImage (not served): the taken image's file.
package com.jph.takephoto.model;

public class TImage {
    private final String path;

    public TImage(String path) {
        this.path = path;
    }

    public String getOriginalPath() {
        return path;
    }
}
