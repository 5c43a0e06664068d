/*
 * Binds the video-crop layout to typed references for its root LinearLayout and thirteen child
 * views, among them a VideoPlayerIJK player, a SeekBar, image buttons and several time labels.
 * Either inflate overload inflates the layout and hands the new tree to bind, which looks up each
 * child by id in a fixed order and builds the binding only when all are found. The first id that
 * is missing ends the lookups with a NullPointerException naming that resource. Once built, the
 * binding holds fixed references and does no further lookups.
 */
package com.example.yinleme.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yinleme.zhuanzhuandashi.R;
import com.example.yinleme.zhuanzhuandashi.manager.VideoPlayerIJK;

/**
 * Instances come only from bind, through either inflate overload or a direct call on an existing
 * view, so every public field refers to a view found under the root at bind time.
 */
public final class ActivityVideoCropNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is what callers pass to setContentView or
   * attach themselves.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityTestViewLayout;

  @NonNull
  public final TextView activityVideoCropAlltime;

  @NonNull
  public final ImageView activityVideoCropBack;

  @NonNull
  public final ImageView activityVideoCropBtn;

  @NonNull
  public final ImageView activityVideoCropFengmian;

  @NonNull
  public final TextView activityVideoCropNowtime;

  @NonNull
  public final TextView activityVideoCropOk;

  @NonNull
  public final SeekBar activityVideoCropSeekBar;

  @NonNull
  public final TextView activityVideoCropSelectEndTime;

  @NonNull
  public final TextView activityVideoCropSelectStartTime;

  @NonNull
  public final TextView activityVideoCropTitle;

  @NonNull
  public final View layoutStatusHeight;

  @NonNull
  public final VideoPlayerIJK videoView;

  /**
   * Private so that no binding can exist with a null field: bind calls this only after all
   * thirteen lookups succeed.
   */
  private ActivityVideoCropNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityTestViewLayout, @NonNull TextView activityVideoCropAlltime,
      @NonNull ImageView activityVideoCropBack, @NonNull ImageView activityVideoCropBtn,
      @NonNull ImageView activityVideoCropFengmian, @NonNull TextView activityVideoCropNowtime,
      @NonNull TextView activityVideoCropOk, @NonNull SeekBar activityVideoCropSeekBar,
      @NonNull TextView activityVideoCropSelectEndTime,
      @NonNull TextView activityVideoCropSelectStartTime, @NonNull TextView activityVideoCropTitle,
      @NonNull View layoutStatusHeight, @NonNull VideoPlayerIJK videoView) {
    this.rootView = rootView;
    this.activityTestViewLayout = activityTestViewLayout;
    this.activityVideoCropAlltime = activityVideoCropAlltime;
    this.activityVideoCropBack = activityVideoCropBack;
    this.activityVideoCropBtn = activityVideoCropBtn;
    this.activityVideoCropFengmian = activityVideoCropFengmian;
    this.activityVideoCropNowtime = activityVideoCropNowtime;
    this.activityVideoCropOk = activityVideoCropOk;
    this.activityVideoCropSeekBar = activityVideoCropSeekBar;
    this.activityVideoCropSelectEndTime = activityVideoCropSelectEndTime;
    this.activityVideoCropSelectStartTime = activityVideoCropSelectStartTime;
    this.activityVideoCropTitle = activityVideoCropTitle;
    this.layoutStatusHeight = layoutStatusHeight;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with no parent the inflated root gets no layout params from a
   * container until someone adds it to one.
   */
  @NonNull
  public static ActivityVideoCropNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCropNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated for that container, but
    // attachment is always false here; attaching is done separately below so that bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_video_crop_new, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCropNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores the id before looking it up, so when a break leaves the block, id still
    // holds the one that failed. For example, if activity_video_crop_back is absent, the first two
    // lookups succeed, id is left at that back id, and the exception below names it.
    missingId: {
      id = com.example.yinleme.spzh.R.id.activity_test_view_layout;
      LinearLayout activityTestViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityTestViewLayout == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_crop_alltime;
      TextView activityVideoCropAlltime = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCropAlltime == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_crop_back;
      ImageView activityVideoCropBack = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCropBack == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_crop_btn;
      ImageView activityVideoCropBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCropBtn == null) {
        break missingId;
      }

      id = R.id.activity_video_crop_fengmian;
      ImageView activityVideoCropFengmian = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCropFengmian == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_crop_nowtime;
      TextView activityVideoCropNowtime = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCropNowtime == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_crop_ok;
      TextView activityVideoCropOk = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCropOk == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_crop_seekBar;
      SeekBar activityVideoCropSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCropSeekBar == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_crop_select_end_time;
      TextView activityVideoCropSelectEndTime = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCropSelectEndTime == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_crop_select_start_time;
      TextView activityVideoCropSelectStartTime = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCropSelectStartTime == null) {
        break missingId;
      }

      id = R.id.activity_video_crop_title;
      TextView activityVideoCropTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoCropTitle == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.video_view;
      // This is the last lookup, so reaching the return below means all thirteen views were found.
      VideoPlayerIJK videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout; any other root type fails here
      // with a ClassCastException even if every child was found.
      return new ActivityVideoCropNewBinding((LinearLayout) rootView, activityTestViewLayout,
          activityVideoCropAlltime, activityVideoCropBack, activityVideoCropBtn,
          activityVideoCropFengmian, activityVideoCropNowtime, activityVideoCropOk,
          activityVideoCropSeekBar, activityVideoCropSelectEndTime,
          activityVideoCropSelectStartTime, activityVideoCropTitle, layoutStatusHeight, videoView);
    }
    // Turns the numeric id into its full resource name so the message identifies the missing view;
    // this line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
