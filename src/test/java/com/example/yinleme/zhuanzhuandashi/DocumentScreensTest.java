/*
 * Covers several document-side pieces: the media scans, the notification helper, the document list
 * in batch and single modes, the CAD options screen, and tools that only show a title and a file
 * name. Test files are written as plain text into Documents under shared storage. Their content is
 * just what the code under test reads, such as page objects or an /Encrypt entry. Each list screen
 * is opened by openList, which waits for rows and lays out the RecyclerView so rows can be found
 * by text and clicked. The VIP statics are static state and are reset in setUp so every test
 * starts without batch rights.
 */
package com.example.yinleme.zhuanzhuandashi;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.CadToImageActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.FileListActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.FindAudioActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.PdfCompressActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.PdfMergeActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.PdfSignActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.PdfSplitActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.PdfToImageActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.PdfToWordActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.TbsWebviewActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.UnZipListActivity;
import com.example.yinleme.zhuanzhuandashi.bean.FileInForBean;
import com.example.yinleme.zhuanzhuandashi.manager.FilesImageManager;
import com.example.yinleme.zhuanzhuandashi.manager.MyNotificationManager;
import com.example.yinleme.zhuanzhuandashi.manager.SearchFileManger;
import com.example.yinleme.zhuanzhuandashi.utils.ScanFileCountUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The document list (FileListActivity with FileListAdapter), the CAD options screen, the name-only document tools,
 * and the public scan and notification calls.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentScreensTest {
    /**
     * The Documents folder under shared storage that write() fills; it is recreated for each test.
     */
    private File docs;

    @Before
    public void setUp() {
        Screens.grantStorage();
        docs = new File(Screens.storage(), "Documents");
        docs.mkdirs();
        // Static fields are shared across tests, so both are set here. With these values a second
        // checked row in batch mode brings up the batch-rights dialog.
        App.isVip = "0";
        App.VipPiLiang = 0;
    }

    @Test
    public void scansQueueTheMediaAndTellTheHandler() throws Exception {
        // The scans must find files in subfolders and with an upper-case extension. notes.txt,
        // written next, is matched by neither scan.
        File video = Media.video(new File(Screens.storage(), "DCIM"), "clip.mp4", 2);
        File audio = Media.audio(new File(Screens.storage(), "Music/old"), "tune.MP3", 2);
        write("notes.txt", "text");
        // The scans look only at mounted storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Runs each scan with its own handler and queue so the two results cannot mix.
        for (boolean scanVideo : new boolean[]{true, false}) {
            List<Message> messages = new ArrayList<>();
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // The looper recycles a message once handleMessage returns, so a copy is kept.
                    messages.add(Message.obtain(msg));
                }
            };
            ConcurrentLinkedQueue<File> queue = new ConcurrentLinkedQueue<>();
            if (scanVideo) {
                SearchFileManger.scanVideoFile(handler, queue, null);
            } else {
                SearchFileManger.scanAudioFile(handler, queue);
            }
            // Polls for up to about 10 s (100 rounds of 100 ms) until the last message received is
            // SCAN_FINISH.
            for (int i = 0; i < 100 && (messages.isEmpty() || messages.get(messages.size() - 1).what != ScanFileCountUtil.SCAN_FINISH); i++) {
                Thread.sleep(100);
                Screens.idle();
            }
            File found = scanVideo ? video : audio;
            assertEquals(1, queue.size());
            assertEquals(found, queue.peek());
            // Exactly one SCAN_FILE for the one matching file, then SCAN_FINISH, whose arg1 and
            // map entry both count that file.
            assertEquals(2, messages.size());
            assertEquals(ScanFileCountUtil.SCAN_FILE, messages.get(0).what);
            assertEquals(found, messages.get(0).obj);
            Message finish = messages.get(1);
            assertEquals(ScanFileCountUtil.SCAN_FINISH, finish.what);
            assertEquals(1, finish.arg1);
            assertEquals(1, (int) ((Map<?, ?>) finish.obj).get(scanVideo ? "video" : "audio"));
        }
    }

    @Test
    public void notificationIsPosted() {
        Context app = RuntimeEnvironment.getApplication();
        // FLAG_IMMUTABLE lets the PendingIntent be created when the runtime requires a mutability
        // flag.
        PendingIntent open = PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        MyNotificationManager.getInstance().create("转换完成", "report.docx 已保存", open);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("转换完成", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("report.docx 已保存", shadowOf(posted.get(0)).getContentText().toString());
        assertEquals(open, posted.get(0).contentIntent);
        assertNotNull(manager.getNotificationChannel(posted.get(0).getChannelId()));

        // a download's: its own title, an icon, a channel that exists and progress out of 100
        MyNotificationManager.getInstance().createDownLoad("正在下载", "report.docx");
        MyNotificationManager.getInstance().setDownNotifProgress(40);
        // The download notification is looked up under id 10086 on the notification manager.
        Notification down = shadowOf(manager).getNotification(10086);
        assertEquals("正在下载", shadowOf(down).getContentTitle().toString());
        assertNotNull(down.getSmallIcon());
        assertNotNull(manager.getNotificationChannel(down.getChannelId()));
        assertEquals(100, down.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals(40, down.extras.getInt(Notification.EXTRA_PROGRESS));
    }

    @Test
    public void fileListListsCountsAndHandsOnThroughTheConversion() throws Exception {
        // Written as text: a Pages entry with /Count 2 and two Page objects make a two-page PDF
        // for the page count read later. locked.pdf carries an /Encrypt entry in its trailer.
        File a = write("a.pdf", "%PDF-1.4\n1 0 obj << /Type /Pages /Count 2 >>\n2 0 obj << /Type /Page >>\n3 0 obj << /Type /Page >>\n%%EOF");
        File locked = write("locked.pdf", "%PDF-1.4\ntrailer << /Encrypt 5 0 R >>\n%%EOF");
        write("b.docx", "docx");
        write("c.txt", "txt");

        // An audio picker opened and closed before does not stop the list's scan.
        Robolectric.buildActivity(FindAudioActivity.class, new Intent(RuntimeEnvironment.getApplication(), FindAudioActivity.class)
                .putExtra("type", "audio").putExtra("end", FilesImageManager.andio).putExtra("title", "音频格式转换")).setup().destroy();
        // Batch mode: rows carry check boxes and the count follows them.
        FileListActivity list = openList("PDF转Word", "pdftoword", ".pdf", true);
        // Only the two .pdf files match the end filter; b.docx and c.txt are left out.
        assertEquals(2, list.getMAdapter().getItemCount());
        List<String> shown = Screens.texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("a.pdf") && shown.contains("locked.pdf") && !shown.contains("b.docx"));
        assertEquals("已选择0个文件", text(list, R.id.activity_file_list_number));
        Screens.click(list, "a.pdf");
        assertEquals(1, list.getDataNumber());
        assertEquals("已选择1个文件", text(list, R.id.activity_file_list_number));
        // Without batch rights, a second row offers converting the checked file alone (PiLiangClickListener).
        Screens.click(list, "locked.pdf");
        Dialog batch = ShadowDialog.getLatestDialog();
        batch.findViewById(R.id.dialog_piliang_hint_one).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PdfToWordActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries the first checked file, not the row just tapped, as a Gson-encoded
        // FileInForBean in "data".
        assertEquals(a.getPath(), new Gson().fromJson(next.getStringExtra("data"), FileInForBean.class).getPath());
        assertEquals("pdftoword", next.getStringExtra("type"));
        // The list closes itself after handing on.
        assertTrue(list.isFinishing());

        // Decryption list: an open PDF gets the hint; a locked one asks for its password, then converts.
        list = openList("PDF解密", "pdfdecode", ".pdf", false);
        Screens.click(list, "a.pdf");
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该PDF文档没有加密，无需解密。"));
        FileInForBean bean = new FileInForBean();
        bean.setPath(a.getPath());
        // Called directly, InsertImageDOM stores the page count in the bean; the two Page objects
        // give 2.
        list.InsertImageDOM(a.getPath(), "", bean);
        assertEquals(2, bean.getNumber());
        try {
            // The locked file must throw, with "password" in the message.
            list.InsertImageDOM(locked.getPath(), "", new FileInForBean());
            throw new AssertionError("a locked PDF needs its password");
        } catch (Exception e) {
            assertTrue(e.getMessage().contains("password"));
        }
        Screens.click(list, "locked.pdf");
        Dialog pwd = ShadowDialog.getLatestDialog();
        assertTrue(pwd.isShowing());
        EditText field = findEdit(pwd.getWindow().getDecorView());
        field.setText("secret");
        ((android.app.AlertDialog) pwd).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(PdfToWordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PDF解密", next.getStringExtra("title"));
        assertEquals("secret", next.getStringExtra("password"));
        assertEquals(locked.getPath(), new Gson().fromJson(next.getStringExtra("data"), FileInForBean.class).getPath());

        // PDF拆分 refuses a one-page PDF and closes its loading dialog.
        write("one.pdf", "%PDF-1.4\n1 0 obj << /Type /Page >>\n%%EOF");
        list = openList("PDF拆分", "pdfsplit", ".pdf", false);
        Screens.click(list, "one.pdf");
        assertEquals("文档页数少于2页,不能进行拆分！", ShadowToast.getTextOfLatestToast());
        // The refusal must also dismiss the loading dialog, and start no activity.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void cadScreenShowsFormatsAndVersions() throws Exception {
        File dwg = write("plan.dwg", "AC1032");
        CadToImageActivity cad = openCad("cadversion", "CAD版本转换", dwg);
        // For a .dwg file the screen starts on the dwg format, with seven version entries and the
        // first one checked.
        assertEquals("dwg", cad.getData_format());
        assertEquals(7, cad.getList().size());
        assertTrue(cad.getList().get(0).isCheck());
        List<String> shown = Screens.texts(cad.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("CAD版本转换", "plan.dwg", "DWG", "DXF", "输出版本", "AutoCAD 2018")));
        Screens.click(cad, "DXF");
        assertEquals("dxf", cad.getData_format());
        // Picking DXF switches the format and resets the version value to "0".
        assertEquals("0", cad.getData_version());
        // Identity, not equality: the adapter holds the very list the screen changes, so checks
        // made on getList show in the rows.
        assertTrue(cad.getMAdapter().getData() == cad.getList());

        cad = openCad("cadtoimage", "CAD转图片", dwg);
        shown = Screens.texts(cad.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("JPG", "PNG", "BMP", "彩色", "黑白")));
        Screens.click(cad, "PNG");
        assertEquals("png", cad.getData_format());
    }

    @Test
    public void nameOnlyToolsShowTheirTitleAndFile() throws Exception {
        File pdf = write("book.pdf", "%PDF-1.4\n%%EOF");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<Intent> intents = new ArrayList<>();
        // goToZhuanhuan picks the tool activity from the title; each started intent is collected
        // for the checks below.
        for (String title : new String[]{"PDF转图片", "PDF压缩", "PDF拆分"}) {
            FilesImageManager.getInstance().goToZhuanhuan(caller, title, "", pdf.getPath());
            intents.add(shadowOf(caller).getNextStartedActivity());
        }
        FileInForBean bean = new FileInForBean();
        bean.setPath(pdf.getPath());
        bean.setName(pdf.getName());
        Context app = RuntimeEnvironment.getApplication();
        // These three tools are opened with hand-built intents, each carrying its title and the
        // file as the screen expects.
        intents.add(new Intent(app, PdfSignActivity.class).putExtra("data", new Gson().toJson(bean)).putExtra("title", "PDF添加水印"));
        intents.add(new Intent(app, PdfMergeActivity.class).putExtra("path", pdf.getPath()).putExtra("title", "PDF合并"));
        intents.add(new Intent(app, TbsWebviewActivity.class).putExtra("path", pdf.getPath()).putExtra("title", "文档阅读"));
        Class<?>[] expected = {PdfToImageActivity.class, PdfCompressActivity.class, PdfSplitActivity.class,
                PdfSignActivity.class, PdfMergeActivity.class, TbsWebviewActivity.class};
        String[] titles = {"PDF转图片", "PDF压缩", "PDF拆分", "PDF添加水印", "PDF合并", "文档阅读"};
        // intents, expected and titles are matched by index, so the three must stay in the same
        // order.
        for (int i = 0; i < intents.size(); i++) {
            Intent intent = intents.get(i);
            assertEquals(expected[i].getName(), intent.getComponent().getClassName());
            Activity tool = Robolectric.buildActivity(expected[i].asSubclass(Activity.class), intent).setup().get();
            List<String> shown = Screens.texts(tool.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains(titles[i]) && shown.contains("book.pdf"));
        }
        // An unpacked folder named pack with one file in it; the unzip list shows the folder name
        // under its title.
        File unzipped = new File(Screens.storage(), "unzip/pack");
        new File(unzipped, "inner.txt").getParentFile().mkdirs();
        Files.write(new File(unzipped, "inner.txt").toPath(), "x".getBytes());
        Activity unzip = Robolectric.buildActivity(UnZipListActivity.class,
                new Intent(app, UnZipListActivity.class).putExtra("path", unzipped.getPath())).setup().get();
        List<String> shown = Screens.texts(unzip.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("解压文件") && shown.contains("pack"));
    }

    /**
     * Opens the list for one tool and polls for up to about 5 s (100 × 50 ms) until the adapter
     * has rows. The RecyclerView is then measured and laid out at 1080 × 1800, which creates its
     * row views so texts can be found and clicked.
     */
    private FileListActivity openList(String title, String type, String end, boolean piLiang) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileListActivity.class)
                .putExtra("title", title).putExtra("type", type).putExtra("end", end).putExtra("isPiLiang", piLiang);
        FileListActivity list = Robolectric.buildActivity(FileListActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && list.getMAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            Screens.idle();
        }
        RecyclerView rv = list.findViewById(R.id.activity_file_list_rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1800);
        Screens.idle();
        return list;
    }

    private CadToImageActivity openCad(String type, String title, File file) {
        FileInForBean bean = new FileInForBean();
        bean.setPath(file.getPath());
        bean.setName(file.getName());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CadToImageActivity.class)
                .putExtra("data", new Gson().toJson(bean)).putExtra("title", title).putExtra("type", type)
                .putExtra("password", "");
        CadToImageActivity cad = Robolectric.buildActivity(CadToImageActivity.class, intent).setup().get();
        Screens.idle();
        return cad;
    }

    /**
     * ISO-8859-1 writes each character as one byte, so the PDF markers land in the file exactly as
     * typed.
     */
    private File write(String name, String content) throws Exception {
        File file = new File(docs, name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first EditText under root, or null when there is none.
     */
    private static EditText findEdit(android.view.View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEdit(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
