/*
 * Exercises the saved-results list (MyFileActivity) and the recent-results strip on the "我的" page.
 * Each test creates real media files with Media and ffmpeg, then registers them through
 * MyUtils.saveData under the "saveVideoList"/"saveAudioList" keys. It opens the screens by
 * capturing the intents they start and building the activities with Robolectric. It then checks
 * row order, renaming, share gating, preview intents and deletion against both the files on disk
 * and the saved lists. setUp clears both lists and sets a non-member before each test.
 */
package com.example.yinleme.zhuanzhuandashi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.MyFileActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.OpenVipActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.VideoYuLanActivity;
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils;
import com.stub.server.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My files (MyFileActivity) and the recent-results strip on the "我的" page. */
@RunWith(RobolectricTestRunner.class)
public class MyFilesTest {
    /**
     * Provides the app's backend for the test and is stopped in tearDown.
     */
    private ApiServerStandIn server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.grantStorage();
        // Clearing both saved lists means that only the results this test creates are listed.
        SPUtils.getInstance().remove("saveVideoList");
        SPUtils.getInstance().remove("saveAudioList");
        // A non-member is needed for the share check, which must lead to the purchase page.
        App.isVip = "0";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabsRenameDeleteShareAndPreview() throws Exception {
        Activity home = Screens.launch();
        // The timestamps fix the order: new.mp4 is one second later, so it is listed first. Kind 1
        // is video and kind 2 is audio.
        long t = System.currentTimeMillis();
        result("old.mp4", t, 1);
        result("new.mp4", t + 1000, 1);
        result("song.mp3", t, 2);

        home.findViewById(R.id.fragment_home_files_layout).performClick();
        // Robolectric records the started intent instead of opening the screen, so the test builds
        // MyFileActivity from it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MyFileActivity.class.getName(), intent.getComponent().getClassName());
        Activity files = Robolectric.buildActivity(MyFileActivity.class, intent).setup().get();
        RecyclerView rv = files.findViewById(R.id.activity_my_file_rv);
        assertEquals(List.of("new.mp4", "old.mp4"), names(rv));
        files.findViewById(R.id.activity_my_file_audio).performClick();
        Screens.idle();
        assertEquals(List.of("song.mp3"), names(rv));
        // Switching back to the video tab makes the row indexes below refer to the video list.
        files.findViewById(R.id.activity_my_file_video).performClick();
        Screens.idle();

        // rename: an empty name is refused, a new one renames the file and the saved entry
        rv.getChildAt(1).findViewById(R.id.item_files_list4_gaiming).performClick();
        Screens.idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText edit = rename.findViewById(R.id.dialog_rename_edit);
        // The rename field is prefilled with the name without its extension; "clip" is saved as
        // "clip.mp4", so the extension is kept.
        assertEquals("old", edit.getText().toString());
        edit.setText("");
        rename.findViewById(R.id.dialog_rename_ok).performClick();
        assertEquals("请输入新文件名", ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());
        edit.setText("clip");
        rename.findViewById(R.id.dialog_rename_ok).performClick();
        Screens.idle();
        assertFalse(rename.isShowing());
        assertTrue(new File(App.APP_DOWN_PATH + "clip.mp4").exists());
        assertFalse(new File(App.APP_DOWN_PATH + "old.mp4").exists());
        // The renamed row keeps its place, because its saved time did not change.
        assertEquals(List.of("new.mp4", "clip.mp4"), names(rv));
        assertTrue(SPUtils.getInstance().getString("saveVideoList").contains(App.APP_DOWN_PATH + "clip.mp4"));
        // a name already taken is refused: the file, the row and the saved entry stay
        rv.getChildAt(1).findViewById(R.id.item_files_list4_gaiming).performClick();
        Screens.idle();
        ((EditText) rename.findViewById(R.id.dialog_rename_edit)).setText("new");
        rename.findViewById(R.id.dialog_rename_ok).performClick();
        Screens.idle();
        assertEquals("重命名失败!", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(App.APP_DOWN_PATH + "clip.mp4").exists());
        assertEquals(List.of("new.mp4", "clip.mp4"), names(rv));
        assertTrue(SPUtils.getInstance().getString("saveVideoList").contains(App.APP_DOWN_PATH + "clip.mp4"));
        rename.findViewById(R.id.dialog_rename_cancel).performClick();

        // share is for VIPs: anyone else is sent to the purchase page
        rv.getChildAt(1).findViewById(R.id.item_files_list4_fenxiang).performClick();
        // With isVip "0", tapping share starts OpenVipActivity instead of sharing.
        assertEquals(OpenVipActivity.class.getName(), shadowOf(files).getNextStartedActivity().getComponent().getClassName());

        // a row opens the preview of its file
        rv.getChildAt(1).findViewById(R.id.item_files_list4_layout).performClick();
        Intent preview = shadowOf(files).getNextStartedActivity();
        assertEquals(VideoYuLanActivity.class.getName(), preview.getComponent().getClassName());
        // The preview intent carries the "type" extra, and the preview screen shows the file name
        // and a format line.
        assertEquals("video", preview.getStringExtra("type"));
        Activity yuLan = Robolectric.buildActivity(VideoYuLanActivity.class, preview).setup().get();
        List<String> shown = Screens.texts(yuLan.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("clip.mp4") && shown.contains("格式：MP4"));

        // delete: the row goes; the file only when the box is ticked
        rv.getChildAt(1).findViewById(R.id.item_files_list4_delete).performClick();
        Screens.idle();
        Dialog delete = ShadowDialog.getLatestDialog();
        CheckBox box = delete.findViewById(R.id.dialog_caozuo2_hint_check);
        // A CheckBox toggles on click, so finding it unticked afterwards proves that the delete
        // box starts ticked.
        box.performClick();
        assertFalse(box.isChecked());
        delete.findViewById(R.id.dialog_caozuo2_hint_ok).performClick();
        Screens.idle();
        // With the box unticked, only the row and the saved entry go and the file stays on disk.
        assertTrue(new File(App.APP_DOWN_PATH + "clip.mp4").exists());
        assertEquals(List.of("new.mp4"), names(rv));
        rv.getChildAt(0).findViewById(R.id.item_files_list4_delete).performClick();
        Screens.idle();
        delete = ShadowDialog.getLatestDialog();
        box = delete.findViewById(R.id.dialog_caozuo2_hint_check);
        // Ticks the box only if it is unticked, so the file is deleted whatever state the box
        // starts in.
        if (!box.isChecked()) {
            box.performClick();
        }
        delete.findViewById(R.id.dialog_caozuo2_hint_ok).performClick();
        Screens.idle();
        assertFalse(new File(App.APP_DOWN_PATH + "new.mp4").exists());
        assertEquals(List.of(), names(rv));
        // Once the last video is removed, the saved list is stored as an empty JSON array.
        assertEquals("[]", SPUtils.getInstance().getString("saveVideoList"));
    }

    @Test
    public void myPageStripShowsRecentResultsAndOpensPreview() throws Exception {
        Activity main = Screens.launch();
        long t = System.currentTimeMillis();
        result("clip.mp4", t, 1);
        // gone.mp4 is saved but its file is then deleted; the strip and the count leave it out, so
        // entries whose files are missing are not shown.
        File gone = result("gone.mp4", t + 500, 1);
        gone.delete();
        Screens.click(main, "我的");
        RecyclerView strip = main.findViewById(R.id.fragment_my_rv);
        assertEquals(List.of("clip.mp4"), stripNames(strip));
        assertEquals("1", ((TextView) main.findViewById(R.id.fragment_my_number)).getText().toString());

        // a result saved meanwhile shows, newest first, when the page is shown again
        Screens.click(main, "首页");
        result("song.mp3", t + 1000, 2);
        Screens.click(main, "我的");
        assertEquals(List.of("song.mp3", "clip.mp4"), stripNames(strip));
        assertEquals("2", ((TextView) main.findViewById(R.id.fragment_my_number)).getText().toString());

        // Row 0 is song.mp3, the newest result, so the preview is opened with type "audio" and the
        // file's full path.
        strip.getChildAt(0).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoYuLanActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("audio", preview.getStringExtra("type"));
        assertEquals(App.APP_DOWN_PATH + "song.mp3", preview.getStringExtra("path"));
        Activity yuLan = Robolectric.buildActivity(VideoYuLanActivity.class, preview).setup().get();
        assertTrue(Screens.texts(yuLan.getWindow().getDecorView()).contains("音频预览"));

        Screens.click(main, "查看全部 >");
        assertEquals(MyFileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A result file in the app's download folder, saved as the conversion screens save theirs. */
    private static File result(String name, long time, int kind) throws Exception {
        File dir = new File(App.APP_DOWN_PATH);
        File file = kind == 1 ? Media.video(dir, name, 1) : Media.audio(dir, name, 1);
        MyUtils.saveData(name, time, name.substring(name.lastIndexOf('.')), kind);
        return file;
    }

    /**
     * Idles first so that pending adapter updates are laid out, then reads the name of each row
     * the RecyclerView currently has as a child.
     */
    private static List<String> names(RecyclerView rv) {
        Screens.idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.item_files_list4_name)).getText().toString());
        }
        return out;
    }

    /**
     * Each strip row must have a name view; a missing one fails here instead of with a
     * NullPointerException.
     */
    private static List<String> stripNames(RecyclerView rv) {
        Screens.idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View name = rv.getChildAt(i).findViewById(R.id.item_my_video_name);
            assertNotNull(name);
            out.add(((TextView) name).getText().toString());
        }
        return out;
    }
}
