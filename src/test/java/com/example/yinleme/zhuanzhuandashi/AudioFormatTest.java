/*
 * Drives the audio-format tool from the home tile through the audio picker and the details screen
 * to finished files. It then checks the files with Media's probe and duration helpers. Home and
 * the picker only record the next intent, so the test builds each activity itself from that
 * intent. open() brings a details screen to the point where its player knows the duration and its
 * cut bar has a width. drag() feeds raw touches to that bar. waitFor() alternates idling the main
 * looper with real sleeps, which gives background conversion and server calls time to finish. The
 * steps share one source file and one output folder, so their order matters: the final run deletes
 * the source, and the server count at the end sums the earlier successes.
 */
package com.example.yinleme.zhuanzhuandashi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.AudioDetailsActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.FindAudioActivity;
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage;
import com.example.yinleme.zhuanzhuandashi.widget.CutMusicLineSeekBar;
import com.stub.server.ApiServerStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 音频格式转换: home → FindAudioActivity → AudioDetailsActivity (CutMusicLineSeekBar) → ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class AudioFormatTest {
    /**
     * A fresh server per test, stopped in tearDown whatever the outcome.
     */
    private ApiServerStandIn server;

    @Before
    public void setUp() {
        server = Screens.server();
        // The picker and the details screen read shared storage, so permission is granted before
        // any activity starts.
        Screens.grantStorage();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void wholeFileCutRangeAndShortRangeRefused() throws Exception {
        Media.audio(new File(Screens.storage(), "Music"), "song.m4a", 6);
        // results go where the pickers look, as on a device (Robolectric keeps app files outside storage)
        File out = new File(Screens.storage(), "out");
        // The assertions build result paths as APP_DOWN_PATH + name, so the trailing slash set on
        // the next line is needed.
        out.mkdirs();
        App.APP_DOWN_PATH = out.getPath() + "/";
        Activity home = Screens.launch();
        Screens.click(home, "音频格式转换");
        // Home records the intent instead of starting the picker, so the test checks the target
        // class and builds the picker from that intent.
        Intent findIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(FindAudioActivity.class.getName(), findIntent.getComponent().getClassName());
        Activity find = Robolectric.buildActivity(FindAudioActivity.class, findIntent).setup().get();
        RecyclerView rv = find.findViewById(R.id.activity_find_audio_rv);
        // The picker fills its list asynchronously; rows exist only once its scan has delivered
        // them.
        waitFor(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        Screens.idle();
        Intent detailsIntent = shadowOf(find).getNextStartedActivity();
        assertEquals(AudioDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());

        // pausing and playing again leaves one position poller running; leaving the screen stops it
        ActivityController<AudioDetailsActivity> left = open(detailsIntent);
        // The first click pauses and disposes this poller; the second plays again and creates a
        // new one. That is why getMDisposable is read again after the clicks.
        Disposable poller = left.get().getMDisposable();
        left.get().findViewById(R.id.activity_audio_details_btn).performClick();
        left.get().findViewById(R.id.activity_audio_details_btn).performClick();
        assertTrue(poller.isDisposed());
        poller = left.get().getMDisposable();
        // Running the lifecycle down to destroy must dispose the poller created by the second
        // click.
        left.pause().stop().destroy();
        assertTrue(poller.isDisposed());

        // whole file, m4a → wav
        AudioDetailsActivity whole = open(detailsIntent).get();
        Screens.click(whole, "wav");
        ((EditText) whole.findViewById(R.id.activity_audio_details_name)).setText("whole");
        Screens.click(whole, "开始转换");
        waitForOkDialog();
        File wav = new File(App.APP_DOWN_PATH + "whole.wav");
        assertEquals("wav", Media.probe(wav).getJSONObject("format").getString("format_name"));
        // The source was made 6 s long; converting the whole file must keep that within 0.15 s.
        assertEquals(6.0, Media.duration(wav), 0.15);
        // The conversion records its output path in the saveAudioList preference.
        assertTrue(com.blankj.utilcode.util.SPUtils.getInstance().getString("saveAudioList").contains(wav.getPath()));
        // the audio picker lists the .wav it made
        Activity again = Robolectric.buildActivity(FindAudioActivity.class, findIntent).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.activity_find_audio_rv);
        // More than one row means the picker found both song.m4a and the new whole.wav.
        waitFor(() -> rv2.getChildCount() > 1);
        assertTrue(Screens.texts(rv2).contains("whole.wav"));

        // a range picked on the cut bar, m4a → mp3 (the preselected format)
        AudioDetailsActivity cut = open(detailsIntent).get();
        CutMusicLineSeekBar bar = cut.findViewById(R.id.activity_audio_cut_seekbar);
        int w = bar.getWidth();
        assertTrue(w > 0);
        // Pressing at x 0 grabs the start handle, which is dragged to a quarter of the width.
        // Pressing at w - 2 grabs the end handle, which comes back to three quarters.
        drag(bar, 0, w / 4);
        drag(bar, w - 2, w * 3 / 4);
        // a later layout pass keeps the chosen end
        int endProgress = bar.getEndProgress();
        bar.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Re-laying out the bar must not snap the end handle back to the track's end.
        assertEquals(endProgress, bar.getEndProgress());
        long start = cut.getChangelongStart();
        long end = cut.getChangelongEnd();
        // On the 6 s track, a quarter and three quarters of the width come to about 1500 and 4500
        // ms, which passes all three bounds.
        assertTrue(start + " " + end, start > 1000 && end < 5000 && end - start > 2000);
        ((EditText) cut.findViewById(R.id.activity_audio_details_name)).setText("cut");
        Screens.click(cut, "开始转换");
        waitForOkDialog();
        File mp3 = new File(App.APP_DOWN_PATH + "cut.mp3");
        JSONObject probe = Media.probe(mp3);
        assertEquals("mp3", probe.getJSONArray("streams").getJSONObject(0).getString("codec_name"));
        // ffmpeg is given whole seconds (-ss/-to "mm:ss")
        assertEquals(end / 1000 - start / 1000, Media.duration(mp3), 0.15);
        // No cutlinshi.mp3 may be left beside the result.
        assertFalse(new File(App.APP_DOWN_PATH + "cutlinshi.mp3").exists());

        // under one second: the end handle pulled as close to the start as it goes
        AudioDetailsActivity shortCut = open(detailsIntent).get();
        CutMusicLineSeekBar bar2 = shortCut.findViewById(R.id.activity_audio_cut_seekbar);
        drag(bar2, 0, w / 4);
        // The end handle is pulled back onto the start position; the bar stops it short of
        // crossing, leaving a gap under 1000 ms.
        drag(bar2, w - 2, w / 4);
        assertTrue(shortCut.getChangelongEnd() - shortCut.getChangelongStart() < 1000);
        ((EditText) shortCut.findViewById(R.id.activity_audio_details_name)).setText("short");
        Screens.click(shortCut, "开始转换");
        // The refusal toast appears at once, before any conversion starts.
        assertEquals("裁剪秒数不能少于1秒", ShadowToast.getTextOfLatestToast());
        // Real time and a looper idle give any background run the chance to write short.mp3 before
        // its absence is checked.
        Thread.sleep(500);
        Screens.idle();
        assertFalse(new File(App.APP_DOWN_PATH + "short.mp3").exists());

        // ... unless it ends at the track's end: a short tail is let through
        AudioDetailsActivity tail = open(detailsIntent).get();
        CutMusicLineSeekBar bar3 = tail.findViewById(R.id.activity_audio_cut_seekbar);
        // Dragging the start handle to the far right leaves a range under 1 s that ends at the
        // track's end, which the screen accepts.
        drag(bar3, 0, w - 2);
        assertTrue(tail.getChangelongStart() + "~" + tail.getChangelongEnd() + " of " + tail.getMaxJinDu() + " w " + bar3.getWidth(),
                tail.getChangelongEnd() - tail.getChangelongStart() < 1000);
        ((EditText) tail.findViewById(R.id.activity_audio_details_name)).setText("tail");
        Screens.click(tail, "开始转换");
        waitForOkDialog();
        assertTrue(Media.duration(new File(App.APP_DOWN_PATH + "tail.mp3")) > 0);

        // a run that fails after one that succeeded on the same screen says so
        assertTrue(new File(Screens.storage(), "Music/song.m4a").delete());
        ((EditText) tail.findViewById(R.id.activity_audio_details_name)).setText("again");
        Screens.click(tail, "开始转换");
        waitFor(() -> "转换失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(App.APP_DOWN_PATH + "again.mp3").exists());

        // the three conversions recorded on the server as finished
        waitFor(() -> ApiManage.getApi().getCount(App.getApp().getImei(), "音频格式转换", "1", "0")
                .blockingFirst().getData() == 3);
    }

    /** Opens the details screen, fires its surface and waits until the player has the duration. */
    private static ActivityController<AudioDetailsActivity> open(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume, so its views and player
        // exist.
        ActivityController<AudioDetailsActivity> controller =
                Robolectric.buildActivity(AudioDetailsActivity.class, intent).setup();
        AudioDetailsActivity activity = controller.get();
        ViewGroup player = activity.findViewById(R.id.audio_view);
        SurfaceView surface = null;
        // If the player view holds more than one SurfaceView, the last one is used.
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof SurfaceView) {
                surface = (SurfaceView) player.getChildAt(i);
            }
        }
        assertNotNull(surface);
        // Robolectric's fake surface holder never calls its callbacks by itself, so surfaceCreated
        // is invoked on each registered one. This stands in for the surface appearing on screen.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        SeekBar seekBar = activity.findViewById(R.id.activity_audio_details_seekBar);
        View cutBar = activity.findViewById(R.id.activity_audio_cut_seekbar);
        // The cut bar places its handles when it is laid out, which takes a frame.
        waitFor(() -> {
            // Each poll advances the main looper clock by 20 ms so that posted frames and player
            // callbacks run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // A max above 5000 means the 6 s track's duration has reached the seek bar. A nonzero
            // width means the cut bar has been laid out.
            return seekBar.getMax() > 5000 && cutBar.getWidth() > 0;
        });
        return controller;
    }

    /** A finger put down at from, moved step by step to to, and lifted; at 0 it takes the start handle. */
    private static void drag(View view, int from, int to) {
        // Every touch is at the vertical middle of the view.
        float y = view.getHeight() / 2f;
        // All events share one timestamp; the bar is only driven by positions here.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        int step = to > from ? 1 : -1;
        // One ACTION_MOVE per pixel up to, but not including, the target. With from equal to to,
        // the loop sends nothing.
        for (int x = from; x != to; x += step) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // A final move exactly at the target, so the handle ends there even when from equals to.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, to, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, to, y, 0));
        // Lets whatever the bar posted on release run before the caller reads the range.
        Screens.idle();
    }

    private static void waitForOkDialog() throws Exception {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Only the success dialog carries 查看音频, so this tells a finished conversion from any
            // other dialog.
            return d != null && d.isShowing() && Screens.texts(d.getWindow().getDecorView()).contains("查看音频");
        });
    }

    /**
     * Waits up to 60 s. Before each check it idles the main looper, and between checks it sleeps
     * 100 ms of real time so background threads can progress.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            Screens.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that is met late still
            // passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(100);
        }
    }
}
