package com.example.yinleme.zhuanzhuandashi.utils;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 描述: 图片加载工具类 (Glide). The model may be a url, a path, a File or a drawable id; the
 * placeholder shows while loading and when the load fails.
 */
public class ImageLoadUtils {

    public static void loadImage(Object model, ImageView imageView, int placeholder) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder);
        Glide.with(imageView).load(model).apply(options).into(imageView);
    }

    /**
     * 圆形图片（头像）
     */
    public static void loadCircleCropImage(Object model, ImageView imageView, int placeholder) {
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(placeholder)
                .error(placeholder);
        Glide.with(imageView).load(model).apply(options).into(imageView);
    }

    /**
     * 圆角图片, radius in dp
     */
    public static void loadRoundedCornersImage(Object model, ImageView imageView, int placeholder, int radius) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ConvertUtils.dp2px(radius)))
                .placeholder(placeholder)
                .error(placeholder);
        Glide.with(imageView).load(model).apply(options).into(imageView);
    }
}
