/*
 * Keeps an animated drawable running while one is set and the view is attached to a window. Each
 * way of setting an image, and attaching to a window, calls startAnimation. That method starts the
 * drawable only if it is Animatable, the view is attached, and the drawable is not already
 * running. Detaching stops it, so an animation off screen stops updating until the view is
 * attached again.
 */
package com.example.yinleme.zhuanzhuandashi.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 描述: 可播放GIF的ImageView
 * An animated drawable put into it plays while the view is attached: a GIF loaded through Glide,
 * an ImageDecoder AnimatedImageDrawable, or a GIF file given with setImageURI (which ImageView
 * decodes with ImageDecoder from API 28).
 */
public class GifImageView extends AppCompatImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // This is called after super so getDrawable() returns the new drawable; if the view is not
        // attached yet, the start waits for onAttachedToWindow.
        startAnimation();
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        super.setImageURI(uri);
        startAnimation();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        startAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The drawable is stopped before super runs, while it is still the current drawable; a
        // later attach starts it again through startAnimation.
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        super.onDetachedFromWindow();
    }

    private void startAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable && isAttachedToWindow() && !((Animatable) drawable).isRunning()) {
            ((Animatable) drawable).start();
        }
    }
}
