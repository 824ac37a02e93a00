// Stand-in for Banner 1.4.x (com.youth.banner.loader.ImageLoader): the app's subclass loads each banner image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image (a URL, a resource id... whatever the app put in the list) into the page's ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
