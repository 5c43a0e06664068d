/*
 * Stand-in for the Banner library's ImageLoaderInterface (com.youth.banner 1.4.x), which is not
 * served here: makes the view of one banner page and puts an image (any model) into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
