/*
 * Maps file-conversion tool titles and file extensions to icons, type keys, accepted-extension
 * lists, MIME types and the activity that runs each tool. Most lookups test whether the uppercased
 * or lowercased extension is a substring of a slash-separated static list, so the order of the
 * checks decides which category wins. goToZhuanhuan turns a display title into a type key through
 * getTitleType, packs the file's details into an Intent and starts the matching screen.
 * getImageTextList builds the follow-up tool list from parallel title and icon arrays, after
 * classifying the file through the private getFileType.
 */
package com.example.yinleme.zhuanzhuandashi.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FileUtils;
import com.example.yinleme.zhuanzhuandashi.R;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.AudioDetailsActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.PdfCompressActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.PdfSplitActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.PdfToImageActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.PdfToWordActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.VideoCompressActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.VideoCropNewActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.VideoDetailsActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.VideoSpeedActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.VideoToAudioActivity;
import com.example.yinleme.zhuanzhuandashi.bean.FileInForBean;
import com.example.yinleme.zhuanzhuandashi.bean.ImageTextBean;
import com.example.yinleme.zhuanzhuandashi.bean.MenuInforBean;
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilesImageManager {
    /**
     * The only instance. It is volatile so the double-checked locking in getInstance never hands
     * another thread a reference to a half-built object.
     */
    private static volatile FilesImageManager mInstance;
    /**
     * Each title array is paired with the icon array below it by index. Both arrays of a pair must
     * keep the same length and order, or getImageTextList shows the wrong icon or throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] pdfTitleList = {"PDF转Word", "PDF转Excel", "PDF转PPT", "PDF转Html", "PDF转图片", "PDF转TXT", "PDF拆分", "PDF压缩", "PDF解密", "PDF图片获取", "PDF旋转", "PDF转CAD"};
    private int[] pdfImageList = {R.drawable.pdftoword2, R.drawable.pdftoexcel2, R.drawable.pdftoppt2, R.drawable.pdftohtml2, R.drawable.pdftoimage2,
            R.drawable.pdftotxt2, R.drawable.pdfsplit2, R.drawable.pdfcompress2, R.drawable.pdfdecode2, R.drawable.pdfgetimage2, R.drawable.pdfxuanzhuan2, R.drawable.pdftocad2};

    private String[] wordTitleList = {"Word转PDF", "Word转图片", "Word压缩"};
    private int[] wordImageList = {R.drawable.wordtopdf2, R.drawable.wordtoimage2, R.drawable.wordcompress2};

    private String[] excelTitleList = {"Excel转PDF", "Excel转图片"};
    private int[] excelImageList = {R.drawable.exceltopdf2, R.drawable.exceltoimage2};

    private String[] pptTitleList = {"PPT转PDF", "PPT转图片", "PPT压缩"};
    private int[] pptImageList = {R.drawable.ppttopdf2, R.drawable.ppttoimage2, R.drawable.pptcompress2};

    private String[] txtTitleList = {"TXT转PDF"};
    private int[] txtImageList = {R.drawable.txttopdf2};

    private String[] bookTitleList = {"转成PDF", "转成TXT", "转成Word"};
    private int[] bookImageList = {R.drawable.booktopdf2, R.drawable.booktotxt2, R.drawable.booktoword2};

    /**
     * Video and audio titles here are also switch labels in goToZhuanhuan and getTitleType, so
     * renaming one must be done in all three places.
     */
    private String[] videoTitleList = {"视频格式转换", "视频压缩", "视频提取音频", "视频变速", "视频裁剪"};
    private int[] videoImageList = {R.drawable.shipinzhuanhuan_icon, R.drawable.shipinyasuo_icon, R.drawable.tiquyinpin_icon, R.drawable.shipinbiansu_icon, R.drawable.shipincaijian_icon};

    private String[] audioTitleList = {"音频格式转换"};
    private int[] audioImageList = {R.drawable.yulan_zhuanmp3};


    /**
     * Slash-separated extension lists that the other methods test with contains, not by splitting.
     * They are public, static and not final, so any code that reassigns one changes every later
     * lookup in this class.
     */
    public static String pdf = ".pdf";
    public static String word = ".doc/.docx/.wps";
    public static String ppt = ".ppt/.pptx/.dps";
    public static String excel = ".xls/.xlsx/.et";
    public static String txt = ".txt";
    public static String cad = ".dwg/.dxf";
    public static String video = ".mp4/.wmv/.avi/.mov/.flv/.mkv/.mpg/.rmvb/.mpeg/.asf/.vob/.rm/.ogv/.webm/.3gp/.m4v";
    /**
     * Unlike the other lists, these tokens have no leading dot. That matters for isAudio and
     * getFileType, which split on the slash and compare single tokens.
     */
    public static String audio = "ac/ogg/mp3/wma/ape/flac/wav/mp2/wmav2/pcm_u8/aac";
    public static String book = ".epub/.mobi/.txt/.pdf/.docx";
    /**
     * This is the list passed as the "end" extra to the audio screen. It is a separate list from
     * audio and uses dotted extensions.
     */
    public static String andio = ".mp3/.m4a/.aac/.flac/.wma/.wav";
    public static String image = ".jpg/.jpeg/.png/.bmp/.wmf/.tif/.gif/.emf/.ico/.heic";
    public static String html = ".html";
    /**
     * noyasuo is yasuo without ".zip". isNoUnZip uses it, while getFileImage, getEndName and
     * isNoYulan3 use the full yasuo list.
     */
    public static String yasuo = ".zip/.rar/.arj/.gz/.z/.7z/.br";
    public static String noyasuo = ".rar/.arj/.gz/.z/.7z/.br";

    private FilesImageManager() {
    }

    public static FilesImageManager getInstance() {
        // The first null check skips locking once the instance exists. The second check, inside
        // the lock, stops two threads that both saw null from creating two instances.
        if (mInstance == null) {
            synchronized (FilesImageManager.class) {
                if (mInstance == null) {
                    mInstance = new FilesImageManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns the display name, type key and icon for a menu title. Any title that is not listed
     * falls back to the weizhi3 icon and the "weizhi" type, and keeps the caller's own text as its
     * name.
     */
    public MenuInforBean getMenuInfor(Context context, String title) {
        MenuInforBean menuInforBean = new MenuInforBean();
        int url = 0;
        String type = "";
        String name = "";
        // The title is uppercased before matching, so every case label is written in uppercase.
        // For example, "Pdf转word" matches "PDF转WORD" and comes back with the mixed-case name
        // "PDF转Word".
        switch (title.toUpperCase()) {
            case "PDF转WORD":
                url = R.drawable.pdftoword2;
                type = "pdftoword";
                name = "PDF转Word";
                break;
            case "PDF转EXCEL":
                url = R.drawable.pdftoexcel2;
                type = "pdftoexcel";
                name = "PDF转Excel";
                break;
            case "PDF转PPT":
                url = R.drawable.pdftoppt2;
                type = "pdftoppt";
                name = "PDF转PPT";
                break;
            case "PDF转HTML":
                url = R.drawable.pdftohtml2;
                type = "pdftohtml";
                name = "PDF转Html";
                break;
            // Here the name that is returned differs from the label that is matched. "PDF分割" comes
            // back as "PDF拆分", and below, "PDF密码解除" comes back as "PDF解密". The returned names
            // match the strings used by getTitleType and goToZhuanhuan.
            case "PDF分割":
                url = R.drawable.pdfsplit2;
                type = "pdfsplit";
                name = "PDF拆分";
                break;
            case "PDF转图片":
                url = R.drawable.pdftoimage2;
                type = "pdftoimage";
                name = "PDF转图片";
                break;
            case "PDF转CAD":
                url = R.drawable.pdftocad2;
                type = "pdftocad";
                name = "PDF转CAD";
                break;
            case "PDF压缩":
                url = R.drawable.pdfcompress2;
                type = "pdfcompress";
                name = "PDF压缩";
                break;
            case "PDF转TXT":
                url = R.drawable.pdftotxt2;
                type = "pdftotxt";
                name = "PDF转TXT";
                break;
            case "PDF合并":
                url = R.drawable.pdfmerge2;
                type = "pdfmerge";
                name = "PDF合并";
                break;
            case "PDF密码解除":
                url = R.drawable.pdfdecode2;
                type = "pdfdecode";
                name = "PDF解密";
                break;
            case "PDF图片获取":
                url = R.drawable.pdfgetimage2;
                type = "pdfgetimage";
                name = "PDF图片获取";
                break;
            case "PDF旋转":
                url = R.drawable.pdfxuanzhuan2;
                type = "pdfrotate";
                name = "PDF旋转";
                break;
            //添加水印和删减水印需要会员权限
            case "PDF删减水印":
                url = R.drawable.delsign;
                type = "pdfdelsign";
                name = "PDF删减水印";
                break;
            case "PDF添加水印":
                url = R.drawable.addsign;
                type = "pdfsign";
                name = "PDF添加水印";
                break;
            case "WORD转PDF":
                url = R.drawable.wordtopdf2;
                type = "wordtopdf";
                name = "Word转PDF";
                break;
            case "WORD转图片":
                url = R.drawable.wordtoimage2;
                type = "wordtoimage";
                name = "Word转图片";
                break;
            case "WORD压缩":
                url = R.drawable.wordcompress2;
                type = "wordcompress";
                name = "Word压缩";
                break;
            case "WORD合并":
                url = R.drawable.wordmerge2;
                type = "wordmerge";
                name = "Word合并";
                break;
            case "PPT转PDF":
                url = R.drawable.ppttopdf2;
                type = "ppttopdf";
                name = "PPT转PDF";
                break;
            case "PPT转图片":
                url = R.drawable.ppttoimage2;
                type = "ppttoimage";
                name = "PPT转图片";
                break;
            case "PPT压缩":
                url = R.drawable.pptcompress2;
                type = "pptcompress";
                name = "PPT压缩";
                break;
            case "PPT合并":
                url = R.drawable.pptmerge2;
                type = "pptmerge";
                name = "PPT合并";
                break;
            case "EXCEL转PDF":
                url = R.drawable.exceltopdf2;
                type = "exceltopdf";
                name = "Excel转PDF";
                break;
            case "EXCEL转图片":
                url = R.drawable.exceltoimage2;
                type = "exceltoimage";
                name = "Excel转图片";
                break;
            case "EXCEL合并":
                url = R.drawable.excelmerge2;
                type = "excelmerge";
                name = "Excel合并";
                break;
            case "TXT转PDF":
                url = R.drawable.txttopdf2;
                type = "txttopdf";
                name = "TXT转PDF";
                break;
            case "转成PDF":
                url = R.drawable.booktopdf2;
                type = "booktopdf";
                name = "转成PDF";
                break;
            case "转成TXT":
                url = R.drawable.booktotxt2;
                type = "booktotxt";
                name = "转成TXT";
                break;
            case "转成WORD":
                url = R.drawable.booktoword2;
                type = "booktoword";
                name = "转成Word";
                break;
            case "CAD转PDF":
                url = R.drawable.cadtopdf2;
                type = "cadtopdf";
                name = "CAD转PDF";
                break;
            case "CAD转图片":
                url = R.drawable.cadtoimage2;
                type = "cadtoimage";
                name = "CAD转图片";
                break;
            case "CAD转DWF":
                url = R.drawable.cadtodwf2;
                type = "cadtodwf";
                name = "CAD转DWF";
                break;
            case "CAD版本转换":
                url = R.drawable.cadversion2;
                type = "cadversion";
                name = "CAD版本转换";
                break;
            case "解压文件":
                url = R.drawable.yasuo3;
                type = "unzipfile";
                name = "解压文件";
                break;
            case "图片压缩":
                url = R.drawable.imagecompress2;
                type = "imagecompress";
                name = "图片压缩";
                break;
            case "图片转PDF":
                url = R.drawable.imagetopdf2;
                type = "imagetopdf";
                name = "图片转PDF";
                break;
            case "图片格式转换":
                url = R.drawable.imageformat2;
                type = "imagegeshi";
                name = "图片格式转换";
                break;
            case "视频压缩":
                url = R.drawable.videocompress2;
                type = "videocompress";
                name = "视频压缩";
                break;
            case "文档阅读":
                url = R.drawable.readword2;
                type = "fileread";
                name = "文档阅读";
                break;
            case "XPS转PDF":
                url = R.drawable.xpstopdf2;
                type = "xpstopdf";
                name = "XPS转PDF";
                break;
            case "WPS转PDF":
                url = R.drawable.wpstopdf2;
                type = "wpstopdf";
                name = "WPS转PDF";
                break;
            // Keeps the title exactly as passed in, not uppercased, so unknown entries still show
            // the caller's text.
            default:
                name = title;
                url = R.drawable.weizhi3;
                type = "weizhi";
                break;
        }
        menuInforBean.setName(name);
        menuInforBean.setType(type);
        // The drawable is resolved at call time with the given Context, so each call returns a
        // freshly loaded Drawable for that context.
        menuInforBean.setDrawable(ContextCompat.getDrawable(context, url));
        return menuInforBean;
    }

    public boolean isNoUnZip(String fileType) {
        // This is a substring test on ".RAR/.ARJ/.GZ/.Z/.7Z/.BR", not a token match. "rar" and
        // ".7z" both return true. "zip" returns false because ".zip" is not in this list. Any
        // fragment such as "R" also returns true.
        if (noyasuo.toUpperCase().contains(fileType.toUpperCase())) {
            return true;
        }
        return false;
    }

    /**
     * Picks a file-type icon: isBlack == 1 selects the first variant, and any other value selects
     * the second. The extension is tested against the lists in a fixed order and the first hit
     * wins. For example, "txt" reaches the txt branch before the book list, which also contains
     * ".txt".
     */
    public Drawable getFileImage(Context context, String fileType, int isBlack) {
        int url = 0;
        // Because the tests are substring tests, an empty fileType is contained in every list and
        // resolves to the PDF icon here. A null fileType throws, because toUpperCase is called on
        // it.
        if (pdf.toUpperCase().contains(fileType.toUpperCase())) {
            if (isBlack == 1) {
                url = R.drawable.pdf;
            } else {
                url = R.drawable.pdf2;
            }
        } else if (image.toUpperCase().contains(fileType.toUpperCase())) {
            if (isBlack == 1) {
                url = R.drawable.jpg;
            } else {
                url = R.drawable.jpg2;
            }
        } else if (word.toUpperCase().contains(fileType.toUpperCase())) {
            if (isBlack == 1) {
                url = R.drawable.word;
            } else {
                url = R.drawable.word2;
            }
        } else if (ppt.toUpperCase().contains(fileType.toUpperCase())) {
            if (isBlack == 1) {
                url = R.drawable.ppt;
            } else {
                url = R.drawable.ppt2;
            }
        } else if (excel.toUpperCase().contains(fileType.toUpperCase())) {
            if (isBlack == 1) {
                url = R.drawable.excel;
            } else {
                url = R.drawable.excel2;
            }
        } else if (txt.toUpperCase().contains(fileType.toUpperCase())) {
            if (isBlack != 1) {
                url = R.drawable.book2;
            } else {
                url = R.drawable.txt;
            }
        } else if (book.toUpperCase().contains(fileType.toUpperCase())) {
            if (isBlack != 1) {
                url = R.drawable.book2;
            } else {
                url = R.drawable.txt;
            }
        } else if (cad.toUpperCase().contains(fileType.toUpperCase())) {
            if (isBlack == 1) {
                url = R.drawable.cad;
            } else {
                url = R.drawable.cad2;
            }
        } else if (video.toUpperCase().contains(fileType.toUpperCase())) {
            if (isBlack == 1) {
                url = R.drawable.video;
            } else {
                url = R.drawable.video2;
            }
        } else if (html.toUpperCase().contains(fileType.toUpperCase())) {
            if (isBlack == 1) {
                url = R.drawable.html;
            } else {
                url = R.drawable.weizhi2;
            }
        } else if (yasuo.toUpperCase().contains(fileType.toUpperCase())) {
            if (isBlack == 1) {
                url = R.drawable.yasuo;
            } else {
                url = R.drawable.yasuo2;
            }
        } else {
            if (isBlack == 1) {
                url = R.drawable.weizhi;
            } else {
                url = R.drawable.weizhi2;
            }
        }
        return ContextCompat.getDrawable(context, url);
    }

    /**
     * Returns the uppercased extension list a tool accepts, keyed by the type strings that
     * getMenuInfor produces. Types with no case, such as "imagecompress", "imagegeshi" or
     * "videoformat", return an empty string.
     */
    public String getEndName(String type) {
        String endname = "";
        switch (type) {
            case "booktopdf":   //转成PDF
                // The three book conversions each leave out their own output format. "booktopdf"
                // accepts ".EPUB/.MOBI/.TXT/.DOCX" but not ".PDF".
                endname = ".epub/.mobi/.txt/.docx".toUpperCase();
                break;
            case "booktotxt":   //转成TXT
                endname = ".epub/.mobi/.pdf/.docx".toUpperCase();
                break;
            case "booktoword":  //转成Word
                endname = ".epub/.mobi/.txt/.pdf".toUpperCase();
                break;
            case "pdftoword":
            case "pdftocad":
            case "pdftoppt":
            case "pdftohtml":
            case "pdftoimage":
            case "pdftotxt":
            case "pdftoexcel":
            case "pdfcompress":
            case "pdfmerge":
            case "pdfsplit":
            case "pdfdecode":
            case "pdfgetimage":
            case "pdfsign":
            case "pdfdelsign":
            case "pdfrotate":
                endname = pdf.toUpperCase();
                break;
            case "ppttoimage":
            case "pptcompress":
            case "pptmerge":
            case "ppttopdf":
                endname = ppt.toUpperCase();
                break;
            case "wpstopdf":
                endname = ".WPS";
                break;
            case "xpstopdf":
                endname = ".XPS";
                break;
            case "exceltopdf":
            case "excelmerge":
            case "exceltoimage":
                endname = excel.toUpperCase();
                break;
            case "wordtopdf":
            case "wordcompress":
            case "wordmerge":
            case "wordtoimage":
                endname = word.toUpperCase();
                break;
            case "txttopdf":
                endname = txt.toUpperCase();
                break;
            case "cadtopdf":
            case "cadtoimage":
            case "cadtodwf":
            case "cadversion":
                endname = cad.toUpperCase();
                break;
            case "bookgeshi":
                endname = book.toUpperCase();
                break;
            case "unzipfile":
                endname = yasuo.toUpperCase();
                break;
            case "videocompress":
                endname = video.toUpperCase();
                break;
            case "fileread":
                // Concatenates several lists. This yields
                // ".PDF/.DOC/.DOCX/.WPS/.PPT/.PPTX/.DPS/.XLS/.XLSX/.ET/.EPUB/.TXT"; html is not
                // included here, unlike in isYulanType.
                endname = (pdf + "/" + word + "/" + ppt + "/" + excel + "/.epub/.txt").toUpperCase();
                break;
        }
        return endname;
    }

    /**
     * Exact, case-sensitive match against six display titles. Compare isNoYulan2, which checks a
     * different set of lowercase keys.
     */
    public boolean isNoYulan(String title) {
        return "PDF转Html".equals(title) || "PDF转CAD".equals(title) || "视频压缩".equals(title) || "PDF拆分".equals(title) || "CAD转DWF".equals(title) || "CAD版本转换".equals(title);
    }

    /**
     * Exact match on the two watermark display titles, as returned in the name field by
     * getMenuInfor.
     */
    public boolean isShuiYinVipPower(String title) {
        return "PDF添加水印".equals(title) || "PDF删减水印".equals(title);
    }

    /**
     * True only for the three merge titles in their mixed-case display form. "WORD合并" in uppercase
     * returns false.
     */
    public boolean isMergeFilePower(String title) {
        return "Excel合并".equals(title) || "Word合并".equals(title) || "PPT合并".equals(title);
    }

    /**
     * Exact match against a fixed set of seventeen display titles. A title outside this set, for
     * example "PDF拆分", returns false.
     */
    public boolean isHavePiLiang(String title) {
        return "PDF转Word".equals(title) || "PDF转Excel".equals(title) || "PDF转PPT".equals(title)
                || "CAD转DWF".equals(title) || "转成PDF".equals(title) || "转成TXT".equals(title)
                || "PDF转Html".equals(title) || "PDF转TXT".equals(title) || "Word转PDF".equals(title)
                || "Excel转PDF".equals(title) || "PPT转PDF".equals(title) || "TXT转PDF".equals(title)
                || "视频压缩".equals(title) || "PDF转CAD".equals(title) || "CAD转PDF".equals(title)
                || "转成Word".equals(title) || "PDF删减水印".equals(title);
    }

    /**
     * These keys ("pdf2html", "split", "cad2ver" and so on) use a different naming from the type
     * keys that getMenuInfor and getTitleType return. Passing "pdfsplit" therefore gives false.
     */
    public boolean isNoYulan2(String title) {
        return "pdf2html".equals(title) || "pdf2cad".equals(title) || "videocompress".equals(title) || "split".equals(title) || "cad2dwf".equals(title) || "cad2ver".equals(title);
    }

    /**
     * Lowercase substring test of one extension against the html, cad, video and yasuo lists.
     * "mp4" and "dwg" return true. "pdf" returns false.
     */
    public boolean isNoYulan3(String fileType) {
        return html.toLowerCase().contains(fileType.toLowerCase()) || cad.toLowerCase().contains(fileType.toLowerCase())
                || video.toLowerCase().contains(fileType.toLowerCase()) || yasuo.toLowerCase().contains(fileType.toLowerCase());
    }

    /**
     * True for the five titles whose tool turns a document into images. This is an exact,
     * case-sensitive match.
     */
    public boolean isSaveImage(String title) {
        return "PDF转图片".equals(title) || "PDF图片获取".equals(title) || "Word转图片".equals(title) || "PPT转图片".equals(title) || "Excel转图片".equals(title);
    }

    public String getType(String path) {
        String type = "*/*";
        String fType = MyUtils.getFileType(path);
        // The labels are lowercase extensions with no dot. Only a value from MyUtils.getFileType
        // in that exact form hits a case; "PDF" would not match "pdf".
        switch (fType) {
            case "pdf":
                type = "application/pdf";
                break;
            case "doc":
                type = "application/msword";
                break;
            case "docx":
                type = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                break;
            case "xls":
            case "et":
                type = "application/vnd.ms-excel";
                break;
            case "ppt":
            case "dps":
                type = "application/vnd.ms-powerpoint";
                break;
            case "pptx":
                type = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                break;
            case "xlsx":
                type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                break;
            case "txt":
            case "epub":
                type = "text/plain";
                break;
            case "z":
                type = "application/x-compress";
                break;
            case "zip":
                type = "application/x-zip-compressed";
                break;
            case "wps":
                type = "application/vnd.ms-works";
                break;
            case "html":
                type = "text/html";
                break;
            case "dwg":
                type = "application/x-dwg";
                break;
            case "dxf":
                type = "application/x-dxf";
                break;
        }

        if (image.toLowerCase().contains(MyUtils.getFileType(path).toLowerCase())) {
            type = "image/*";
        } else if (video.toLowerCase().contains(MyUtils.getFileType(path).toLowerCase())) {
            type = "video/*";
        }
        return type;
    }

    //获取输出列表
    public List<ImageTextBean> getImageTextList(String title, String fileName) {
        // Builds the list of other tools offered for a file. The first matching category branch
        // supplies its title and icon arrays, and every entry except the one equal to title is
        // added. If no branch matches, the list is empty.
        List<ImageTextBean> list = new ArrayList<>();
        // PDF and TXT are detected by a substring test on the raw extension. Word, Excel, PPT,
        // video and audio go through the private getFileType classifier instead.
        if (MyUtils.getFileType(fileName).toUpperCase().contains("PDF")) {
            for (int i = 0; i < pdfTitleList.length; i++) {
                // Leaves out the tool the user is already in. With title "PDF转Word" and file
                // "a.pdf", eleven of the twelve PDF entries are returned.
                if (!pdfTitleList[i].equals(title)) {
                    ImageTextBean bean = new ImageTextBean();
                    bean.setTitle(pdfTitleList[i]);
                    bean.setUrl(pdfImageList[i]);
                    list.add(bean);
                }
            }
        } else if (getFileType(fileName).equals("word")) {
            for (int i = 0; i < wordTitleList.length; i++) {
                if (!wordTitleList[i].equals(title)) {
                    ImageTextBean bean = new ImageTextBean();
                    bean.setTitle(wordTitleList[i]);
                    bean.setUrl(wordImageList[i]);
                    list.add(bean);
                }
            }
        } else if (getFileType(fileName).equals("excel")) {
            for (int i = 0; i < excelTitleList.length; i++) {
                if (!excelTitleList[i].equals(title)) {
                    ImageTextBean bean = new ImageTextBean();
                    bean.setTitle(excelTitleList[i]);
                    bean.setUrl(excelImageList[i]);
                    list.add(bean);
                }
            }
        } else if (getFileType(fileName).equals("ppt")) {
            for (int i = 0; i < pptTitleList.length; i++) {
                if (!pptTitleList[i].equals(title)) {
                    ImageTextBean bean = new ImageTextBean();
                    bean.setTitle(pptTitleList[i]);
                    bean.setUrl(pptImageList[i]);
                    list.add(bean);
                }
            }
        } else if (MyUtils.getFileType(fileName).toUpperCase().contains("TXT")) {
            for (int i = 0; i < txtTitleList.length; i++) {
                if (!txtTitleList[i].equals(title)) {
                    ImageTextBean bean = new ImageTextBean();
                    bean.setTitle(txtTitleList[i]);
                    bean.setUrl(txtImageList[i]);
                    list.add(bean);
                }
            }
        } else if (MyUtils.getFileType(fileName).toUpperCase().contains("epub".toUpperCase())) {
            for (int i = 0; i < bookTitleList.length; i++) {
                if (!bookTitleList[i].equals(title)) {
                    ImageTextBean bean = new ImageTextBean();
                    bean.setTitle(bookTitleList[i]);
                    bean.setUrl(bookImageList[i]);
                    list.add(bean);
                }
            }
        } else if (getFileType(fileName).equals("video")) {
            for (int i = 0; i < videoTitleList.length; i++) {
                if (!videoTitleList[i].equals(title)) {
                    ImageTextBean bean = new ImageTextBean();
                    bean.setTitle(videoTitleList[i]);
                    bean.setUrl(videoImageList[i]);
                    list.add(bean);
                }
            }
        } else if (getFileType(fileName).equals("audio")) {
            for (int i = 0; i < audioTitleList.length; i++) {
                if (!audioTitleList[i].equals(title)) {
                    ImageTextBean bean = new ImageTextBean();
                    bean.setTitle(audioTitleList[i]);
                    bean.setUrl(audioImageList[i]);
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * Classifies an extension as "word", "excel", "ppt", "video" or "audio", checked in that
     * order. It returns an empty string when none match.
     */
    private String getFileType(String file) {
        // Splitting gives single tokens such as ".doc", ".docx" and ".wps". Each token is then
        // tested with contains, so "doc" matches ".doc" and "docx" matches ".docx".
        String[] wordType = word.split("/");
        String[] excelType = excel.split("/");
        String[] pptType = ppt.split("/");
        String[] videoType = video.split("/");
        String[] audioType = audio.split("/");
        String type = "";
        for (int k = 0; k < wordType.length; k++) {
            // Because this is contains rather than equals, a fragment also matches. "do" counts as
            // word, and an empty extension matches the first word token, so it is classed as
            // "word".
            if (wordType[k].toUpperCase().contains(MyUtils.getFileType(file).toUpperCase())) {
                type = "word";
                break;
            }
        }
        // Later categories are tried only while type is still empty, so the first category that
        // matches wins.
        if (TextUtils.isEmpty(type)) {
            for (int k = 0; k < excelType.length; k++) {
                if (excelType[k].toUpperCase().contains(MyUtils.getFileType(file).toUpperCase())) {
                    type = "excel";
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(type)) {
            for (int k = 0; k < pptType.length; k++) {
                if (pptType[k].toUpperCase().contains(MyUtils.getFileType(file).toUpperCase())) {
                    type = "ppt";
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(type)) {
            for (int k = 0; k < videoType.length; k++) {
                if (videoType[k].toUpperCase().contains(MyUtils.getFileType(file).toUpperCase())) {
                    type = "video";
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(type)) {
            for (int k = 0; k < audioType.length; k++) {
                // The audio tokens have no dots, so this is a plain substring test on bare names.
                // "mp3" matches "mp3", and "a" matches the token "ac".
                if (audioType[k].toUpperCase().contains(MyUtils.getFileType(file).toUpperCase())) {
                    type = "audio";
                    break;
                }
            }
        }
        return type;
    }

    public boolean isAudio(String format) {
        boolean b = false;
        String[] audios = audio.split("/");
        for (int p = 0; p < audios.length; p++) {
            // Unlike the contains tests elsewhere, this needs a whole-token, case-insensitive
            // match, so format must be given without a dot. "MP3" returns true. "mp" and ".mp3"
            // return false.
            if (audios[p].toLowerCase().equals(format.toLowerCase())) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * Opens the screen for a tool title with the file at path. Titles with no case start nothing,
     * and getTitleType gives an empty type for titles it does not know.
     */
    public void goToZhuanhuan(Context context, String title, String password, String path) {
        File file = new File(path);
        FileInForBean mBean = new FileInForBean();
        mBean.setPath(path);
        mBean.setName(file.getName());
        mBean.setTime(file.lastModified());
        // These file details are read from disk once, before the switch. Only the document screens
        // receive them, serialized as JSON in the "data" extra.
        mBean.setSize(FileUtils.getFileLength(file.getAbsolutePath()));

        Intent intent = new Intent();
        // The display title is turned into the type key here, so the screen receives both the
        // human-readable "title" and the machine key "type".
        String type = getTitleType(title);
        switch (title) {
            case "PDF转Excel":
            case "PDF转PPT":
            case "PDF转Html":
            case "PDF转TXT":
            case "PDF转Word":
            case "Word转PDF":
            case "Excel转PDF":
            case "PPT转PDF":
            case "TXT转PDF":
            case "转成PDF":
            case "转成TXT":
            case "转成Word":
            case "PDF转CAD":
            case "PDF解密":
                intent.setClass(context, PdfToWordActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("password", password);
                // Every document-style branch sends the same five extras (title, password, data,
                // type, isYuLan). The branches differ only in the activity class.
                intent.putExtra("data", new Gson().toJson(mBean));
                intent.putExtra("type", type);
                intent.putExtra("isYuLan", true);
                context.startActivity(intent);
                break;
            case "视频格式转换":
                intent.setClass(context, VideoDetailsActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
                // Video screens receive the raw path and the video extension list as "end". They
                // get no password and no serialized file bean.
                intent.putExtra("end", video);
                context.startActivity(intent);
                break;
            case "视频变速":
                intent.setClass(context, VideoSpeedActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
                intent.putExtra("end", video);
                context.startActivity(intent);
                break;
            case "视频提取音频":
                intent.setClass(context, VideoToAudioActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
                intent.putExtra("end", video);
                context.startActivity(intent);
                break;
            case "视频裁剪":
                intent.setClass(context, VideoCropNewActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
                intent.putExtra("end", video);
                context.startActivity(intent);
                break;
            case "视频压缩":
                intent.setClass(context, VideoCompressActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
                intent.putExtra("end", video);
                context.startActivity(intent);
                break;
            case "PDF转图片":
            case "PPT转图片":
            case "Word转图片":
            case "PDF图片获取":
            case "PDF旋转":
            case "Excel转图片":
                intent.setClass(context, PdfToImageActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("password", password);
                intent.putExtra("data", new Gson().toJson(mBean));
                intent.putExtra("type", type);
                intent.putExtra("isYuLan", true);
                context.startActivity(intent);
                break;
            case "PDF压缩":
            case "PPT压缩":
            case "Word压缩":
                intent.setClass(context, PdfCompressActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("password", password);
                intent.putExtra("data", new Gson().toJson(mBean));
                intent.putExtra("type", type);
                intent.putExtra("isYuLan", true);
                context.startActivity(intent);
                break;
            case "PDF拆分":
                intent.setClass(context, PdfSplitActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("password", password);
                intent.putExtra("data", new Gson().toJson(mBean));
                intent.putExtra("type", type);
                intent.putExtra("isYuLan", true);
                context.startActivity(intent);
                break;
            case "音频格式转换":
                intent.setClass(context, AudioDetailsActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
                // The audio screen receives the dotted andio list as "end", not the undotted audio
                // list.
                intent.putExtra("end", andio);
                context.startActivity(intent);
                break;
        }
    }


    public boolean isYulanType(String type) {
        // Uppercase substring test against the document, HTML, epub and txt extensions. "docx" and
        // "html" return true, and "mp4" returns false.
        if ((pdf + "/" + word + "/" + ppt + "/" + excel + "/" + html + "/.epub/.txt").toUpperCase().contains(type.toUpperCase())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps a display title to the type key passed to screens. Unlike getMenuInfor, it also covers
     * the video and audio tools, for example "视频提取音频" gives "videotomp3".
     */
    private String getTitleType(String title) {
        String type = "";
        switch (title) {
            case "PDF转Word":
                type = "pdftoword";
                break;
            case "PDF转Excel":
                type = "pdftoexcel";
                break;
            case "PDF转PPT":
                type = "pdftoppt";
                break;
            case "PDF转Html":
                type = "pdftohtml";
                break;
            case "PDF转图片":
                type = "pdftoimage";
                break;
            case "PDF转TXT":
                type = "pdftotxt";
                break;
            case "PDF拆分":
                type = "pdfsplit";
                break;
            case "PDF压缩":
                type = "pdfcompress";
                break;
            case "PDF解密":
                type = "pdfdecode";
                break;
            case "PDF图片获取":
                type = "pdfgetimage";
                break;
            case "PDF转CAD":
                type = "pdftocad";
                break;
            case "PDF旋转":
                type = "pdfrotate";
                break;
            case "Word转PDF":
                type = "wordtopdf";
                break;
            case "Word压缩":
                type = "wordcompress";
                break;
            case "Word转图片":
                type = "wordtoimage";
                break;
            case "Excel转PDF":
                type = "exceltopdf";
                break;
            case "Excel转图片":
                type = "exceltoimage";
                break;
            case "PPT压缩":
                type = "pptcompress";
                break;
            case "PPT转图片":
                type = "ppttoimage";
                break;
            case "PPT转PDF":
                type = "ppttopdf";
                break;
            case "TXT转PDF":
                type = "txttopdf";
                break;
            case "转成PDF":
                type = "booktopdf";
                break;
            case "转成Word":
                type = "booktoword";
                break;
            case "转成TXT":
                type = "booktotxt";
                break;
            case "视频格式转换":
                type = "videoformat";
                break;
            case "视频压缩":
                type = "videocompress";
                break;
            case "视频提取音频":
                type = "videotomp3";
                break;
            case "视频变速":
                type = "videospeed";
                break;
            case "视频裁剪":
                type = "videocrop";
                break;
            case "音频格式转换":
                type = "audiozh";
                break;
        }
        // Titles with no case, such as the merge, CAD or watermark tools, return an empty string.
        return type;
    }
}
