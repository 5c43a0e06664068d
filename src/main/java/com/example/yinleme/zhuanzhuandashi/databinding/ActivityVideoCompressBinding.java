/*
 * Gives typed references to the views of the activity_video_compress layout, so callers do not
 * repeat id lookups. An instance comes from inflate, which inflates the layout and hands the root
 * to bind, or from calling bind on an already inflated tree. bind resolves eighteen required
 * children by id in a fixed order. It builds the object only when every one is found, and
 * otherwise throws with the resource name of the first id it failed to find. Each view reference
 * is final and set once in the private constructor.
 */
package com.example.yinleme.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yinleme.zhuanzhuandashi.R;
import com.example.yinleme.zhuanzhuandashi.manager.VideoPlayerIJK;

public final class ActivityVideoCompressBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to LinearLayout, so the layout's
   * root must be a LinearLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityVideoCompressAlltime;

  @NonNull
  public final ImageView activityVideoCompressBack;

  @NonNull
  public final ImageView activityVideoCompressBtn;

  @NonNull
  public final ImageView activityVideoCompressFengmian;

  @NonNull
  public final TextView activityVideoCompressHint1;

  @NonNull
  public final EditText activityVideoCompressName;

  @NonNull
  public final TextView activityVideoCompressNameEnd;

  @NonNull
  public final TextView activityVideoCompressNowtime;

  @NonNull
  public final TextView activityVideoCompressNumber;

  @NonNull
  public final TextView activityVideoCompressOk;

  @NonNull
  public final RecyclerView activityVideoCompressRv;

  /**
   * This SeekBar and the next have ids that differ only in the case of one letter. bind looks each
   * up separately, so both must exist in the layout.
   */
  @NonNull
  public final SeekBar activityVideoCompressSeekBar;

  @NonNull
  public final SeekBar activityVideoCompressSeekbar;

  @NonNull
  public final TextView activityVideoCompressSize;

  @NonNull
  public final TextView activityVideoCompressSize2;

  @NonNull
  public final TextView activityVideoCompressSize3;

  /**
   * Custom view type. findChildViewById is generic, so the cast to VideoPlayerIJK happens at the
   * assignment in bind, and a different class at this id throws ClassCastException there.
   */
  @NonNull
  public final VideoPlayerIJK compressVideoView;

  @NonNull
  public final View layoutStatusHeight;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It stores the
   * references without further checks.
   */
  private ActivityVideoCompressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityVideoCompressAlltime, @NonNull ImageView activityVideoCompressBack,
      @NonNull ImageView activityVideoCompressBtn, @NonNull ImageView activityVideoCompressFengmian,
      @NonNull TextView activityVideoCompressHint1, @NonNull EditText activityVideoCompressName,
      @NonNull TextView activityVideoCompressNameEnd, @NonNull TextView activityVideoCompressNowtime,
      @NonNull TextView activityVideoCompressNumber, @NonNull TextView activityVideoCompressOk,
      @NonNull RecyclerView activityVideoCompressRv, @NonNull SeekBar activityVideoCompressSeekBar,
      @NonNull SeekBar activityVideoCompressSeekbar, @NonNull TextView activityVideoCompressSize,
      @NonNull TextView activityVideoCompressSize2, @NonNull TextView activityVideoCompressSize3,
      @NonNull VideoPlayerIJK compressVideoView, @NonNull View layoutStatusHeight) {
    this.rootView = rootView;
    this.activityVideoCompressAlltime = activityVideoCompressAlltime;
    this.activityVideoCompressBack = activityVideoCompressBack;
    this.activityVideoCompressBtn = activityVideoCompressBtn;
    this.activityVideoCompressFengmian = activityVideoCompressFengmian;
    this.activityVideoCompressHint1 = activityVideoCompressHint1;
    this.activityVideoCompressName = activityVideoCompressName;
    this.activityVideoCompressNameEnd = activityVideoCompressNameEnd;
    this.activityVideoCompressNowtime = activityVideoCompressNowtime;
    this.activityVideoCompressNumber = activityVideoCompressNumber;
    this.activityVideoCompressOk = activityVideoCompressOk;
    this.activityVideoCompressRv = activityVideoCompressRv;
    this.activityVideoCompressSeekBar = activityVideoCompressSeekBar;
    this.activityVideoCompressSeekbar = activityVideoCompressSeekbar;
    this.activityVideoCompressSize = activityVideoCompressSize;
    this.activityVideoCompressSize2 = activityVideoCompressSize2;
    this.activityVideoCompressSize3 = activityVideoCompressSize3;
    this.compressVideoView = compressVideoView;
    this.layoutStatusHeight = layoutStatusHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCompressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the inflated root gets no layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added with
   * parent.addView. A null parent then throws NullPointerException.
   */
  @NonNull
  public static ActivityVideoCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and the returned
    // view is the layout root itself rather than the parent. Attaching, if requested, happens on
    // the next lines.
    View root = inflater.inflate(R.layout.activity_video_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout root is bound whether or not it was attached, so getRoot never returns the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCompressBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Labeled block used for early exit: any null lookup breaks to the error path below, while
    // full success returns from inside. Lookup order decides which id is reported when several are
    // missing. For example, if both the back ImageView and the size3 TextView are absent, only the
    // back id appears in the message.
    missingId: {
      id = com.example.yinleme.spzh.R.id.activity_video_compress_alltime;
      // findChildViewById searches beneath rootView and returns null when no view has this id. The
      // id is assigned before each lookup so a break always leaves the matching value in id.
      TextView activityVideoCompressAlltime = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCompressAlltime == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_compress_back;
      ImageView activityVideoCompressBack = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCompressBack == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_compress_btn;
      ImageView activityVideoCompressBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCompressBtn == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_compress_fengmian;
      ImageView activityVideoCompressFengmian = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCompressFengmian == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_compress_hint1;
      TextView activityVideoCompressHint1 = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCompressHint1 == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_compress_name;
      EditText activityVideoCompressName = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCompressName == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_compress_name_end;
      TextView activityVideoCompressNameEnd = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCompressNameEnd == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_compress_nowtime;
      TextView activityVideoCompressNowtime = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCompressNowtime == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_compress_number;
      TextView activityVideoCompressNumber = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCompressNumber == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_compress_ok;
      TextView activityVideoCompressOk = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCompressOk == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_compress_rv;
      RecyclerView activityVideoCompressRv = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCompressRv == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_compress_seekBar;
      SeekBar activityVideoCompressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCompressSeekBar == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_compress_seekbar;
      SeekBar activityVideoCompressSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCompressSeekbar == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_compress_size;
      TextView activityVideoCompressSize = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCompressSize == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_compress_size2;
      TextView activityVideoCompressSize2 = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCompressSize2 == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_compress_size3;
      TextView activityVideoCompressSize3 = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCompressSize3 == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.compress_video_view;
      VideoPlayerIJK compressVideoView = ViewBindings.findChildViewById(rootView, id);
      if (compressVideoView == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      // All eighteen locals are non-null at this point. The cast of rootView still requires the
      // layout's root to be a LinearLayout.
      return new ActivityVideoCompressBinding((LinearLayout) rootView,
          activityVideoCompressAlltime, activityVideoCompressBack, activityVideoCompressBtn,
          activityVideoCompressFengmian, activityVideoCompressHint1, activityVideoCompressName,
          activityVideoCompressNameEnd, activityVideoCompressNowtime, activityVideoCompressNumber,
          activityVideoCompressOk, activityVideoCompressRv, activityVideoCompressSeekBar,
          activityVideoCompressSeekbar, activityVideoCompressSize, activityVideoCompressSize2,
          activityVideoCompressSize3, compressVideoView, layoutStatusHeight);
    }
    // Reached only by a break. getResourceName turns the int id into its full package:type/name
    // form for the message, and throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers relying on the NonNull result never receive a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
