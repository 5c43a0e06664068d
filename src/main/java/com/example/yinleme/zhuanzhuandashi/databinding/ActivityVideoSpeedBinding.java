/*
 * Gives typed, final references to the views of the activity_video_speed layout, so callers need
 * no lookups of their own. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated view straight to bind. bind
 * resolves twelve required children in a fixed order and passes them, with the root, to the
 * private constructor. The root must be a LinearLayout. Any lookup that returns null stops binding
 * with an exception naming that id, so a returned instance has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yinleme.zhuanzhuandashi.R;
import com.example.yinleme.zhuanzhuandashi.manager.VideoPlayerIJK;

public final class ActivityVideoSpeedBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, and is typed
   * as LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityVideoSpeedAlltime;

  @NonNull
  public final ImageView activityVideoSpeedBack;

  @NonNull
  public final ImageView activityVideoSpeedBtn;

  @NonNull
  public final ImageView activityVideoSpeedFengmian;

  @NonNull
  public final TextView activityVideoSpeedNowtime;

  @NonNull
  public final TextView activityVideoSpeedOk;

  @NonNull
  public final RecyclerView activityVideoSpeedRv;

  @NonNull
  public final SeekBar activityVideoSpeedSeekBar;

  @NonNull
  public final TextView activityVideoSpeedTitle;

  @NonNull
  public final TextView activityVideoSpeedType;

  @NonNull
  public final View layoutStatusHeight;

  @NonNull
  public final VideoPlayerIJK videoView;

  /**
   * Only bind calls this, and only after every lookup has returned non-null; that is what lets the
   * NonNull annotations on the fields hold.
   */
  private ActivityVideoSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityVideoSpeedAlltime, @NonNull ImageView activityVideoSpeedBack,
      @NonNull ImageView activityVideoSpeedBtn, @NonNull ImageView activityVideoSpeedFengmian,
      @NonNull TextView activityVideoSpeedNowtime, @NonNull TextView activityVideoSpeedOk,
      @NonNull RecyclerView activityVideoSpeedRv, @NonNull SeekBar activityVideoSpeedSeekBar,
      @NonNull TextView activityVideoSpeedTitle, @NonNull TextView activityVideoSpeedType,
      @NonNull View layoutStatusHeight, @NonNull VideoPlayerIJK videoView) {
    this.rootView = rootView;
    this.activityVideoSpeedAlltime = activityVideoSpeedAlltime;
    this.activityVideoSpeedBack = activityVideoSpeedBack;
    this.activityVideoSpeedBtn = activityVideoSpeedBtn;
    this.activityVideoSpeedFengmian = activityVideoSpeedFengmian;
    this.activityVideoSpeedNowtime = activityVideoSpeedNowtime;
    this.activityVideoSpeedOk = activityVideoSpeedOk;
    this.activityVideoSpeedRv = activityVideoSpeedRv;
    this.activityVideoSpeedSeekBar = activityVideoSpeedSeekBar;
    this.activityVideoSpeedTitle = activityVideoSpeedTitle;
    this.activityVideoSpeedType = activityVideoSpeedType;
    this.layoutStatusHeight = layoutStatusHeight;
    this.videoView = videoView;
  }

  /**
   * Covariant override that narrows ViewBinding's View return type to LinearLayout, so callers can
   * use LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout parameters are not generated
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. A non-null parent still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.activity_video_speed, parent, false);
    // Passing true with a null parent reaches addView on null and throws NullPointerException
    // before any binding is attempted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a child is missing, the root is already in the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSpeedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call. id still
    // holds the id that failed, for the error path below.
    missingId: {
      id = com.example.yinleme.spzh.R.id.activity_video_speed_alltime;
      TextView activityVideoSpeedAlltime = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoSpeedAlltime == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_speed_back;
      ImageView activityVideoSpeedBack = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoSpeedBack == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_speed_btn;
      ImageView activityVideoSpeedBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoSpeedBtn == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_speed_fengmian;
      ImageView activityVideoSpeedFengmian = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoSpeedFengmian == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_speed_nowtime;
      TextView activityVideoSpeedNowtime = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoSpeedNowtime == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_speed_ok;
      TextView activityVideoSpeedOk = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoSpeedOk == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_speed_rv;
      RecyclerView activityVideoSpeedRv = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoSpeedRv == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_speed_seekBar;
      SeekBar activityVideoSpeedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoSpeedSeekBar == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_speed_title;
      TextView activityVideoSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoSpeedTitle == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_speed_type;
      TextView activityVideoSpeedType = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoSpeedType == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.video_view;
      VideoPlayerIJK videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // given root is not a LinearLayout, and that check comes only after the child lookups.
      return new ActivityVideoSpeedBinding((LinearLayout) rootView, activityVideoSpeedAlltime,
          activityVideoSpeedBack, activityVideoSpeedBtn, activityVideoSpeedFengmian,
          activityVideoSpeedNowtime, activityVideoSpeedOk, activityVideoSpeedRv,
          activityVideoSpeedSeekBar, activityVideoSpeedTitle, activityVideoSpeedType,
          layoutStatusHeight, videoView);
    }
    // Example: if alltime and back resolve but btn does not, id still holds btn's id, and the
    // message names it in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
