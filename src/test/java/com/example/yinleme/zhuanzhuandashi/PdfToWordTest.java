/*
 * Drives PdfToWordActivity end to end under Robolectric against the server from Screens.server().
 * Each test writes a document under Screens.storage(), opens the activity the way the app's
 * pickers do through FilesImageManager.goToZhuanhuan, clicks the start button, then polls the UI
 * until a dialog, toast or saved file shows up. setUp clears SPUtils and resets App's statics so
 * every test begins as a guest. After open() and before the click, App.APP_DOWN_PATH is pointed at
 * downDir so results land where the assertions look. waitFor pumps the main looper and sleeps
 * between checks, giving background work time to post its results.
 */
package com.example.yinleme.zhuanzhuandashi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.PdfToWordActivity;
import com.example.yinleme.zhuanzhuandashi.manager.FilesImageManager;
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage;
import com.stub.server.ApiServerStandIn;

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
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Document conversion (PdfToWordActivity) started by FilesImageManager.goToZhuanhuan: the quota checks, then
 * upload → record → polling → download through the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfToWordTest {
    /**
     * Started in setUp and stopped in tearDown; the quota test also logs a user in against it to
     * get a token.
     */
    private ApiServerStandIn server;
    /**
     * Holds the activity most recently built by open(); the polling test drives its lifecycle
     * through to destroy.
     */
    private ActivityController<PdfToWordActivity> controller;
    /**
     * Output folder under Screens.storage(); conversion tests set App.APP_DOWN_PATH to its path
     * plus a trailing slash.
     */
    private File downDir;

    @Before
    public void setUp() {
        server = Screens.server();
        // utilcode's SPUtils and App's statics outlive a test method: start each as a fresh guest.
        SPUtils.getInstance().clear();
        App.getApp().setToken("");
        App.mianfeiwenjian = 0;
        App.isVip = "0";
        downDir = new File(Screens.storage(), "pdf_out");
        // Created up front so the failure test can call downDir.list(), which returns null for a
        // folder that does not exist.
        downDir.mkdirs();
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp; the next test starts its own.
        server.stop();
    }

    @Test
    public void guestConvertsAPdfAndTheResultIsSaved() throws Exception {
        // A small text body that begins with a PDF header; its bytes are compared with the
        // downloaded result below.
        File pdf = document("report.pdf", "%PDF-1.4\n1 0 obj << /Type /Page >> endobj\n%%EOF\n");
        // convert itself asserts the title, the 下载完成 dialog, the 下载成功! toast and that report.docx
        // exists.
        File result = convert("PDF转Word", pdf, "report.docx");
        // The stand-in conversion hands the uploaded document back under the target name.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(result.toPath()));
    }

    @Test
    public void anotherTitleGivesItsOwnFormat() throws Exception {
        // Only convert's own checks run here: the TXT title is shown and the result is saved as
        // notes.pdf rather than .docx.
        convert("TXT转PDF", document("notes.txt", "notes"), "notes.pdf");
    }

    @Test
    public void aFailedConversionShowsTheFailurePath() throws Exception {
        // A zero-byte file; this test expects the run to end on the 转换失败! path.
        File empty = document("empty.pdf", "");
        PdfToWordActivity activity = open("PDF转Word", empty);
        // Set before the click so that anything saved would land in downDir, which must still be
        // empty at the end.
        App.APP_DOWN_PATH = downDir.getPath() + "/";
        activity.findViewById(R.id.activity_pdf_to_word_start).performClick();
        // waitFor returns false after about a minute instead of throwing, so the assert message
        // reports the last toast seen.
        boolean failed = waitFor(() -> "转换失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("转换失败 toast, last: " + ShadowToast.getTextOfLatestToast(), failed);
        // The latest dialog is the progress dialog; on failure it must be dismissed, not left
        // open.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_pdf_to_word_redown).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_pdf_to_word_hint).getVisibility());
        // No partial or empty output may be written after a failed conversion.
        assertEquals(0, downDir.list().length);
    }

    @Test
    public void leavingDuringTheConversionStopsItsPolling() throws Exception {
        File pdf = document("away.pdf", "%PDF-1.4\n%%EOF\n");
        PdfToWordActivity activity = open("PDF转Word", pdf);
        App.APP_DOWN_PATH = downDir.getPath() + "/";
        activity.findViewById(R.id.activity_pdf_to_word_start).performClick();
        // getMDisposable is non-null once polling has started; waiting for it ensures there is
        // something to cancel.
        assertTrue("polling", waitFor(() -> activity.getMDisposable() != null));
        // The reference is kept so its state can be checked after the activity is gone.
        Disposable polling = activity.getMDisposable();
        // Runs the activity through pause, stop and destroy; the polling subscription must be
        // disposed by then.
        controller.pause().stop().destroy();
        assertTrue(polling.isDisposed());
    }

    @Test
    public void quotaChecksStopAtTheirLimits() throws Exception {
        File pdf = document("small.pdf", "%PDF-1.4\n%%EOF\n");
        // A guest who has used the free conversion gets the membership sheet.
        SPUtils.getInstance().put("youkecishu", 1);
        PdfToWordActivity activity = open("PDF转Word", pdf);
        activity.findViewById(R.id.activity_pdf_to_word_start).performClick();
        // Polls until the latest dialog is showing and contains the membership sheet's view.
        assertTrue("VIP sheet for the guest", waitFor(() -> shows(R.id.dialog_huiyuan_open)));

        // A guest still within the count, with a file over the guest size limit, gets the size hint.
        SPUtils.getInstance().put("youkecishu", 0);
        // A new file beside small.pdf; setLength grows it without writing content, one byte past
        // App.youkelimit megabytes (a limit of 5 would give 5242881 bytes).
        File big = new File(pdf.getParentFile(), "big.pdf");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(App.youkelimit * 1024L * 1024L + 1);
        }
        // open() builds a new activity and replaces controller; the earlier activity stays as it
        // was.
        activity = open("PDF转Word", big);
        activity.findViewById(R.id.activity_pdf_to_word_start).performClick();
        assertTrue("size hint for the guest", waitFor(() -> shows(R.id.dialog_size_hint_text)));

        // A logged-in member without VIP who has used the free conversion gets the membership sheet too.
        String phone = "13800000003";
        // Asks for a login code, then logs in with the code the server recorded for that phone and
        // stores the returned token in App.
        ApiManage.getApi().getCode(phone, "login").blockingFirst();
        App.getApp().setToken(ApiManage.getApi().getLoginInfor(phone, server.lastSmsCode(phone),
                App.getApp().getAppChannel(), AppUtils.getAppPackageName()).blockingFirst().getData().getUserInfo().getToken());
        // usercishu is the signed-in user's counter, set here so the free conversion counts as
        // used.
        SPUtils.getInstance().put("usercishu", 1);
        activity = open("PDF转Word", pdf);
        activity.findViewById(R.id.activity_pdf_to_word_start).performClick();
        final Activity member = activity;
        // Also checks the start button is still on the member's activity while the sheet shows.
        assertTrue("VIP sheet for the member", waitFor(() -> shows(R.id.dialog_huiyuan_open)
                && member.findViewById(R.id.activity_pdf_to_word_start) != null));
        // Logging in alone must not change App.isVip from its reset value.
        assertEquals("0", App.isVip);
    }

    /** Converts file under title to the progress dialog's 下载完成 and returns the saved result, named resultName. */
    private File convert(String title, File file, String resultName) throws Exception {
        PdfToWordActivity activity = open(title, file);
        App.APP_DOWN_PATH = downDir.getPath() + "/";
        // The title passed to goToZhuanhuan must appear among the texts on the activity's screen.
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains(title));
        activity.findViewById(R.id.activity_pdf_to_word_start).performClick();
        // Matches only once the latest dialog no longer shows the upload text and shows 下载完成; on
        // timeout the ternary gives null so the assertNotNull below fails with its message.
        Dialog progress = waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "正在上传文件…") == null
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("下载完成"))
                ? ShadowDialog.getLatestDialog() : null;
        assertNotNull("the progress dialog reaches 下载完成", progress);
        assertTrue(Screens.texts(progress.getWindow().getDecorView()).contains(title));
        // The toast shown last must be the download success message.
        assertEquals("下载成功!", ShadowToast.getTextOfLatestToast());
        // The result is looked up by the expected name in downDir, so a wrong extension fails
        // here.
        File result = new File(downDir, resultName);
        assertTrue(resultName, result.exists());
        return result;
    }

    /** Opens the conversion as the pickers do: goToZhuanhuan from a screen of the app. */
    private PdfToWordActivity open(String title, File file) throws Exception {
        // Storage is granted before every open so the activity can read the document.
        Screens.grantStorage();
        // A bare Activity run through setup acts as the caller; Robolectric records the intent it
        // starts instead of launching it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FilesImageManager.getInstance().goToZhuanhuan(caller, title, "", file.getPath());
        // The intent goToZhuanhuan started, which is then used to build the real activity.
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(PdfToWordActivity.class.getName(), next.getComponent().getClassName());
        // setup runs create, start and resume, and the controller is kept for the lifecycle test.
        controller = Robolectric.buildActivity(PdfToWordActivity.class, next).setup();
        // Lets work posted during startup run before the test clicks anything.
        Screens.idle();
        return controller.get();
    }

    private static File document(String name, String content) throws Exception {
        // Every document goes to a Documents folder under the test storage, created if missing.
        File file = new File(Screens.storage(), "Documents/" + name);
        file.getParentFile().mkdirs();
        // ISO-8859-1 maps each char to one byte, so the content is written byte for byte; empty
        // content gives a zero-byte file.
        Files.write(file.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }

    private static boolean shows(int id) {
        // Only the most recent dialog is looked at; older dialogs still open are ignored.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 600 rounds of idling, checking and sleeping 100 ms, so about 60 seconds before
        // giving up.
        for (int i = 0; i < 600; i++) {
            Screens.idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
