/*
 * Drives the video-to-audio feature end to end. Tests make files in the emulated storage, open
 * FindVideoActivity from the home tile with openPicker, which waits for the scan to finish, and
 * build VideoToAudioActivity from the intent the picker starts. convertTo names the output,
 * optionally picks a format chip, presses OK and waits for the success dialog, returning the file
 * it expects in APP_DOWN_PATH. Outputs are probed with Media and server counts are read through
 * ApiManage. A fresh server per test and cleared SPUtils let the counts start from zero.
 */
package com.example.yinleme.zhuanzhuandashi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.FindVideoActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.VideoToAudioActivity;
import com.example.yinleme.zhuanzhuandashi.manager.FilesImageManager;
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage;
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
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tile 视频提取音频 → FindVideoActivity → VideoToAudioActivity → ffmpeg → success dialog. */
@RunWith(RobolectricTestRunner.class)
public class VideoToAudioTest {
    /**
     * Started in setUp and stopped in tearDown for each test.
     */
    private ApiServerStandIn server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.grantStorage();
        // Resets youkecishu and usercishu, so each getInt defaults to 0 at the start.
        SPUtils.getInstance().clear();
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included.
        server.stop();
    }

    @Test
    public void extractsMp3AndWavFromThePickedVideo() throws Exception {
        File movies = new File(Screens.storage(), "Movies");
        // Only a.mp4 should be listed: b.mp3 is audio, and tiny.mp4 holds just 100 bytes.
        File video = Media.video(movies, "a.mp4", 4);
        Media.audio(new File(Screens.storage(), "Music"), "b.mp3", 4); // not a video: not listed
        try (FileOutputStream out = new FileOutputStream(new File(movies, "tiny.mp4"))) {
            out.write(new byte[100]); // 10 KiB or less: not listed
        }

        FindVideoActivity find = openPicker(Screens.launch(), "视频提取音频");
        RecyclerView rv = find.findViewById(R.id.activity_find_video_rv);
        List<String> shown = Screens.texts(find.getWindow().getDecorView());
        // Exactly one file is found, and it is a.mp4.
        assertTrue(shown.toString(), shown.contains("已找到1个文件") && shown.contains("a.mp4"));
        assertFalse(shown.toString(), shown.contains("b.mp3") || shown.contains("tiny.mp4"));

        rv.getChildAt(0).performClick();
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals(VideoToAudioActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), next.getStringExtra("path"));
        VideoToAudioActivity convert = Robolectric.buildActivity(VideoToAudioActivity.class, next).setup().get();
        Screens.idle();

        EditText name = convert.findViewById(R.id.activity_video_to_audio_name);
        // An empty name must be refused with a toast before any conversion starts.
        name.setText("");
        convert.findViewById(R.id.activity_video_to_audio_ok).performClick();
        Screens.idle();
        assertEquals("请输入文件名!", ShadowToast.getTextOfLatestToast());
        // The half second gives a wrongly started conversion time to write a file, so the
        // empty-folder check below means something.
        Thread.sleep(500);
        // list() gives null when the folder does not exist yet, which also counts as nothing
        // saved.
        String[] saved = new File(App.APP_DOWN_PATH).list();
        assertTrue("nothing converted", saved == null || saved.length == 0);

        // A typed extension of the chosen format is not doubled.
        File mp3 = convertTo(convert, "song.mp3", null);
        // The mp3 chip is left as it is, and "song.mp3" must come out as song.mp3, matching the
        // name convertTo expects.
        JSONObject probe = Media.probe(mp3);
        assertEquals("mp3", probe.getJSONObject("format").getString("format_name"));
        assertEquals(1, probe.getJSONArray("streams").length());
        assertEquals("audio", probe.getJSONArray("streams").getJSONObject(0).getString("codec_type"));
        // The 4 s source gives about 4 s of audio, allowing 0.3 s either way.
        assertEquals(4.0, Media.duration(mp3), 0.3);

        // Clicking the wav chip changes the format, so "song2" gets .wav appended.
        File wav = convertTo(convert, "song2", "wav");
        probe = Media.probe(wav);
        assertEquals("wav", probe.getJSONObject("format").getString("format_name"));
        assertEquals("audio", probe.getJSONArray("streams").getJSONObject(0).getString("codec_type"));
        assertEquals(4.0, Media.duration(wav), 0.3);

        // Both conversions are recorded and marked done on the server; a guest's count goes up.
        String imei = App.getApp().getImei();
        // Both successful runs counted with "1" as the third argument; polled because the records
        // arrive after the dialogs.
        waitFor(() -> ApiManage.getApi().getCount(imei, "视频提取音频", "1", "1").blockingFirst().getData() == 2);
        // No token is set in this test, so the runs count under youkecishu only.
        assertEquals(2, SPUtils.getInstance().getInt("youkecishu", 0));
        assertEquals(0, SPUtils.getInstance().getInt("usercishu", 0));

        // A run that fails after ones that succeeded says so and saves nothing.
        assertTrue(video.delete());
        ((EditText) convert.findViewById(R.id.activity_video_to_audio_name)).setText("song3");
        // The wav chip is still chosen, so a result would be song3.wav, and that file must not
        // appear.
        convert.findViewById(R.id.activity_video_to_audio_ok).performClick();
        waitFor(() -> "转换失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(App.APP_DOWN_PATH + "song3.wav").exists());
        // The failed run leaves youkecishu at 2.
        assertEquals(2, SPUtils.getInstance().getInt("youkecishu", 0));
    }

    @Test
    public void leavingStopsThePreviewTickerAndTheConversion() throws Exception {
        // The picker needs a listed video for its first row to exist.
        Media.video(new File(Screens.storage(), "Movies"), "a.mp4", 4);
        FindVideoActivity find = openPicker(Screens.launch(), "视频提取音频");
        ((RecyclerView) find.findViewById(R.id.activity_find_video_rv)).getChildAt(0).performClick();
        ActivityController<VideoToAudioActivity> controller =
                Robolectric.buildActivity(VideoToAudioActivity.class, shadowOf(find).getNextStartedActivity()).setup();
        VideoToAudioActivity convert = controller.get();
        // Starts the preview, so getMDisposable holds a ticker to check.
        convert.findViewById(R.id.activity_video_to_audio_btn).performClick();
        Disposable ticker = convert.getMDisposable();
        // Cleared so that only dialogs raised after this point count.
        ShadowDialog.reset();
        ((EditText) convert.findViewById(R.id.activity_video_to_audio_name)).setText("late");
        // A conversion is started, and the screen is destroyed right after, before it can finish.
        convert.findViewById(R.id.activity_video_to_audio_ok).performClick();
        controller.pause().stop().destroy();
        assertTrue(ticker.isDisposed());
        // Gives a conversion still running after destroy time to post its result; the idle then
        // runs anything it posted.
        Thread.sleep(3000);
        Screens.idle();
        // No result dialog comes up over the closed screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || dialog.getWindow().findViewById(R.id.dialog_zh_ok_look) == null);
    }

    @Test
    public void pickerShowsNoFileStateWhenThereAreNoVideos() throws Exception {
        // Only an audio file exists, so the picker should list nothing.
        Media.audio(new File(Screens.storage(), "Music"), "b.mp3", 4);

        FindVideoActivity find = openPicker(Screens.launch(), "视频提取音频");
        List<String> shown = Screens.texts(find.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("已找到0个文件"));
        // The no-file view is shown and the list is hidden.
        assertTrue(find.findViewById(R.id.activity_find_video_no_file).isShown());
        assertFalse(find.findViewById(R.id.activity_find_video_rv).isShown());
    }

    /** Clicks a home tile and starts the picker it asks for; waits until the scan is done. */
    private static FindVideoActivity openPicker(Activity main, String tile) throws Exception {
        // The tile click only records an intent; the picker is built from it below.
        Screens.click(main, tile);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FindVideoActivity.class.getName(), intent.getComponent().getClassName());
        // The "end" extra must equal FilesImageManager.video.
        assertEquals(FilesImageManager.video, intent.getStringExtra("end"));
        FindVideoActivity find = Robolectric.buildActivity(FindVideoActivity.class, intent).setup().get();
        // Waits for 扫描完成 in the window before checking the progress bar.
        waitFor(() -> Screens.texts(find.getWindow().getDecorView()).contains("扫描完成"));
        ProgressBar progress = find.findViewById(R.id.activity_find_video_progress);
        // A finished scan leaves the bar at 100 and hidden.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShown());
        return find;
    }

    /** Names the output, picks a format chip (null keeps the current one), starts and waits for the dialog. */
    private static File convertTo(VideoToAudioActivity convert, String fileName, String format) throws Exception {
        // With null, no chip is clicked and whichever format is current stays.
        if (format != null) {
            Screens.click(convert, format);
        }
        // Without the reset, the previous call's success dialog would end the wait at once.
        ShadowDialog.reset();
        ((EditText) convert.findViewById(R.id.activity_video_to_audio_name)).setText(fileName);
        convert.findViewById(R.id.activity_video_to_audio_ok).performClick();
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing()
                    && dialog.getWindow().findViewById(R.id.dialog_zh_ok_look) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = Screens.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("转换成功") && texts.contains("查看音频"));
        // The expected extension follows the chip: for "song2" and "wav" the file is song2.wav,
        // and "song.mp3" with null stays song.mp3.
        String ext = "." + (format == null ? "mp3" : format);
        File out = new File(App.APP_DOWN_PATH + (fileName.endsWith(ext) ? fileName : fileName + ext));
        assertTrue(out + " exists", out.isFile());
        // Dismissed so the next call starts with no dialog showing.
        dialog.dismiss();
        return out;
    }

    /**
     * Polls every 100 ms for up to 60 s, idling the looper between checks, and throws
     * AssertionError on timeout.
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
