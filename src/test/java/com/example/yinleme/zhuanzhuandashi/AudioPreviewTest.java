/*
 * Opens the audio preview directly with an intent carrying the file path, in two cases. In one the
 * file's duration is registered with Robolectric's ShadowMediaPlayer, which lets the player open
 * and report a position. In the other the file has no registration, so the player refuses it. The
 * first case checks the title, the times, play and pause, and the share chooser. The second checks
 * the refusal toast and that closing the screen still reaches END on the never-opened player.
 */
package com.example.yinleme.zhuanzhuandashi;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.AudioYuLanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The audio preview (AudioYuLanActivity, extra "path"): plays with its times, pauses, shares; refuses a broken file. */
@RunWith(RobolectricTestRunner.class)
public class AudioPreviewTest {

    @Test
    public void playsPausesAndShares() throws Exception {
        Screens.grantStorage();
        File audio = Media.audio(new File(Screens.storage(), "Music"), "song.mp3", 4);
        // Media.duration returns seconds; the player and progress bar work in milliseconds, so 4.0
        // s becomes 4000.
        int ms = (int) Math.round(Media.duration(audio) * 1000);
        // The device's player knows the file as ffprobe does.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));

        AudioYuLanActivity activity = start(audio);
        assertEquals("song.mp3", text(activity, R.id.activity_audio_yu_lan_title));
        assertTrue(activity.getMediaPlayer().isPlaying());
        assertEquals(ms, ((ProgressBar) activity.findViewById(R.id.activity_audio_yu_lan_progressbar)).getMax());
        // A 4 s track is formatted as minutes and seconds, 00:04.
        assertEquals("00:04", text(activity, R.id.activity_audio_yu_lan_alltime));
        // 1.2 s of the device's clock pass; then the screen's 100 ms ticker reads the position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // Real time lets the ticker run against the advanced position before the views are read.
        Thread.sleep(300);
        Screens.idle();
        assertTrue(((ProgressBar) activity.findViewById(R.id.activity_audio_yu_lan_progressbar)).getProgress() > 0);
        // 1200 ms shows as 00:01, with the partial second dropped.
        assertEquals("00:01", text(activity, R.id.activity_audio_yu_lan_nowtime));

        activity.findViewById(R.id.activity_audio_yu_lan_btn).performClick();
        assertFalse(activity.getMediaPlayer().isPlaying());
        activity.findViewById(R.id.activity_audio_yu_lan_btn).performClick();
        assertTrue(activity.getMediaPlayer().isPlaying());

        activity.findViewById(R.id.activity_audio_yu_lan_fenxiang).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared file goes out as a FileProvider content URI under the package's own
        // .fileprovider authority, not as a plain file path.
        assertEquals(activity.getPackageName() + ".fileprovider", uri.getAuthority());
        assertTrue(uri.toString(), uri.getPath().endsWith("/song.mp3"));
    }

    @Test
    public void anUnplayableFileGetsTheToast() throws Exception {
        Screens.grantStorage();
        File broken = new File(Screens.storage(), "Music/broken.mp3");
        broken.getParentFile().mkdirs();
        // Four arbitrary bytes with no registered media info.
        Files.write(broken.toPath(), new byte[]{1, 2, 3, 4});
        // Nothing is registered for it: the device's player refuses it, as ffprobe does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioYuLanActivity.class)
                .putExtra("path", broken.getPath());
        ActivityController<AudioYuLanActivity> controller =
                Robolectric.buildActivity(AudioYuLanActivity.class, intent).setup();
        AudioYuLanActivity activity = controller.get();
        Screens.idle();
        assertEquals("该音频无法播放!", ShadowToast.getTextOfLatestToast());
        // Clearing the toast log means the next assertion sees the toast from the button click,
        // not the one from opening the screen.
        ShadowToast.reset();
        activity.findViewById(R.id.activity_audio_yu_lan_btn).performClick();
        assertEquals("该音频无法播放!", ShadowToast.getTextOfLatestToast());
        // Leaving the screen: the device's player refuses to stop a player that never opened.
        MediaPlayer player = activity.getMediaPlayer();
        // ASSERT makes any call invalid for the player's state throw. Teardown would therefore
        // fail the test if it stopped a player that never prepared.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        controller.pause().stop().destroy();
        // The player was released on destroy, which leaves it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /**
     * Starts the preview for the file and idles the main looper so the player's opening callbacks
     * have run.
     */
    private static AudioYuLanActivity start(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioYuLanActivity.class)
                .putExtra("path", file.getPath());
        AudioYuLanActivity activity = Robolectric.buildActivity(AudioYuLanActivity.class, intent).setup().get();
        Screens.idle();
        return activity;
    }

    /**
     * Reads the current text of a TextView on the preview screen.
     */
    private static String text(AudioYuLanActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
