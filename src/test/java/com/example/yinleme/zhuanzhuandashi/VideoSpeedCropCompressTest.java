/*
 * Drives the speed, crop and compress screens end to end under Robolectric. Each test makes a
 * video in the emulated storage, goes through the home tile and the video picker with pick, fires
 * the player's surface callbacks that Robolectric never fires itself, presses OK and waits for the
 * success dialog with waitForResult. The output is checked with Media.probe and Media.duration,
 * and the server is polled through ApiManage for the recorded run. pick keeps the screen's
 * controller in the static lastScreen, so leavingStopsTheTicker always tears down the screen
 * opened last in the same test.
 */
package com.example.yinleme.zhuanzhuandashi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.FindVideoActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.VideoCompressActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.VideoCropNewActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.VideoSpeedActivity;
import com.example.yinleme.zhuanzhuandashi.manager.VideoPlayerIJK;
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage;
import com.github.video.view.VideoRangeSeekBar;
import com.stub.server.ApiServerStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Speed, crop, compress: home → FindVideoActivity → the screen → ffmpeg → success dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp") // a phone's screen: Robolectric's default leaves the speed chips no room
public class VideoSpeedCropCompressTest {
    /**
     * Started fresh in setUp and stopped in tearDown; lastSmsCode reads the SMS code it last sent
     * to a number.
     */
    private ApiServerStandIn server;
    /** The screen pick opened last. */
    private static ActivityController<? extends Activity> lastScreen;

    @Before
    public void setUp() {
        // Clearing SPUtils next resets the usercishu and youkecishu counts, so tests can assert
        // from zero, since getInt falls back to 0 for a missing key. The empty token starts each
        // test signed out unless the test logs in.
        server = Screens.server();
        Screens.grantStorage();
        SPUtils.getInstance().clear();
        App.getApp().setToken("");
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so no server outlives its test.
        server.stop();
    }

    @Test
    public void speedTwoHalvesTheDurationAndCountsForTheUser() throws Exception {
        // A 4 s source; at speed 2.0 the output should last about 2 s, which the duration check
        // below allows 0.25 s either way.
        File video = Media.video(new File(Screens.storage(), "Movies"), "a.mp4", 4);
        // A signed-in user: the conversion counts as the user's.
        ApiManage.getApi().getCode("13800000000", "register").blockingFirst();
        // Logs in with the SMS code the server recorded for the register request above and keeps
        // the returned token.
        String token = ApiManage.getApi().getLoginInfor("13800000000", server.lastSmsCode("13800000000"),
                App.getApp().getAppChannel(), App.getApp().getPackageName()).blockingFirst()
                .getData().getUserInfo().getToken();
        // Set before the screen opens, so the run is counted under usercishu and not youkecishu.
        App.getApp().setToken(token);

        VideoSpeedActivity speed = pick(Screens.launch(), "视频变速", video, VideoSpeedActivity.class);
        // The wait for the 2.0 chip comes after the surface callbacks, because Screens.click needs
        // that text in the view tree.
        firePlayerSurface(speed, R.id.video_view);
        waitFor(() -> Screens.find(speed.getWindow().getDecorView(), "2.0") != null);
        Screens.click(speed, "2.0");
        speed.findViewById(R.id.activity_video_speed_ok).performClick();
        File out = waitForResult(speed, "查看视频");

        assertTrue(out.getName().endsWith(".mp4"));
        JSONObject probe = Media.probe(out);
        // 4 s at double speed gives 2.0 s, allowing 0.25 s either way.
        assertEquals(2.0, Media.duration(out), 0.25);
        // Two streams: the sound is kept next to the picture.
        assertEquals(2, probe.getJSONArray("streams").length());
        assertRecorded("视频变速");
        // Counted once under usercishu because a token is set; youkecishu stays at its default 0.
        assertEquals(1, SPUtils.getInstance().getInt("usercishu", 0));
        assertEquals(0, SPUtils.getInstance().getInt("youkecishu", 0));
    }

    @Test
    public void speedOfAVideoWithoutSoundThenAFailedRunAndLeaving() throws Exception {
        // A 3 s video with no audio stream at all.
        File video = Media.silentVideo(new File(Screens.storage(), "Movies"), "mute.mp4", 3);
        VideoSpeedActivity speed = pick(Screens.launch(), "视频变速", video, VideoSpeedActivity.class);
        // No surface callbacks are fired here; OK is pressed straight after the screen is set up.
        speed.findViewById(R.id.activity_video_speed_ok).performClick();
        // No sound to speed up: the result is the video alone.
        File out = waitForResult(speed, "查看视频");
        JSONArray streams = Media.probe(out).getJSONArray("streams");
        // Exactly one stream, and it must be the video one.
        assertEquals(1, streams.length());
        assertEquals("video", streams.getJSONObject(0).getString("codec_type"));

        // A run that fails after one that succeeded says so and is recorded as failed.
        failsWithoutItsSource(speed, video, R.id.activity_video_speed_ok);
        // The imei identifies this device's records in the getCount queries below.
        String imei = App.getApp().getImei();
        // With "0" as the third argument the count must reach 2, covering both the successful run
        // and the failed one, while with "1" it stays 1. The wait is needed because the failed
        // run's record reaches the server later than the toast.
        waitFor(() -> ApiManage.getApi().getCount(imei, "视频变速", "0", "1").blockingFirst().getData() == 2);
        assertEquals(1, ApiManage.getApi().getCount(imei, "视频变速", "1", "1").blockingFirst().getData());
        // Only the successful run raised youkecishu; with no token set, the failed run left it at
        // 1.
        assertEquals(1, SPUtils.getInstance().getInt("youkecishu", 0));

        // Pressed before leaving, so the ticker read next exists; leavingStopsTheTicker asserts it
        // is not yet disposed.
        speed.findViewById(R.id.activity_video_speed_btn).performClick();
        leavingStopsTheTicker(speed::getMDisposable);
    }

    @Test
    public void cropCutsTheRangeChosenOnTheRangeBar() throws Exception {
        // An 8 s source, so the range bar covers 0 to 8 s.
        File video = Media.video(new File(Screens.storage(), "Movies"), "a.mp4", 8);

        VideoCropNewActivity crop = pick(Screens.launch(), "视频裁剪", video, VideoCropNewActivity.class);
        firePlayerSurface(crop, R.id.video_view);
        // Waits until the end label shows the full length, 00:00:08, so the drags below start from
        // the whole range.
        waitFor(() -> "00:00:08".equals(text(crop, R.id.activity_video_crop_select_end_time)));

        // Searched in the whole window, since the bar has no id used here.
        VideoRangeSeekBar bar = findRangeBar(crop.getWindow().getDecorView());
        assertNotNull(bar);
        int width = bar.getWidth();
        assertTrue(width > 0);
        // Left thumb from x 0 to 30% of the width, right thumb from the far edge to 75%. On 8 s
        // that is about 0.3 × 8 = 2.4 s to 0.75 × 8 = 6 s, and the loose check below accepts any
        // start from 1 s, any end up to 7 s and at least 2 s between them.
        drag(bar, 0, width * 0.3f);
        drag(bar, width, width * 0.75f);
        int start = seconds(text(crop, R.id.activity_video_crop_select_start_time));
        int end = seconds(text(crop, R.id.activity_video_crop_select_end_time));
        assertTrue(start + "-" + end, start >= 1 && end <= 7 && end - start >= 2);

        crop.findViewById(R.id.activity_video_crop_ok).performClick();
        File out = waitForResult(crop, "查看视频");
        // The output must last end - start within 0.4 s, because the labels only show whole
        // seconds.
        assertEquals(end - start, Media.duration(out), 0.4);
        assertRecorded("视频裁剪");
        assertEquals(1, SPUtils.getInstance().getInt("youkecishu", 0));

        // A cut that fails after one that succeeded says so.
        failsWithoutItsSource(crop, video, R.id.activity_video_crop_ok);
        // The failed cut leaves youkecishu at the 1 from the successful one.
        assertEquals(1, SPUtils.getInstance().getInt("youkecishu", 0));

        crop.findViewById(R.id.activity_video_crop_btn).performClick();
        // This screen's ticker is read through getCheckDisposable, not getMDisposable.
        leavingStopsTheTicker(crop::getCheckDisposable);
    }

    @Test
    public void cropKeepsTheTimesOfAVideoOverHalfAnHour() throws Exception {
        // 2200 s, past the 2^31 microseconds (about 35.8 minutes) an int holds
        File video = Media.silentVideo(new File(Screens.storage(), "Movies"), "long.mp4", 2200);
        // The silent source keeps the 2200 s file free of an audio stream.
        VideoCropNewActivity crop = pick(Screens.launch(), "视频裁剪", video, VideoCropNewActivity.class);
        firePlayerSurface(crop, R.id.video_view);
        // 00:36:40 is 36 × 60 + 40 = 2200 s, the full length.
        waitFor(() -> "00:36:40".equals(text(crop, R.id.activity_video_crop_select_end_time)));
        VideoRangeSeekBar bar = findRangeBar(crop.getWindow().getDecorView());
        int width = bar.getWidth();
        // Right thumb to 99% of the width: 0.99 × 2200 = 2178 s, inside the asserted 2160 to 2200
        // window.
        drag(bar, width, width * 0.99f);
        int end = seconds(text(crop, R.id.activity_video_crop_select_end_time));
        assertTrue("end " + end, end > 2160 && end < 2200);
    }

    @Test
    public void compressGivesTheChosenHeight() throws Exception {
        // A 3 s source is enough for the size and bit rate checks.
        File video = Media.video(new File(Screens.storage(), "Movies"), "a.mp4", 3);
        Activity main = Screens.launch();

        // The 视频处理 list's 视频压缩 row asks for the same picker as the tile.
        RecyclerView rows = main.findViewById(R.id.fragment_home_pdfmajia_filemanage_rv);
        // Clicks the first row of the home list. getNextStartedActivity takes the row's intent off
        // the queue, so pick later sees only the tile's own intent.
        rows.getChildAt(0).performClick();
        Intent fromRow = shadowOf(main).getNextStartedActivity();
        assertEquals(FindVideoActivity.class.getName(), fromRow.getComponent().getClassName());
        assertEquals("videocompress", fromRow.getStringExtra("type"));
        assertEquals("视频压缩", fromRow.getStringExtra("title"));

        VideoCompressActivity compress = pick(main, "视频压缩", video, VideoCompressActivity.class);
        firePlayerSurface(compress, R.id.compress_video_view);
        // The size3 label reads 240P once the size options are filled in; 360P is chosen only
        // after that.
        waitFor(() -> "240P".equals(text(compress, R.id.activity_video_compress_size3)));
        Screens.click(compress, "360P");
        ((SeekBar) compress.findViewById(R.id.activity_video_compress_seekbar)).setProgress(30);
        ((EditText) compress.findViewById(R.id.activity_video_compress_name)).setText("small");
        // Besides the seekbar at 30, the typed name "small" must decide the output file name.
        compress.findViewById(R.id.activity_video_compress_ok).performClick();
        File out = waitForResult(compress, "查看视频");

        // "small" plus .mp4, in APP_DOWN_PATH.
        assertEquals(new File(App.APP_DOWN_PATH, "small.mp4"), out);
        JSONArray streams = Media.probe(out).getJSONArray("streams");
        for (int i = 0; i < streams.length(); i++) {
            if ("video".equals(streams.getJSONObject(i).getString("codec_type"))) {
                // The 360P choice must give 360 lines, with a width of 480.
                assertEquals(360, streams.getJSONObject(i).getInt("height"));
                assertEquals(480, streams.getJSONObject(i).getInt("width"));
                // the 30% chosen on the bar: about 30% of the source's video bit rate
                long source = Media.probe(video).getJSONArray("streams").getJSONObject(0).getLong("bit_rate");
                long result = streams.getJSONObject(i).getLong("bit_rate");
                // Loose bound: under half the source rate, not exactly 30%.
                assertTrue(result + " of " + source, result < source / 2);
            }
        }
        assertRecorded("视频压缩");
        assertEquals(1, SPUtils.getInstance().getInt("youkecishu", 0));
        // No play button is pressed first, so getMDisposable must already hold a running ticker
        // here.
        leavingStopsTheTicker(compress::getMDisposable);
    }

    /** Clicks the home tile, waits for the picker's list and picks the video in it. */
    private static <T extends Activity> T pick(Activity main, String tile, File video, Class<T> screen)
            throws Exception {
        // Under Robolectric the tile click only records an intent; the picker is built from it by
        // hand.
        Screens.click(main, tile);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FindVideoActivity.class.getName(), intent.getComponent().getClassName());
        FindVideoActivity find = Robolectric.buildActivity(FindVideoActivity.class, intent).setup().get();
        // Waits until the scan lists the file by name. The first row is clicked next, so the video
        // must be the first one listed.
        waitFor(() -> Screens.texts(find.getWindow().getDecorView()).contains(video.getName()));
        ((RecyclerView) find.findViewById(R.id.activity_find_video_rv)).getChildAt(0).performClick();
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), next.getStringExtra("path"));
        assertEquals(tile, next.getStringExtra("title"));
        // setup() runs create, start and resume. The controller goes into lastScreen so
        // leavingStopsTheTicker can pause, stop and destroy this screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        lastScreen = controller;
        Screens.idle();
        return controller.get();
    }

    /** Robolectric never creates surfaces: fire the callbacks of the player's SurfaceView. */
    private static void firePlayerSurface(Activity activity, int playerId) {
        // The player is searched as a ViewGroup for its SurfaceView child.
        VideoPlayerIJK player = activity.findViewById(playerId);
        SurfaceView surface = null;
        // If there are several SurfaceView children, the last one wins.
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof SurfaceView) {
                surface = (SurfaceView) player.getChildAt(i);
            }
        }
        assertNotNull(surface);
        SurfaceHolder holder = surface.getHolder();
        // Each registered callback gets surfaceCreated and then surfaceChanged with a 320 × 240
        // size, in the order a real surface reports them.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 320, 240);
        }
        Screens.idle();
    }

    /** Waits for the success dialog and returns the result file it opens with "查看". */
    private static File waitForResult(Activity activity, String look) throws Exception {
        // Only a dialog carrying the dialog_zh_ok_look button ends the wait, so other dialogs
        // shown during the run do not.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.getWindow().findViewById(R.id.dialog_zh_ok_look) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = Screens.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("转换成功") && texts.contains(look));
        // Clicking 查看 starts the preview screen, whose path extra names the result file.
        dialog.getWindow().findViewById(R.id.dialog_zh_ok_look).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        File out = new File(preview.getStringExtra("path"));
        assertTrue(out + " exists", out.isFile());
        // APP_DOWN_PATH ends in a slash, so one is appended to the parent before comparing.
        assertEquals(App.APP_DOWN_PATH, out.getParent() + "/");
        return out;
    }

    /** Deletes the source and presses OK again: the screen says the run failed and shows no result. */
    private static void failsWithoutItsSource(Activity screen, File video, int ok) throws Exception {
        // Deleting the source makes the next run fail; the caller passes the same file the screen
        // was opened with.
        assertTrue(video.delete());
        // Without the reset, the success dialog of the earlier run would still count as the latest
        // dialog.
        ShadowDialog.reset();
        screen.findViewById(ok).performClick();
        waitFor(() -> "转换失败!".equals(ShadowToast.getTextOfLatestToast()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Either no dialog at all or one without the 查看 button.
        assertTrue(dialog == null || dialog.getWindow().findViewById(R.id.dialog_zh_ok_look) == null);
    }

    /** Leaves the screen while its preview plays: the preview's ticker stops. */
    private static void leavingStopsTheTicker(Supplier<Disposable> ticker) {
        // The Disposable is read while the screen is alive, and that same object is checked after
        // destroy.
        Disposable running = ticker.get();
        assertFalse(running.isDisposed());
        // Acts on lastScreen, so this must follow a pick in the same test.
        lastScreen.pause().stop().destroy();
        assertTrue(running.isDisposed());
    }

    private static void assertRecorded(String handleType) throws Exception {
        String imei = App.getApp().getImei();
        // Polls because the record arrives after the dialog. Equal to 1 means exactly one run of
        // this type counted with "1" as the third argument.
        waitFor(() -> ApiManage.getApi().getCount(imei, handleType, "1", "1").blockingFirst().getData() == 1);
    }

    /**
     * Depth-first; returns the first VideoRangeSeekBar met, or null if there is none.
     */
    private static VideoRangeSeekBar findRangeBar(View view) {
        if (view instanceof VideoRangeSeekBar) {
            return (VideoRangeSeekBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VideoRangeSeekBar found = findRangeBar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger pressed at x and lifted at toX. */
    private static void drag(View view, float x, float toX) {
        // All three events share one down time; the move and the up come 50 ms and 100 ms later,
        // at the view's vertical middle.
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, y, 0));
        Screens.idle();
    }

    /**
     * Reads the TextView's current text as a plain String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** "HH:mm:ss" as seconds. */
    private static int seconds(String time) {
        // Needs exactly three colon-separated parts; 00:36:40 gives 0 × 3600 + 36 × 60 + 40 =
        // 2200.
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    /**
     * Polls every 100 ms for up to 60 s, idling the looper between checks so posted UI work runs.
     * On timeout it throws AssertionError.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Screens.idle();
            Thread.sleep(100);
        }
    }
}
