/*
 * Stand-in for the Banner library's Banner view (com.youth.banner 1.4.x), which is not served here.
 * It shows its images one page at a time (each page made and filled by the ImageLoader), turns
 * to the next page every 2 s when auto play is on (not while a finger is down), draws the circle
 * indicator (one dot per page, at the bottom, placed by the indicator gravity) and reports a
 * click with the shown page's position.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final int CIRCLE_INDICATOR = 1;
    private static final int LEFT = 5;
    private static final int CENTER = 6;
    private static final int RIGHT = 7;
    private static final int DELAY_TIME = 2000;

    private ImageLoaderInterface imageLoader;
    private int bannerStyle = CIRCLE_INDICATOR;
    private int indicatorGravity = CENTER;
    private boolean isAutoPlay = true;
    private OnBannerListener listener;
    private final List<Object> imageUrls = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();
    private int currentItem;
    private boolean started;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                showPage((currentItem + 1) % pages.size());
                handler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs and defStyle only reach FrameLayout here, while the library's Banner also reads its
     * own XML attributes (such as delay time and indicator size) from them, which this stub
     * ignores.
     */
    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** 0 no indicator, 1 circle indicator. */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    /** 5 left, 6 center, 7 right. */
    public Banner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows these images from the first page on. */
    public void update(List<?> imageUrls) {
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        start();
    }

    /** Makes the pages of the images and starts turning them. */
    @SuppressWarnings("unchecked")
    public Banner start() {
        stopAutoPlay();
        for (View page : pages) {
            removeView(page);
        }
        pages.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            View page = imageLoader != null ? imageLoader.createImageView(getContext()) : null;
            if (page == null) {
                page = new View(getContext());
            }
            final int position = i;
            page.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), imageUrls.get(i), page);
            }
            pages.add(page);
        }
        started = true;
        showPage(0);
        startAutoPlay();
        return this;
    }

    /**
     * Pages change by visibility alone, so there is no slide animation and no swiping by finger,
     * unlike the library's Banner, which pages through a ViewPager.
     */
    private void showPage(int item) {
        currentItem = item;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == item ? VISIBLE : GONE);
        }
        invalidate();
    }

    private void startAutoPlay() {
        handler.removeCallbacks(task);
        if (started && isAutoPlay && pages.size() > 1) {
            handler.postDelayed(task, DELAY_TIME);
        }
    }

    private void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = pages.size();
        // Only the circle style draws anything; the library's other styles, such as the number and
        // title indicators, show no indicator in this stub.
        if (bannerStyle != CIRCLE_INDICATOR || count < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 10 * density;
        float margin = 10 * density;
        float rowWidth = (count - 1) * gap + 2 * radius;
        float startX;
        if (indicatorGravity == LEFT) {
            startX = margin + radius;
        } else if (indicatorGravity == RIGHT) {
            startX = getWidth() - margin - rowWidth + radius;
        } else {
            startX = (getWidth() - rowWidth) / 2 + radius;
        }
        float y = getHeight() - margin - radius;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == currentItem ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(startX + i * gap, y, radius, dotPaint);
        }
    }
}
