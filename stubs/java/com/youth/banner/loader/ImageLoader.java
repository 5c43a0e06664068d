/*
 * Stand-in for the Banner library's ImageLoader (com.youth.banner 1.4.x), which is not served
 * here: an image loader whose pages are plain ImageViews unless the subclass makes its own.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
