// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType): the kind of media to pick.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** Pictures only. */
    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
