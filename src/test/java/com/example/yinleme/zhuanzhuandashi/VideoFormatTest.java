package com.example.yinleme.zhuanzhuandashi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.FindVideoActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.VideoDetailsActivity;
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage;
import com.stub.server.ApiServerStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 视频格式转换 and the fixed conversions: home → FindVideoActivity → VideoDetailsActivity → ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class VideoFormatTest {
    /**
     * Created fresh in setUp and stopped in tearDown, so each test gets its own server on the
     * configured port.
     */
    private ApiServerStandIn server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.grantStorage();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void formatGridDialogsAndConversion() throws Exception {
        File movies = new File(Screens.storage(), "Movies");
        // Built with ffmpeg: a 640x480, 25 fps test pattern with a sine audio track, 3 s long.
        video640(new File(movies, "big.mp4"));
        Activity home = Screens.launch();
        // The app's own name on the header reads the same as the tile, so the tile is taken by its id.
        home.findViewById(R.id.fragment_home_videozh_layout).performClick();
        Screens.idle();
        // Robolectric records the started activity but does not create it, so pickFirst builds it
        // from this intent.
        Intent find = shadowOf(home).getNextStartedActivity();
        assertEquals("videoformat", find.getStringExtra("type"));
        Activity details = pickFirst(find);
        // The size and frame labels fill in once the source has been read; they match the
        // generated 640x480 at 25 fps.
        waitFor(() -> "640X480".equals(text(details, R.id.activity_video_details_size)));
        assertEquals("25", text(details, R.id.activity_video_details_frame));

        // The preview loads once its surface reports in.
        SurfaceView surface = surfaceOf(details.findViewById(R.id.video_view));
        // Reporting a 640x480 surface lets the preview load. The seek bar's maximum then grows
        // past 2500, a bound under the clip's 3 s length in milliseconds.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceChanged(surface.getHolder(), 0, 640, 480);
        }
        SeekBar bar = details.findViewById(R.id.activity_video_details_seekBar);
        waitFor(() -> bar.getMax() > 2500);

        List<String> shown = Screens.texts(details.getWindow().getDecorView());
        // All ten target formats must be listed in the grid.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("mp4", "avi", "mkv", "mov", "flv", "wmv", "mpg", "ts", "3gp", "gif")));
        // gif takes no frame rate nor bit rate, 3gp no resolution.
        Screens.click(details, "gif");
        // The visibility checks run after gif, then 3gp, then mkv. They show that each click
        // recomputes which option rows are visible: the resolution row is hidden for 3gp and comes
        // back for mkv.
        assertEquals(View.GONE, details.findViewById(R.id.activity_video_details_frame_layout).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.activity_video_details_bit_layout).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.activity_video_details_fenbianlv_layout).getVisibility());
        Screens.click(details, "3gp");
        assertEquals(View.GONE, details.findViewById(R.id.activity_video_details_fenbianlv_layout).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.activity_video_details_frame_layout).getVisibility());
        Screens.click(details, "mkv");
        assertEquals(".mkv", text(details, R.id.activity_video_details_name_end));
        assertEquals(View.VISIBLE, details.findViewById(R.id.activity_video_details_fenbianlv_layout).getVisibility());

        details.findViewById(R.id.activity_video_details_fenbianlv_layout).performClick();
        Screens.idle();
        // The resolution dialog lists its title and the source's size plus smaller sizes. The
        // chosen size is written back into the screen's size label.
        List<String> sizes = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(sizes.toString(), sizes.containsAll(Arrays.asList("分辨率", "640X480", "480X360", "320X240")));
        clickIn(ShadowDialog.getLatestDialog(), "480X360");
        assertEquals("480X360", text(details, R.id.activity_video_details_size));
        details.findViewById(R.id.activity_video_details_frame_layout).performClick();
        Screens.idle();
        clickIn(ShadowDialog.getLatestDialog(), "30");
        assertEquals("30", text(details, R.id.activity_video_details_frame));

        ((EditText) details.findViewById(R.id.activity_video_details_name)).setText("fmt");
        Screens.click(details, "开始转换");
        Dialog ok = waitForOkDialog();
        assertTrue(Screens.texts(ok.getWindow().getDecorView()).contains("查看视频"));

        File out = new File(App.APP_DOWN_PATH + "fmt.mkv");
        JSONObject probe = Media.probe(out);
        // For Matroska output, ffprobe's format_name contains "matroska".
        assertTrue(probe.getJSONObject("format").getString("format_name").contains("matroska"));
        JSONObject video = videoStream(probe);
        assertEquals(480, video.getInt("width"));
        assertEquals(360, video.getInt("height"));
        assertEquals("30/1", video.getString("r_frame_rate"));
        // The saved list is one string, so this is a substring check for the output path.
        assertTrue(savedList("saveVideoList").contains(out.getPath()));
        waitFor(() -> doneRecords("视频格式转换") == 1);
    }

    @Test
    public void fixedConversionsTakeTheTargetFromTheTitle() throws Exception {
        Media.video(new File(Screens.storage(), "Movies"), "a.mov", 3);
        Media.audio(new File(Screens.storage(), "Music"), "a.m4a", 3);
        Activity home = Screens.launch();
        // Read after launch and before any conversion. guestConversions also asserts that no one
        // is logged in.
        int guestRuns = guestConversions();

        // tile MOV转MP4: only .mov files, the grid holds mp4 alone
        Screens.click(home, "MOV转MP4");
        // The type and end extras the tile sets tell the picker what to list: only .mov files
        // here.
        Intent find = shadowOf(home).getNextStartedActivity();
        assertEquals("movtomp4", find.getStringExtra("type"));
        assertEquals(".mov", find.getStringExtra("end"));
        Activity details = pickFirst(find);
        assertEquals("MOV转MP4", text(details, R.id.activity_video_details_title));
        // The fixed conversion's grid holds a single entry, mp4.
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.activity_video_details_rv)).getAdapter().getItemCount());
        assertEquals(".mp4", text(details, R.id.activity_video_details_name_end));
        waitFor(() -> "320X240".equals(text(details, R.id.activity_video_details_size)));
        ((EditText) details.findViewById(R.id.activity_video_details_name)).setText("mov1");
        Screens.click(details, "开始转换");
        waitForOkDialog();
        JSONObject probe = Media.probe(new File(App.APP_DOWN_PATH + "mov1.mp4"));
        assertTrue(probe.getJSONObject("format").getString("format_name").contains("mp4"));
        assertEquals(320, videoStream(probe).getInt("width"));
        waitFor(() -> doneRecords("MOV转MP4") == 1);

        // home list row M4A转WAV: the source is audio, the target wav; no video options
        Screens.click(home, "M4A转WAV");
        find = shadowOf(home).getNextStartedActivity();
        assertEquals(".m4a", find.getStringExtra("end"));
        Activity wav = pickFirst(find);
        assertEquals(".wav", text(wav, R.id.activity_video_details_name_end));
        assertEquals(View.GONE, wav.findViewById(R.id.activity_video_details_fenbianlv_layout).getVisibility());
        assertEquals(View.GONE, wav.findViewById(R.id.activity_video_details_frame_layout).getVisibility());
        // Waits until the dialog the screen showed on opening has closed, so the click below
        // reaches the screen itself.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) wav.findViewById(R.id.activity_video_details_name)).setText("m4a1");
        Screens.click(wav, "开始转换");
        Dialog ok = waitForOkDialog();
        assertTrue(Screens.texts(ok.getWindow().getDecorView()).contains("查看音频"));
        File out = new File(App.APP_DOWN_PATH + "m4a1.wav");
        probe = Media.probe(out);
        assertEquals("wav", probe.getJSONObject("format").getString("format_name"));
        // Exactly one stream means the wav file carries audio only, and its length stays at the
        // source's 3 s within 0.2 s.
        assertEquals(1, probe.getJSONArray("streams").length());
        assertEquals(3.0, Media.duration(out), 0.2);
        assertTrue(savedList("saveAudioList").contains(out.getPath()));
        // Two successful guest conversions (mov1.mp4 and m4a1.wav) should raise the device counter
        // by two.
        waitFor(() -> doneRecords("M4A转WAV") == 1);
        // a guest's conversions are counted on the device
        assertEquals(guestRuns + 2, guestConversions());
    }

    @Test
    public void emptyNameIsRefusedAndAFailedRunIsReportedAndRecorded() throws Exception {
        File movies = new File(Screens.storage(), "Movies");
        movies.mkdirs();
        // 20 KiB of zero bytes named .mov: the picker lists it by extension, but conversion of it
        // fails.
        try (FileOutputStream junk = new FileOutputStream(new File(movies, "bad.mov"))) {
            junk.write(new byte[20 * 1024]);
        }
        Activity home = Screens.launch();
        Screens.click(home, "MOV转MP4");
        Activity details = pickFirst(shadowOf(home).getNextStartedActivity());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) details.findViewById(R.id.activity_video_details_name)).setText("");
        Screens.click(details, "开始转换");
        // An empty name is rejected with a toast before any conversion starts.
        assertEquals("请输入文件名!", ShadowToast.getTextOfLatestToast());

        int guestRuns = guestConversions();
        ((EditText) details.findViewById(R.id.activity_video_details_name)).setText("bad");
        Screens.click(details, "开始转换");
        // A failed run shows the failure toast, leaves no output and no saved path, and is
        // recorded with done "0" only. The guest counter stays the same, so only successful runs
        // are counted.
        waitFor(() -> "转换失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(App.APP_DOWN_PATH + "bad.mp4").exists());
        assertFalse(savedList("saveVideoList").contains("bad.mp4"));
        waitFor(() -> records("MOV转MP4", "0") == 1);
        assertEquals(0, doneRecords("MOV转MP4"));
        assertEquals(guestRuns, guestConversions());
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the picker the home screen started and picks the first listed file. */
    private Activity pickFirst(Intent findIntent) throws Exception {
        // The intent must point at the picker before it is built by hand.
        assertEquals(FindVideoActivity.class.getName(), findIntent.getComponent().getClassName());
        Activity find = Robolectric.buildActivity(FindVideoActivity.class, findIntent).setup().get();
        RecyclerView rv = find.findViewById(R.id.activity_find_video_rv);
        // The picker's list may fill after setup, so the test waits for at least one row before
        // clicking.
        waitFor(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        Screens.idle();
        Intent next = shadowOf(find).getNextStartedActivity();
        // The click should queue VideoDetailsActivity with a path extra; it is then built by hand
        // like the picker.
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("path"));
        return Robolectric.buildActivity(VideoDetailsActivity.class, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void clickIn(Dialog dialog, String text) {
        View view = Screens.find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Climbs from the view with the matching text to its first clickable ancestor, which takes
        // the click.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.idle();
    }

    /**
     * Only the player's direct children are searched; the first SurfaceView found is returned.
     */
    private static SurfaceView surfaceOf(ViewGroup player) {
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof SurfaceView) {
                return (SurfaceView) player.getChildAt(i);
            }
        }
        throw new AssertionError("no surface in the player");
    }

    private static Dialog waitForOkDialog() throws Exception {
        // The success dialog is recognised by its 转换成功 text among the shown views, not just by
        // being the latest dialog.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && Screens.texts(d.getWindow().getDecorView()).contains("转换成功");
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the first stream whose codec_type is video, and fails if there is none.
     */
    private static JSONObject videoStream(JSONObject probe) throws Exception {
        for (int i = 0; i < probe.getJSONArray("streams").length(); i++) {
            JSONObject stream = probe.getJSONArray("streams").getJSONObject(i);
            if ("video".equals(stream.getString("codec_type"))) {
                return stream;
            }
        }
        throw new AssertionError("no video stream in " + probe);
    }

    private static String savedList(String key) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(key);
    }

    private static int guestConversions() {
        // The counter only means guest runs while no one is logged in, so an empty token is
        // asserted first. The count defaults to 0 when nothing is stored.
        assertEquals("", App.getApp().getToken());
        return com.blankj.utilcode.util.SPUtils.getInstance().getInt("youkecishu", 0);
    }

    /** Finished conversions of this kind the server stand-in holds for this device. */
    private static int doneRecords(String handleType) {
        return records(handleType, "1");
    }

    private static int records(String handleType, String done) {
        return ApiManage.getApi().getCount(App.getApp().getImei(), handleType, done, "0").blockingFirst().getData();
    }

    private static void video640(File out) throws Exception {
        out.getParentFile().mkdirs();
        Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=size=640x480:rate=25:duration=3", "-f", "lavfi", "-i", "sine=duration=3", "-shortest",
                out.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // The condition is checked after each run of the main looper, every 100 ms, for up to 60
        // s; after that an AssertionError "timed out" is thrown.
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            Screens.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(100);
        }
    }
}
