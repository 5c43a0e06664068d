/*
 * Follows two media flows through the picker (FindVideoActivity), a conversion screen and the
 * success dialog, then into VideoYuLanActivity's preview and playback. Robolectric records started
 * activities instead of launching them, so each next screen is built from the intent taken with
 * shadowOf(...).getNextStartedActivity(). pickAndConvert and waitForDialog carry one conversion
 * through to the dialog, and assertPlays fires the player surface's callbacks, advances the main
 * looper and checks that the seek bar and time labels follow playback. waitFor polls with real
 * sleeps and throws after 60 seconds.
 */
package com.example.yinleme.zhuanzhuandashi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.FindVideoActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.VideoSpeedActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.VideoToAudioActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.VideoYuLanActivity;
import com.example.yinleme.zhuanzhuandashi.manager.FilesImageManager;
import com.example.yinleme.zhuanzhuandashi.manager.VideoPlayerIJK;
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils;
import com.stub.server.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The success dialog's "继续转换" opens the picker again, "查看" previews the result and plays it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ResultDialogTest {
    /**
     * Started in setUp and stopped in tearDown.
     */
    private ApiServerStandIn server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.grantStorage();
        // Cleared so counters and flags saved by earlier tests do not change the flow.
        SPUtils.getInstance().clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void convertAgainThenLookAtTheVideo() throws Exception {
        // A video under Movies for the picker to list.
        File video = Media.video(new File(Screens.storage(), "Movies"), "a.mp4", 4);
        Activity main = Screens.launch();
        // Opens the speed feature from the home page by its visible text; the picker intent is
        // recorded, not launched.
        Screens.click(main, "视频变速");
        Intent picker = shadowOf(main).getNextStartedActivity();

        VideoSpeedActivity first = pickAndConvert(picker, video);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // dialog_zh_ok_zh is the dialog's "继续转换" button, which must close the dialog, finish the
        // screen and start the picker again.
        dialog.getWindow().findViewById(R.id.dialog_zh_ok_zh).performClick();
        Screens.idle();
        assertFalse(dialog.isShowing());
        assertTrue(first.isFinishing());
        Intent again = shadowOf(first).getNextStartedActivity();
        assertEquals(FindVideoActivity.class.getName(), again.getComponent().getClassName());
        // The new picker intent carries the same type, extension and title extras as the first
        // visit.
        assertEquals("videospeed", again.getStringExtra("type"));
        assertEquals(FilesImageManager.video, again.getStringExtra("end"));
        assertEquals("视频变速", again.getStringExtra("title"));

        // The same video goes through a second time from the restarted picker.
        VideoSpeedActivity second = pickAndConvert(again, video);
        // dialog_zh_ok_look opens the preview of the result just saved.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.dialog_zh_ok_look).performClick();
        Screens.idle();
        Intent look = shadowOf(second).getNextStartedActivity();
        assertEquals(VideoYuLanActivity.class.getName(), look.getComponent().getClassName());
        // The preview gets the result's path as the "path" extra, and the file must exist.
        File result = new File(look.getStringExtra("path"));
        assertTrue(result.isFile());

        VideoYuLanActivity preview = Robolectric.buildActivity(VideoYuLanActivity.class, look).setup().get();
        List<String> texts = Screens.texts(preview.getWindow().getDecorView());
        // The header, format line and size line are checked against the saved file.
        assertTrue(texts.toString(), texts.contains("视频预览") && texts.contains("格式：MP4")
                && texts.contains("大小：" + MyUtils.FormetFileSize(result.length())));
        // The name field starts with the result's file name.
        assertEquals(result.getName(), ((EditText) preview.findViewById(R.id.activity_video_yu_lan_name_edt)).getText().toString());
        // The audio view stays hidden for a video.
        assertFalse(preview.findViewById(R.id.activity_video_yu_lan_andio).isShown());
        // The duration is converted to milliseconds for assertPlays, e.g. 4.0 s gives 4000 ms.
        assertPlays(preview, (long) (Media.duration(result) * 1000));
    }

    @Test
    public void lookAtTheExtractedAudio() throws Exception {
        Media.video(new File(Screens.storage(), "Movies"), "a.mp4", 4);
        Activity main = Screens.launch();
        Screens.click(main, "视频提取音频");
        Intent picker = shadowOf(main).getNextStartedActivity();
        FindVideoActivity find = Robolectric.buildActivity(FindVideoActivity.class, picker).setup().get();
        waitFor(() -> Screens.texts(find.getWindow().getDecorView()).contains("a.mp4"));
        ((RecyclerView) find.findViewById(R.id.activity_find_video_rv)).getChildAt(0).performClick();
        VideoToAudioActivity convert = Robolectric.buildActivity(VideoToAudioActivity.class,
                shadowOf(find).getNextStartedActivity()).setup().get();
        ((EditText) convert.findViewById(R.id.activity_video_to_audio_name)).setText("tone");
        convert.findViewById(R.id.activity_video_to_audio_ok).performClick();
        waitForDialog();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // This dialog's look button is found by its text, 查看音频.
        TextView lookButton = Screens.find(dialog.getWindow().getDecorView(), "查看音频");
        assertNotNull(lookButton);
        lookButton.performClick();
        Screens.idle();
        Intent look = shadowOf(convert).getNextStartedActivity();
        assertEquals(VideoYuLanActivity.class.getName(), look.getComponent().getClassName());
        File result = new File(look.getStringExtra("path"));
        assertEquals(new File(App.APP_DOWN_PATH, "tone.mp3"), result);

        VideoYuLanActivity preview = Robolectric.buildActivity(VideoYuLanActivity.class, look).setup().get();
        List<String> texts = Screens.texts(preview.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("音频预览") && texts.contains("格式：MP3")
                && texts.contains("大小：" + MyUtils.FormetFileSize(result.length())));
        // For audio the audio view is shown and the image view hidden, the reverse of the video
        // case.
        assertTrue(preview.findViewById(R.id.activity_video_yu_lan_andio).isShown());
        assertFalse(preview.findViewById(R.id.activity_video_yu_lan_image).isShown());
        assertPlays(preview, (long) (Media.duration(result) * 1000));
    }

    /** Starts the picker, picks the video, converts at the preset speed and waits for the dialog. */
    private static VideoSpeedActivity pickAndConvert(Intent picker, File video) throws Exception {
        FindVideoActivity find = Robolectric.buildActivity(FindVideoActivity.class, picker).setup().get();
        // The list fills after the screen opens, so the test waits for the file's name to appear.
        waitFor(() -> Screens.texts(find.getWindow().getDecorView()).contains(video.getName()));
        ((RecyclerView) find.findViewById(R.id.activity_find_video_rv)).getChildAt(0).performClick();
        Intent next = shadowOf(find).getNextStartedActivity();
        VideoSpeedActivity speed = Robolectric.buildActivity(VideoSpeedActivity.class, next).setup().get();
        // Without this reset, the second round's waitForDialog would match the first round's
        // dialog, which is still the latest.
        ShadowDialog.reset();
        // Starts the conversion at whatever speed the screen starts with.
        speed.findViewById(R.id.activity_video_speed_ok).performClick();
        waitForDialog();
        return speed;
    }

    private static void waitForDialog() throws Exception {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the success dialog holds dialog_zh_ok_look, so progress or other dialogs do not
            // match.
            return dialog != null && dialog.isShowing() && dialog.getWindow().findViewById(R.id.dialog_zh_ok_look) != null;
        });
    }

    /** Fires the player's surface; the file plays from the start and the bar and time follow it. */
    private static void assertPlays(VideoYuLanActivity preview, long durationMs) throws Exception {
        VideoPlayerIJK player = preview.findViewById(R.id.video_yu_lan_view);
        SurfaceView surface = null;
        // If the player holds more than one SurfaceView, the last one is used.
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof SurfaceView) {
                surface = (SurfaceView) player.getChildAt(i);
            }
        }
        assertNotNull(surface);
        SurfaceHolder holder = surface.getHolder();
        // Calls every callback registered on the fake holder, first surfaceCreated and then
        // surfaceChanged at 320x240, which is what starts the player.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 320, 240);
        }
        Screens.idle();
        SeekBar bar = preview.findViewById(R.id.activity_video_yu_lan_seekBar);
        // The bar's max must be within 100 ms of the file's duration.
        assertEquals(durationMs, bar.getMax(), 100);
        assertEquals(MyUtils.stringForTime2((long) bar.getMax()),
                ((TextView) preview.findViewById(R.id.activity_video_yu_lan_alltime)).getText().toString());
        // getStatus is true while playing; after the pause click below it must be false.
        assertTrue(player.getStatus());

        // Moves the main looper's clock 1.5 s ahead so the progress updates run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor(() -> bar.getProgress() > 0);
        // After 1500 ms, progress must be at least 1400 ms and still short of the end.
        assertTrue("progress " + bar.getProgress(), bar.getProgress() >= 1400 && bar.getProgress() < bar.getMax());
        assertEquals(MyUtils.stringForTime2((long) bar.getProgress()),
                ((TextView) preview.findViewById(R.id.activity_video_yu_lan_nowtime)).getText().toString());

        // Clicking this button while playing pauses playback.
        preview.findViewById(R.id.activity_video_yu_lan_btn).performClick(); // pause
        assertFalse(player.getStatus());
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // A 60-second wall-clock deadline; the loop idles and sleeps 100 ms until the condition
        // holds and throws once the deadline passes.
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
