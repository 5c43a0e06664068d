/*
 * Binds the video-details layout to typed references for its root LinearLayout and twenty-one
 * child views. These include a VideoPlayerIJK player and a SurfaceView, a RecyclerView, an
 * EditText, a SeekBar, several LinearLayout rows and many TextView labels. Either inflate overload
 * inflates the layout and passes its root to bind. bind looks each child up by id in a fixed order
 * and builds the binding only after every lookup succeeds. A missing child stops the chain at once
 * with a NullPointerException that carries that view's resource name, and later ids are not
 * checked. After construction no view is looked up again; callers read the public final fields
 * directly.
 */
package com.example.yinleme.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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

/**
 * Only bind creates instances, so every public field is non-null and was found under the root
 * passed to bind. That root view is the one returned from getRoot.
 */
public final class ActivityVideoDetailsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as the view an activity sets as its content or a caller adds
   * to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityVideoDetailsAlltime;

  @NonNull
  public final ImageView activityVideoDetailsBack;

  @NonNull
  public final TextView activityVideoDetailsBit;

  @NonNull
  public final LinearLayout activityVideoDetailsBitLayout;

  @NonNull
  public final ImageView activityVideoDetailsBtn;

  @NonNull
  public final TextView activityVideoDetailsEnd;

  @NonNull
  public final LinearLayout activityVideoDetailsFenbianlvLayout;

  @NonNull
  public final ImageView activityVideoDetailsFengmian;

  @NonNull
  public final TextView activityVideoDetailsFrame;

  @NonNull
  public final LinearLayout activityVideoDetailsFrameLayout;

  @NonNull
  public final EditText activityVideoDetailsName;

  @NonNull
  public final TextView activityVideoDetailsNameEnd;

  @NonNull
  public final TextView activityVideoDetailsNowtime;

  @NonNull
  public final TextView activityVideoDetailsOk;

  @NonNull
  public final RecyclerView activityVideoDetailsRv;

  @NonNull
  public final SeekBar activityVideoDetailsSeekBar;

  @NonNull
  public final TextView activityVideoDetailsSize;

  @NonNull
  public final TextView activityVideoDetailsTitle;

  @NonNull
  public final View layoutStatusHeight;

  /**
   * Held separately from videoView below; both must be present in the layout, as bind requires
   * each before building the binding.
   */
  @NonNull
  public final SurfaceView videoShow;

  @NonNull
  public final VideoPlayerIJK videoView;

  /**
   * Private so that a binding exists only when bind has found all twenty-one views; it stores
   * references without copying or checking them.
   */
  private ActivityVideoDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityVideoDetailsAlltime, @NonNull ImageView activityVideoDetailsBack,
      @NonNull TextView activityVideoDetailsBit,
      @NonNull LinearLayout activityVideoDetailsBitLayout, @NonNull ImageView activityVideoDetailsBtn,
      @NonNull TextView activityVideoDetailsEnd,
      @NonNull LinearLayout activityVideoDetailsFenbianlvLayout,
      @NonNull ImageView activityVideoDetailsFengmian, @NonNull TextView activityVideoDetailsFrame,
      @NonNull LinearLayout activityVideoDetailsFrameLayout,
      @NonNull EditText activityVideoDetailsName, @NonNull TextView activityVideoDetailsNameEnd,
      @NonNull TextView activityVideoDetailsNowtime, @NonNull TextView activityVideoDetailsOk,
      @NonNull RecyclerView activityVideoDetailsRv, @NonNull SeekBar activityVideoDetailsSeekBar,
      @NonNull TextView activityVideoDetailsSize, @NonNull TextView activityVideoDetailsTitle,
      @NonNull View layoutStatusHeight, @NonNull SurfaceView videoShow,
      @NonNull VideoPlayerIJK videoView) {
    this.rootView = rootView;
    this.activityVideoDetailsAlltime = activityVideoDetailsAlltime;
    this.activityVideoDetailsBack = activityVideoDetailsBack;
    this.activityVideoDetailsBit = activityVideoDetailsBit;
    this.activityVideoDetailsBitLayout = activityVideoDetailsBitLayout;
    this.activityVideoDetailsBtn = activityVideoDetailsBtn;
    this.activityVideoDetailsEnd = activityVideoDetailsEnd;
    this.activityVideoDetailsFenbianlvLayout = activityVideoDetailsFenbianlvLayout;
    this.activityVideoDetailsFengmian = activityVideoDetailsFengmian;
    this.activityVideoDetailsFrame = activityVideoDetailsFrame;
    this.activityVideoDetailsFrameLayout = activityVideoDetailsFrameLayout;
    this.activityVideoDetailsName = activityVideoDetailsName;
    this.activityVideoDetailsNameEnd = activityVideoDetailsNameEnd;
    this.activityVideoDetailsNowtime = activityVideoDetailsNowtime;
    this.activityVideoDetailsOk = activityVideoDetailsOk;
    this.activityVideoDetailsRv = activityVideoDetailsRv;
    this.activityVideoDetailsSeekBar = activityVideoDetailsSeekBar;
    this.activityVideoDetailsSize = activityVideoDetailsSize;
    this.activityVideoDetailsTitle = activityVideoDetailsTitle;
    this.layoutStatusHeight = layoutStatusHeight;
    this.videoShow = videoShow;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the returned root is not yet in any hierarchy
   * and has no container-supplied layout params.
   */
  @NonNull
  public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can create layout params suited to it, but attachment is
    // left false. Were it true, the inflater would return the parent and bind would search the
    // wrong tree and cast the parent.
    View root = inflater.inflate(R.layout.activity_video_details, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it directly;
    // the root is added after inflation and before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The labeled block is used as a forward jump: every lookup assigns id first, so a break
    // leaves id pointing at the first view that is absent. For example, if
    // activity_video_details_btn is missing, the first four lookups succeed, id holds that
    // button's id, and the remaining sixteen are never searched.
    missingId: {
      id = com.example.yinleme.spzh.R.id.activity_video_details_alltime;
      // findChildViewById searches the views below rootView and returns null when no view with the
      // id is found; a type mismatch with the declared variable would surface as a
      // ClassCastException instead.
      TextView activityVideoDetailsAlltime = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoDetailsAlltime == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_details_back;
      ImageView activityVideoDetailsBack = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoDetailsBack == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_details_bit;
      TextView activityVideoDetailsBit = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoDetailsBit == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_details_bit_layout;
      LinearLayout activityVideoDetailsBitLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoDetailsBitLayout == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_details_btn;
      ImageView activityVideoDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoDetailsBtn == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_details_end;
      TextView activityVideoDetailsEnd = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoDetailsEnd == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_details_fenbianlv_layout;
      LinearLayout activityVideoDetailsFenbianlvLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoDetailsFenbianlvLayout == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_details_fengmian;
      ImageView activityVideoDetailsFengmian = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoDetailsFengmian == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_details_frame;
      TextView activityVideoDetailsFrame = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoDetailsFrame == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_details_frame_layout;
      LinearLayout activityVideoDetailsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoDetailsFrameLayout == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_details_name;
      EditText activityVideoDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoDetailsName == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_details_name_end;
      TextView activityVideoDetailsNameEnd = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoDetailsNameEnd == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_details_nowtime;
      TextView activityVideoDetailsNowtime = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoDetailsNowtime == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_details_ok;
      TextView activityVideoDetailsOk = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoDetailsOk == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_details_rv;
      // Found like any other child; the binding does not give the RecyclerView an adapter or
      // layout manager.
      RecyclerView activityVideoDetailsRv = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoDetailsRv == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_details_seekBar;
      SeekBar activityVideoDetailsSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoDetailsSeekBar == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_details_size;
      TextView activityVideoDetailsSize = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoDetailsSize == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_details_title;
      TextView activityVideoDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoDetailsTitle == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      // This id comes from the imported R class, like the layout in inflate, while most ids in
      // this method come from the fully qualified one; both must resolve for bind to compile.
      id = R.id.video_show;
      SurfaceView videoShow = ViewBindings.findChildViewById(rootView, id);
      if (videoShow == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.video_view;
      // Last in the chain, so passing this check means all twenty-one children exist under the
      // root.
      VideoPlayerIJK videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a root of any other type fails with a
      // ClassCastException even though every child lookup has already succeeded.
      return new ActivityVideoDetailsBinding((LinearLayout) rootView, activityVideoDetailsAlltime,
          activityVideoDetailsBack, activityVideoDetailsBit, activityVideoDetailsBitLayout,
          activityVideoDetailsBtn, activityVideoDetailsEnd, activityVideoDetailsFenbianlvLayout,
          activityVideoDetailsFengmian, activityVideoDetailsFrame, activityVideoDetailsFrameLayout,
          activityVideoDetailsName, activityVideoDetailsNameEnd, activityVideoDetailsNowtime,
          activityVideoDetailsOk, activityVideoDetailsRv, activityVideoDetailsSeekBar,
          activityVideoDetailsSize, activityVideoDetailsTitle, layoutStatusHeight, videoShow,
          videoView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name so the error identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
