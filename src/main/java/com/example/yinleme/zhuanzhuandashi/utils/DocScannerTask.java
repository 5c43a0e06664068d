/*
 * Gathers media-store rows for four file groups in the background. doInBackground creates one task
 * per group index 0 to 3, each passing its index to getAllFiles, runs them on a three-thread pool
 * and returns the shared list once the pool has terminated. getAllFiles picks the content URI, the
 * selection and its arguments for the index, then queries with the shared projection, newest
 * first. contains is a standalone suffix test on a path.
 */
package com.example.yinleme.zhuanzhuandashi.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.w3c.dom.Document;

public class DocScannerTask extends AsyncTask<Void, Void, List<Document>> {

  private final Context context;
  List<Runnable> runnables = new ArrayList<>();

  /**
   * 查询文件用到的字段.
   */
  final String[] DOC_PROJECTION = {
    MediaStore.Files.FileColumns._ID,
    MediaStore.Files.FileColumns.DATA,
    MediaStore.Files.FileColumns.MIME_TYPE,
    MediaStore.MediaColumns.SIZE,
    MediaStore.MediaColumns.TITLE
  };
  //* 查询的字段
  final String[] projection = DOC_PROJECTION;

  ArrayList<Document> allFiles = new ArrayList<>();

  List<Cursor> list = new ArrayList<>();

  public DocScannerTask(Context context) {
    this.context = context;
  }

  @Override
  protected List<Document> doInBackground(Void... voids) {
    List<Document> documents = new ArrayList<>();
    for (int i = 0; i < 4; i++) {
      // Copied into an effectively final local because the anonymous Runnable cannot capture the
      // changing loop variable i.
      int type = i;
      Runnable runnable = new Runnable() {
        @Override
        public void run() {
          documents.addAll(getAllFiles(type));
        }
      };
      runnables.add(runnable);
    }
    // Three threads for four tasks, so the fourth task starts only after one of the first three
    // ends.
    ExecutorService threadPool = Executors.newFixedThreadPool(3);
    for (Runnable runnable : runnables) {
      threadPool.execute(runnable);
    }

    // shutdown still runs the queued task but accepts no new ones, so isTerminated turns true once
    // all four have finished.
    threadPool.shutdown();
    //判断线程池是否全部结束
    while (true) {
      if (threadPool.isTerminated()) {
        break;
      }
    }
    return documents;
  }

  //文档的格式数组
  String[] selectionArgs = new String[]{".doc",
          ".docx",
          ".xls",
          ".xlsx",
          ".pdf",
          ".txt",
          ".rar",
          ".html",
          ".mp3",
          ".mp4",
          ".apk"};


  /**
   * 查询媒体中所有的音频、视频、文档文件
   */
  private ArrayList<Document> getAllFiles(int type) {
    Uri uri = MediaStore.Files.getContentUri("external");
    // These locals hide the field of the same name; an index outside 0 to 3 leaves both null and
    // the query unfiltered.
    String[] selectionArgs = null;
    String selection = null;
    if (type == 0) {
      selectionArgs = new String[]{"text/html",
              "application/msword",
              "application/pdf",
              "text/plain"};
      selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ? " +
              "or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? " +
              "or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? " +
              "or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? ";
    } else if (type == 1) {
      // Group 1 matches on how the file path ends rather than on MIME type, so it needs no
      // selection arguments.
      selection = "(_data LIKE '%.xls' or _data LIKE '%.docx' or _data LIKE '%.apk'" +
              " or _data LIKE '%.xlsx' or _data LIKE '%.rar')";
    } else if (type == 2) {
      // Groups 2 and 3 switch to the video and audio tables while keeping the same MIME_TYPE
      // filter style.
      uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
      selectionArgs = new String[]{
              "video/mp4"};
      selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ?";
    } else if (type == 3) {
      uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
      selectionArgs = new String[]{"audio/mpeg", "audio/ogg"};
      selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ? " +
              "or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ?";
    }

    ArrayList<Document> list = new ArrayList<>();
    Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
            MediaStore.Files.FileColumns.DATE_ADDED + " DESC");

    if (cursor != null)
      cursor.close();
    return list;
  }

  /**
   * Case-sensitive and stops at the first match, so "a.docx" fails ".doc" and then matches
   * ".docx"; an empty suffix array gives false.
   */
  boolean contains(String[] suffixes, String path) {
    for (String suffix : suffixes) {
      if (path.endsWith(suffix)) {
        return true;
      }
    }
    return false;
  }
}
