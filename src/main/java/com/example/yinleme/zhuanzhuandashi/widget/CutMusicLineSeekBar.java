/*
 * Custom view for trimming audio: a start handle, an end handle and a play marker sit on a track,
 * and their pixel x positions convert to and from progress over 0 to maxProgress using a track
 * width of mWidth minus twice pointWidth. onLayout stores the size and calls init, so progress
 * setters need a finished layout and a positive maxProgress first. onTouchEvent picks the marker
 * nearest the finger on press and moved drags it within limits. The listener hears start and end
 * changes while dragging, the play progress on release, and on each draw whether the whole range
 * is selected.
 */
package com.example.yinleme.zhuanzhuandashi.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.example.yinleme.zhuanzhuandashi.R;
import com.example.yinleme.zhuanzhuandashi.utils.MyLogUtils;

/**
 * 音频编辑时的滑动控件
 */
public class CutMusicLineSeekBar extends View {

    private static final int VAULE_3 = 3;
    private static final int VAULE_4 = 4;
    private Paint circlePaint;
    private Paint circlePaintOver;
    private Paint seekPaint;
    private Paint bgPaint;
    private Paint playPaint;
    private int circleB = 0;
    private Drawable dotDrawableStart;
    private Drawable dotDrawableEnd;
    private Bitmap dotBitmapStart;
    private Bitmap dotBitmapEnd;
    /**
     * Left x of the start handle bitmap in pixels; x 0 maps to progress 0.
     */
    private int markPointX = 0;
    private int markPointY = 0;
    /**
     * Left x of the end handle bitmap; its progress is measured from pointWidth, so x equal to
     * pointWidth maps to 0.
     */
    private int markPointXEnd = 0;
    private int markPointYEnd = 0;
    private int xOri;
    private int yOri;
    private int dotRadius;
    /**
     * x offset of the play marker, on the same scale as the start handle.
     */
    private int markPalyX = 0;
    /**
     * Size of the end handle bitmap, set in init; this width enters every conversion and drag
     * limit.
     */
    private int pointWidth;
    private int pointHeight;
    /**
     * Progress value at the right end of the track, set by setMaxProgress.
     */
    private int maxProgress = 0;
    private int startProcess = 0;
    private int endProcess = 0;
    private long palyProcess = 0;
    private Context mContext;
    /**
     * True while the selection covers the whole track; passed to the listener's setMax on each
     * draw.
     */
    private boolean isSelectMax = false;
    private int mHeight;
    private int mWidth;


    public CutMusicLineSeekBar(Context context) {
        this(context, null);

    }

    public CutMusicLineSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CutMusicLineSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context, attrs, defStyleAttr);

    }


    /**
     * Builds paints and handle bitmaps. It reads mWidth, so it has to run after onLayout stores
     * the size. It moves the end handle to the right edge; onLayout puts it back where it was
     * when the width did not change.
     */
    private void init() {
        circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor("#FF305C"));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStrokeWidth(dip2px(mContext, 17));

        circlePaintOver = new Paint();
        circlePaintOver.setColor(Color.parseColor("#E5E6EB"));
        circlePaintOver.setAntiAlias(true);
        circlePaintOver.setStyle(Paint.Style.FILL);
        circlePaintOver.setFlags(Paint.ANTI_ALIAS_FLAG);
        circlePaintOver.setStrokeWidth(dip2px(mContext, 4));

        seekPaint = new Paint();
        seekPaint.setColor(Color.parseColor("#FF305C"));
        seekPaint.setAntiAlias(true);
        seekPaint.setStyle(Paint.Style.FILL);
        seekPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        seekPaint.setStrokeWidth(dip2px(mContext, 8));


        bgPaint = new Paint();
        bgPaint.setColor(Color.parseColor("#FF305C"));
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStrokeWidth(dip2px(mContext, 4));

        playPaint = new Paint();
        playPaint.setColor(Color.parseColor("#1D2129"));
        playPaint.setAntiAlias(true);
        playPaint.setStyle(Paint.Style.FILL);
        playPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        playPaint.setStrokeWidth(dip2px(mContext, 1));


        dotDrawableEnd = mContext.getResources().getDrawable(R.drawable.drag_right_no_select1);
        dotDrawableStart = mContext.getResources().getDrawable(R.drawable.drag_left_no_select1);
        if (dotDrawableStart != null) {
            // The handle drawables are cast to BitmapDrawable, so they have to be bitmap
            // resources.
            dotBitmapStart = ((BitmapDrawable) dotDrawableStart).getBitmap();
            dotBitmapEnd = ((BitmapDrawable) dotDrawableEnd).getBitmap();

            dotRadius = Math.max(dotRadius, Math.max(dotBitmapStart.getWidth() / 2, dotBitmapStart.getHeight() / 2));
            circleB = getWidth() / 2 - dip2px(mContext, 3) - dotBitmapStart.getWidth() / 4;

            pointWidth = dotBitmapEnd.getWidth();
            pointHeight = dotBitmapEnd.getHeight();
        }
        dotRadius = dotBitmapStart.getWidth() / 2;
        // With mWidth 1000 and pointWidth 40 the end handle sits at 960, which getEndProgress
        // turns into (960 - 40) / 920 * max, the full maxProgress.
        markPointXEnd = mWidth - pointWidth;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wx = MeasureSpec.getSize(widthMeasureSpec);//当前view的总长度
        int hx = MeasureSpec.getSize(heightMeasureSpec);//当前View的高度

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;
        // EXACTLY keeps the given size; AT_MOST and UNSPECIFIED take half the spec size, so an
        // AT_MOST width of 800 measures 400.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = wx;
        } else {
            width = 1 * wx / 2;
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = hx;
        } else {
            height = 1 * hx / 2;
        }
        setMeasuredDimension(width, height);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Saved before init resets markPointXEnd; on the first layout oldWidth is 0, so a non-zero
        // width leaves the end handle at the right edge.
        int oldWidth = mWidth;
        int oldEnd = markPointXEnd;
        mHeight = getHeight();
        mWidth = getWidth();
        xOri = getWidth() / 2;
        yOri = getHeight() / 2;
        markPointY = mHeight / 2;
        markPointYEnd = mHeight / 2;

        //初始化画笔这些东西
        init();
        // A layout pass at the same width keeps the end the user chose.
        if (mWidth == oldWidth) {
            markPointXEnd = oldEnd;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All track and handle drawing happens in drawBitmpStart.
        drawBitmpStart(canvas);  //画滑动的点
        canvas.save();
    }

    private OnProcessChangeLister onProcessChangeLister;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isOntouch = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastx = event.getX();
                lasty = event.getY();
                // Only horizontal distance counts. Ties favour start, then end, then play: with
                // start and play both at 0 and a touch at 10, the start handle is chosen.
                double distanceStart = distance(lastx, markPointX);
                double distanceEnd = distance(lastx, markPointXEnd);
                double distancePlay = distance(lastx, markPalyX);
                //选出离手指最近的标记点
                if (distanceStart <= distanceEnd && distanceStart <= distancePlay) {
                    moveFirst = 0;
                } else if (distanceEnd <= distanceStart && distanceEnd <= distancePlay) {
                    moveFirst = 1;
                } else if (distancePlay < distanceStart && distancePlay <= distanceEnd) {
                    moveFirst = 2;
                }
                // The press itself also moves the chosen marker to the finger.
                moved(lastx, lasty, false, event, moveFirst);
                break;
            case MotionEvent.ACTION_MOVE:
                lastx = event.getX();
                lasty = event.getY();
                moved(lastx, lasty, false, event, moveFirst);
                Log.e("11111", "");
                break;
            case MotionEvent.ACTION_UP:
                //处理单击事件
                if (onProcessChangeLister != null) {
                    // The play position reported here is recomputed from markPalyX.
                    onProcessChangeLister.changePaly(getPalyProgress());
                }
                break;
            // Actions other than down, move and up, such as cancel, are left unconsumed.
            default:
                return false;
        }
        // Consuming the down event is what makes the view receive the following move and up
        // events.
        return true;
    }

    /**
     * 取两触屏间的距离值，即为touch移动的距离
     *
     * @param x 触屏x
     * @return 两触屏间的距离
     */
    private float distance(float x, float s) {
        return Math.abs(x - s);
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 to round to the nearest pixel: 18 dp at density 2.75 gives 49.5 + 0.5, so 50
        // px.
        return (int) (dpValue * scale + 0.5f);
    }


    private void drawBitmpStart(Canvas canvas) {
        MyLogUtils.testLog("getEndProgress:" + getEndProgress() + "----maxProgress:" + maxProgress);

        // Grey area left of the selection, from one handle width in up to the start handle's x.
        RectF rectLeft = new RectF();
        rectLeft.left = (float) dotBitmapStart.getWidth();
        rectLeft.right = markPointX;
        rectLeft.top = dip2px(mContext, 18);
        rectLeft.bottom = mHeight - dip2px(mContext, 18);

        RectF rectRight = new RectF();
        // Grey area right of the selection, from the end handle's right edge to one handle width
        // before the view edge.
        rectRight.left = markPointXEnd + pointWidth;
        rectRight.right = mWidth - ((float) dotBitmapStart.getWidth());
        rectRight.top = dip2px(mContext, 18);
        rectRight.bottom = mHeight - dip2px(mContext, 18);

        RectF rectPlay = new RectF();
        rectPlay.left = markPalyX + pointWidth;
        rectPlay.right = markPalyX + pointWidth + dip2px(mContext, 2);
        rectPlay.top = dip2px(mContext, 4);
        rectPlay.bottom = mHeight - dip2px(mContext, 4);

        // Full track between the outer margins, painted in the accent colour first so the grey
        // side areas drawn over it leave only the selection coloured.
        RectF rectOver = new RectF();
        rectOver.left = (float) dotBitmapStart.getWidth();
        rectOver.right = mWidth - ((float) dotBitmapStart.getWidth());
        rectOver.top = dip2px(mContext, 18);
        rectOver.bottom = mHeight - dip2px(mContext, 18);

        //线段顶部
        RectF rectLeftTop = new RectF();
        // Thin bars along the top and bottom edges join the two handles, reaching 5 dp under each.
        rectLeftTop.left = markPointX + pointWidth - dip2px(mContext, 5);
        rectLeftTop.right = markPointXEnd + dip2px(mContext, 5);
        rectLeftTop.top = 0;
        rectLeftTop.bottom = dip2px(mContext, 2);
        //线段底部
        RectF rectLeftBottom = new RectF();
        rectLeftBottom.left = markPointX + pointWidth - dip2px(mContext, 5);
        rectLeftBottom.right = markPointXEnd + dip2px(mContext, 5);
        rectLeftBottom.top = mHeight - dip2px(mContext, 2);
        rectLeftBottom.bottom = mHeight;

        // Compares whole hundreds by integer division: with maxProgress 10050, an end of 10010
        // gives 100 against 100 and counts as full, while 9990 gives 99 and counts as trimmed; a
        // start above zero also counts as trimmed.
        if (getStartProgress() > 0 || (getEndProgress() / 100) < (maxProgress / 100)) {
            isSelectMax = false;
            // Handle images are reloaded on every draw to match the trimmed or full state.
            dotDrawableEnd = mContext.getResources().getDrawable(R.drawable.drag_right_select1);
            dotDrawableStart = mContext.getResources().getDrawable(R.drawable.drag_left_select1);
            if (dotDrawableStart != null) {
                dotBitmapStart = ((BitmapDrawable) dotDrawableStart).getBitmap();
                dotBitmapEnd = ((BitmapDrawable) dotDrawableEnd).getBitmap();
            }
            canvas.drawRect(rectLeftTop, seekPaint);
            canvas.drawRect(rectLeftBottom, seekPaint);
        } else {
            //处于不能滑动选中的情况
            isSelectMax = true;
            dotDrawableEnd = mContext.getResources().getDrawable(R.drawable.drag_right_no_select1);
            dotDrawableStart = mContext.getResources().getDrawable(R.drawable.drag_left_no_select1);
            if (dotDrawableStart != null) {
                dotBitmapStart = ((BitmapDrawable) dotDrawableStart).getBitmap();
                dotBitmapEnd = ((BitmapDrawable) dotDrawableEnd).getBitmap();
            }
            canvas.drawRect(rectLeftTop, circlePaintOver);
            canvas.drawRect(rectLeftBottom, circlePaintOver);
        }

        // Reported on every frame, not only when the state changes.
        if (onProcessChangeLister != null) {
            onProcessChangeLister.setMax(isSelectMax);
        }
        canvas.drawRect(rectOver, seekPaint);
        canvas.drawRect(rectLeft, circlePaintOver);
        canvas.drawRect(rectRight, circlePaintOver);
        // Handles are drawn last so they sit on top of the rectangles, anchored at the top edge.
        canvas.drawBitmap(dotBitmapStart, markPointX, 0, circlePaint);
        canvas.drawBitmap(dotBitmapEnd, markPointXEnd, 0, circlePaint);
    }


    /**
     * 设置播放进度
     *
     * @param palyProcess
     */
    public void setPalyProgress(long palyProcess) {
        this.palyProcess = palyProcess;
        // With mWidth 1000 and pointWidth 40 the track is 920, so play 30000 of max 60000 puts the
        // marker at 460. If maxProgress is 0 the float division gives infinity or NaN, which the
        // int cast turns into Integer.MAX_VALUE or 0.
        float width = mWidth - 2f * pointWidth;
        markPalyX = (int) ((width * palyProcess) / maxProgress);
        invalidate();
    }

    public float getPalyProgress() {
        // Inverse of setPalyProgress, truncated to a whole number by the int cast and cached in
        // palyProcess.
        palyProcess = (int) (((float) markPalyX / (mWidth - 2.0f * pointWidth)) * maxProgress);
        MyLogUtils.testLog("456palyProcess==" + palyProcess);
        return palyProcess;
    }

    public float getStartProgress() {
        // Start x 460 on a 920 px track with max 60000 gives 30000; the int cast drops any
        // fraction.
        startProcess = (int) (((float) markPointX / (mWidth - 2.0f * pointWidth)) * maxProgress);
        return startProcess;
    }

    public int getEndProgress() {
        // Subtracts pointWidth because the end handle's x starts one handle width in: on a 1000 px
        // view with 40 px handles, x 40 gives 0 and x 960 gives max.
        endProcess = (int) ((((float) markPointXEnd - pointWidth) / (mWidth - 2.0f * pointWidth)) * maxProgress);
        return endProcess;
    }

    public void setStartProgress(int startProgress) {
        this.startProcess = startProgress;
        float width = mWidth - 2f * pointWidth;
        markPointX = (int) ((width * startProgress) / maxProgress);
        invalidate();
        MyLogUtils.testLog("456startProcess==" + startProcess);
        // Both callbacks fire; the end value is the cached endProcess from the last
        // setMaxProgress, setEndProgress or getEndProgress call.
        if (onProcessChangeLister != null) {
            onProcessChangeLister.changeStart(startProcess);
            onProcessChangeLister.changeEnd(endProcess);
        }
    }

    public void setEndProgress(int endProgress) {
        this.endProcess = endProgress;
        float width = mWidth - 2f * pointWidth;
        // Adds pointWidth to undo the offset used in getEndProgress, so max again lands at 960 for
        // a 1000 px view with 40 px handles.
        markPointXEnd = (int) ((width * endProgress) / maxProgress + pointWidth);
        invalidate();
        MyLogUtils.testLog("endProcess==" + endProcess);
        if (onProcessChangeLister != null) {
            onProcessChangeLister.changeStart(startProcess);
            onProcessChangeLister.changeEnd(endProcess);
        }
    }


    public void setMaxProgress(int progress) {
        // The cached end becomes the full length, but markPointXEnd is not moved, so the end
        // handle keeps its pixel place.
        this.endProcess = progress;
        maxProgress = progress;
        invalidate();
    }

    boolean isOntouch = false;
    int moveFirst = 0;//0则移动头部，1则移动尾部,2则移动播放位置
    float lastx;
    float lasty;

    private void moved(float x, float y, boolean b, MotionEvent event, int moveFirst) {
        //拖动到边缘之后不在继续滑动
        if (x < 0 || x > (mWidth - pointWidth)) {
            return;
        }
        switch (moveFirst) {
            case 0:
                // With the end handle at 960 and 40 px handles, the start x has to stay below 920.
                if (x >= (markPointXEnd - pointWidth)) {//不能与右边的框的范围重合
                    return;
                }
                markPointX = (int) x;
                // Dragging the start past the play marker pushes the marker along with it.
                if (markPalyX < markPointX) {
                    markPalyX = markPointX;
                }
                //回调
                if (onProcessChangeLister != null) {
                    onProcessChangeLister.changeStart(getStartProgress());
                }
                break;
            case 1:
                // The end x has to be more than one handle width right of the start x.
                if (x <= (markPointX + pointWidth)) {//不能与左边的框的范围重合
                    return;
                }
                markPointXEnd = (int) x;
                if (onProcessChangeLister != null) {
                    onProcessChangeLister.changeEnd(getEndProgress());
                }
                break;
            default:
                // The play marker stays left of mWidth minus two handle widths, the track length
                // used in the conversions.
                if (x >= (mWidth - 2 * pointWidth)) {//不能出去
                    return;
                }
                markPalyX = (int) x;
                break;
        }

        invalidate();

    }


    /**
     * Only one listener is kept; setting another replaces it.
     */
    public void setOnProcessChangeLister(OnProcessChangeLister onProcessChangeLister) {
        this.onProcessChangeLister = onProcessChangeLister;
    }

    /**
     * changeStart and changeEnd fire during drags and from the progress setters, changePaly on
     * finger release, setMax on every draw.
     */
    public interface OnProcessChangeLister {
        void changeStart(float progress);

        void changeEnd(float progress);

        void changePaly(float progress);

        void setMax(boolean isMax);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setisOntouch(boolean isOntouch) {
        this.isOntouch = isOntouch;
    }

    private int mProgress;


    public void setProgress(int progress, int max) {
        mProgress = progress;
        // postInvalidate schedules a redraw and may be called off the UI thread.
        postInvalidate();
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
    }

}
