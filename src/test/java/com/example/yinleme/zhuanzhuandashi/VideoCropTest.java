/*
 * Drives the crop screen under Robolectric with a real clip on the emulated storage. open()
 * registers the clip's length with the shadowed metadata retriever and media player, launches the
 * activity with the clip's path and runs the fake surface's creation callbacks. The tests then
 * toggle playback, move the range bar's handles with synthetic touches through drag(), and read
 * the start and end time labels. The first test also presses OK, polls for the success dialog,
 * measures the single output file, and destroys the activity to check that its player polling
 * stopped; the second checks that a clip longer than 35.8 minutes keeps correct times.
 */
package com.example.yinleme.zhuanzhuandashi;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.VideoCropActivity;
import com.github.video.view.VideoRangeSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old crop screen (VideoCropActivity, extra "path"): plays, the range bar picks the part, OK cuts it. */
@RunWith(RobolectricTestRunner.class)
public class VideoCropTest {

    @Test
    public void rangeBarPicksThePartAndOkCutsIt() throws Exception {
        // a name with a space, as users' files often have
        ActivityController<VideoCropActivity> controller =
                open(Media.video(new File(Screens.storage(), "Movies"), "my crop.mp4", 6));
        VideoCropActivity activity = controller.get();
        // Before any drag the end label shows the whole six-second length, so the range starts out
        // covering the full clip.
        assertEquals("00:00:06", text(activity, R.id.activity_video_crop_select_end_time));

        // The same button both starts and pauses playback, so the second click must leave the
        // player stopped.
        activity.findViewById(R.id.activity_video_crop_btn).performClick();
        assertTrue(activity.getPlayer().isPlaying());
        activity.findViewById(R.id.activity_video_crop_btn).performClick();
        assertTrue(!activity.getPlayer().isPlaying());

        VideoRangeSeekBar bar = rangeBar(activity);
        assertNotNull(bar);
        drag(bar, 0f, 1f / 6);   // start handle to 1 s
        drag(bar, 1f, 4f / 6);   // end handle to 4 s
        assertEquals("00:00:01", text(activity, R.id.activity_video_crop_select_start_time));
        assertEquals("00:00:04", text(activity, R.id.activity_video_crop_select_end_time));

        // The output folder is moved to an empty folder under emulated storage, with a trailing
        // slash because the app appends file names to this path. Listing it afterwards then shows
        // only this run's output, which is why exactly one file is expected.
        App.APP_DOWN_PATH = new File(Screens.storage(), "crop_out/").getPath() + "/";
        new File(App.APP_DOWN_PATH).mkdirs();
        activity.findViewById(R.id.activity_video_crop_ok).performClick();
        Dialog ok = null;
        // At most 600 passes of 100 ms, about 60 s. Each pass runs the main looper so results
        // posted by the background cut reach the screen, and sleeps in real time so that work can
        // progress. A dialog counts as the success dialog only if it is showing and has the
        // dialog_zh_ok_look view; any other dialog shown meanwhile is skipped.
        for (int i = 0; i < 600 && ok == null; i++) {
            Screens.idle();
            Thread.sleep(100);
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && latest.findViewById(R.id.dialog_zh_ok_look) != null) {
                ok = latest;
            }
        }
        assertNotNull("success dialog", ok);
        File[] out = new File(App.APP_DOWN_PATH).listFiles();
        assertEquals(1, out.length);
        assertTrue(out[0].getName().endsWith(".mp4"));
        // The handles mark 1 s to 4 s, a 3 s span, so a length between 2.5 and 3.6 s is accepted.
        double seconds = Media.duration(out[0]);
        assertTrue("cut length " + seconds, seconds > 2.5 && seconds < 3.6);

        // leaving the screen stops the 100 ms polling of the player
        Disposable polling = activity.getCheckDisposable();
        // The subscription is read before destroy, so the check is on the same object the activity
        // held while it was open.
        controller.pause().stop().destroy();
        assertTrue(polling.isDisposed());
    }

    @Test
    public void aVideoOverHalfAnHourKeepsItsTimes() throws Exception {
        // 2200 s, past the 2^31 microseconds (about 35.8 minutes) an int holds
        VideoCropActivity activity = open(Media.silentVideo(new File(Screens.storage(), "Movies"), "long.mp4", 2200)).get();
        // 2200 s is 36 min 40 s, so the label reads 00:36:40.
        assertEquals("00:36:40", text(activity, R.id.activity_video_crop_select_end_time));
        // Moving the end handle to 0.99 of the track should give about 0.99 × 2200 = 2178 s. The
        // 2170 to 2190 window leaves room for pixel rounding.
        drag(rangeBar(activity), 1f, 0.99f);
        String[] end = text(activity, R.id.activity_video_crop_select_end_time).split(":");
        // The hours field is ignored, which works because the clip is under an hour: "00:36:18"
        // gives 36 × 60 + 18 = 2178.
        int seconds = Integer.parseInt(end[1]) * 60 + Integer.parseInt(end[2]);
        assertTrue("end " + seconds, seconds > 2170 && seconds < 2190);
    }

    /** Starts the screen on the video as the device knows it, with its surface created. */
    private static ActivityController<VideoCropActivity> open(File video) throws Exception {
        Screens.grantStorage();
        // Seconds become rounded milliseconds: 6 s gives 6000 and 2200 s gives 2,200,000, which
        // still fits in an int.
        int ms = (int) Math.round(Media.duration(video) * 1000);
        // The device's media framework: the retriever (opened by file descriptor) and the player know the clip.
        DataSource.setFileDescriptorTransform((fd, offset) -> video.getPath());
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        // The player shadow learns the same length, with a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCropActivity.class)
                .putExtra("path", video.getPath()).putExtra("title", "视频裁剪")
                .putExtra("type", "videocrop").putExtra("end", ".mp4");
        ActivityController<VideoCropActivity> controller = Robolectric.buildActivity(VideoCropActivity.class, intent).setup();
        // Robolectric never creates a real surface, so the callbacks the screen registered on the
        // fake holder are called here by hand. This lets the screen's own surface-created handling
        // run, and the idle afterwards runs whatever that handling posted.
        SurfaceView surface = controller.get().findViewById(R.id.surface);
        SurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Screens.idle();
        return controller;
    }

    /** The range bar the screen adds, laid out at a phone's width. */
    private static VideoRangeSeekBar rangeBar(VideoCropActivity activity) {
        LinearLayout barLayout = activity.findViewById(R.id.activity_test_view_layout);
        for (int i = 0; i < barLayout.getChildCount(); i++) {
            if (barLayout.getChildAt(i) instanceof VideoRangeSeekBar) {
                VideoRangeSeekBar bar = (VideoRangeSeekBar) barLayout.getChildAt(i);
                // The bar has no real size under Robolectric, so it is laid out here at 1060 × 100
                // px and getWidth() in drag() is nonzero. null comes back when the layout holds no
                // range bar.
                bar.layout(0, 0, 1060, 100);
                return bar;
            }
        }
        return null;
    }

    /** A finger on the handle at fraction from, moved to fraction to, let go. */
    private static void drag(View bar, float from, float to) {
        // Example at density 1: handle = 12 and track = 1060 − 24 = 1036, so fraction 1/6 maps to
        // x = 12 + 172.7 ≈ 184.7.
        float handle = 12 * bar.getResources().getDisplayMetrics().density;
        float track = bar.getWidth() - 2 * handle;
        float x0 = handle + from * track;
        float x1 = handle + to * track;
        long t = SystemClock.uptimeMillis();
        // Down, one move and up share the down time t and sit at y = 10, inside the bar's 100 px
        // height. The idle afterwards runs the label updates the bar posts.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, 10, 0));
        Screens.idle();
    }

    private static String text(VideoCropActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
