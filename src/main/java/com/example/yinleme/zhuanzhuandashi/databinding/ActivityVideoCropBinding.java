/*
 * Gives typed references to the views of the activity_video_crop layout, including a SurfaceView
 * and the LinearLayouts around it. inflate inflates that layout and passes the root to bind, and
 * bind can also be called on a tree inflated elsewhere. bind resolves fourteen required children
 * in a fixed order and builds the object only when all are present. Otherwise it throws with the
 * resource name of the first missing id. The references are final and set once by the private
 * constructor.
 */
package com.example.yinleme.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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

public final class ActivityVideoCropBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view passed in to LinearLayout, so a different root
   * type fails with ClassCastException.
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

  /**
   * The binding only stores this reference; nothing here touches its surface holder or callbacks.
   */
  @NonNull
  public final SurfaceView surface;

  @NonNull
  public final LinearLayout surfaceLayout;

  /**
   * Private, so it runs only from bind once all fourteen lookups have returned non-null views.
   * Arguments arrive in the same order bind resolves them.
   */
  private ActivityVideoCropBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityTestViewLayout, @NonNull TextView activityVideoCropAlltime,
      @NonNull ImageView activityVideoCropBack, @NonNull ImageView activityVideoCropBtn,
      @NonNull ImageView activityVideoCropFengmian, @NonNull TextView activityVideoCropNowtime,
      @NonNull TextView activityVideoCropOk, @NonNull SeekBar activityVideoCropSeekBar,
      @NonNull TextView activityVideoCropSelectEndTime,
      @NonNull TextView activityVideoCropSelectStartTime, @NonNull TextView activityVideoCropTitle,
      @NonNull View layoutStatusHeight, @NonNull SurfaceView surface,
      @NonNull LinearLayout surfaceLayout) {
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
    this.surface = surface;
    this.surfaceLayout = surfaceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the result is the layout root even when a parent is
    // given. The parent only affects layout params until the optional addView below.
    View root = inflater.inflate(R.layout.activity_video_crop, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCropBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the error path, leaving id set to that view's
    // id. Only the first missing view in this order is reported. For example, with both the ok
    // TextView and surface_layout absent, the message names only the ok id.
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

      // This id and the title id are read from the imported R class; the other lookups use
      // com.example.yinleme.spzh.R. Whichever class supplies it, the value must equal the id in
      // the inflated layout, or the lookup returns null and bind throws.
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

      id = com.example.yinleme.spzh.R.id.surface;
      // The generic lookup is cast to SurfaceView at this assignment, so a different view class at
      // this id throws ClassCastException rather than breaking to the error path.
      SurfaceView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.surface_layout;
      LinearLayout surfaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (surfaceLayout == null) {
        break missingId;
      }

      // Every local is non-null here. The root cast is the last check that can still fail.
      return new ActivityVideoCropBinding((LinearLayout) rootView, activityTestViewLayout,
          activityVideoCropAlltime, activityVideoCropBack, activityVideoCropBtn,
          activityVideoCropFengmian, activityVideoCropNowtime, activityVideoCropOk,
          activityVideoCropSeekBar, activityVideoCropSelectEndTime, activityVideoCropSelectStartTime,
          activityVideoCropTitle, layoutStatusHeight, surface, surfaceLayout);
    }
    // Reached only through a break. getResourceName turns the stored int id into a readable
    // resource name, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view instead of a null return, so callers never
    // hold a binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
