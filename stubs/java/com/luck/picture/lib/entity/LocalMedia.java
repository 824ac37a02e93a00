// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia): one picked file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** Absolute path of the picked file on this device. */
    public String getPath() {
        return path;
    }
}
