/*
 * Binds the activity_video_to_audio layout to sixteen typed, final view fields plus its
 * LinearLayout root. Both inflate overloads inflate the layout and then call bind, which can also
 * be called directly on a view inflated elsewhere. bind looks up the children one by one in a
 * fixed order and builds the binding through the private constructor only if every one is found.
 * Otherwise it throws a NullPointerException naming the first id it could not find, so a
 * successfully built binding never holds a null field.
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

public final class ActivityVideoToAudioBinding implements ViewBinding {
  /**
   * Root view, reachable only through getRoot. Its LinearLayout type comes from the cast in bind,
   * not from the inflater.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityVideoToAudioAlltime;

  @NonNull
  public final ImageView activityVideoToAudioBack;

  @NonNull
  public final ImageView activityVideoToAudioBtn;

  @NonNull
  public final ImageView activityVideoToAudioDelete;

  @NonNull
  public final ImageView activityVideoToAudioFengmian;

  /**
   * Required like every other child: a layout without this EditText cannot be bound at all, rather
   * than leaving the field null.
   */
  @NonNull
  public final EditText activityVideoToAudioName;

  /**
   * A second LinearLayout besides the root. It is found by its own id under the root, not by its
   * type.
   */
  @NonNull
  public final LinearLayout activityVideoToAudioNameLayout;

  @NonNull
  public final TextView activityVideoToAudioNowtime;

  @NonNull
  public final TextView activityVideoToAudioOk;

  @NonNull
  public final RecyclerView activityVideoToAudioRv;

  @NonNull
  public final SeekBar activityVideoToAudioSeekBar;

  @NonNull
  public final TextView activityVideoToAudioTitle;

  @NonNull
  public final TextView activityVideoToAudioType;

  @NonNull
  public final View layoutStatusHeight;

  /**
   * Both a SurfaceView and a VideoPlayerIJK are required, so a layout must contain both ids for
   * bind to succeed.
   */
  @NonNull
  public final SurfaceView videoShow;

  @NonNull
  public final VideoPlayerIJK videoView;

  /**
   * Private, so the lookups in bind are the only way to create an instance. Each argument is
   * stored unchanged in the field of the same name.
   */
  private ActivityVideoToAudioBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityVideoToAudioAlltime, @NonNull ImageView activityVideoToAudioBack,
      @NonNull ImageView activityVideoToAudioBtn, @NonNull ImageView activityVideoToAudioDelete,
      @NonNull ImageView activityVideoToAudioFengmian, @NonNull EditText activityVideoToAudioName,
      @NonNull LinearLayout activityVideoToAudioNameLayout,
      @NonNull TextView activityVideoToAudioNowtime, @NonNull TextView activityVideoToAudioOk,
      @NonNull RecyclerView activityVideoToAudioRv, @NonNull SeekBar activityVideoToAudioSeekBar,
      @NonNull TextView activityVideoToAudioTitle, @NonNull TextView activityVideoToAudioType,
      @NonNull View layoutStatusHeight, @NonNull SurfaceView videoShow,
      @NonNull VideoPlayerIJK videoView) {
    this.rootView = rootView;
    this.activityVideoToAudioAlltime = activityVideoToAudioAlltime;
    this.activityVideoToAudioBack = activityVideoToAudioBack;
    this.activityVideoToAudioBtn = activityVideoToAudioBtn;
    this.activityVideoToAudioDelete = activityVideoToAudioDelete;
    this.activityVideoToAudioFengmian = activityVideoToAudioFengmian;
    this.activityVideoToAudioName = activityVideoToAudioName;
    this.activityVideoToAudioNameLayout = activityVideoToAudioNameLayout;
    this.activityVideoToAudioNowtime = activityVideoToAudioNowtime;
    this.activityVideoToAudioOk = activityVideoToAudioOk;
    this.activityVideoToAudioRv = activityVideoToAudioRv;
    this.activityVideoToAudioSeekBar = activityVideoToAudioSeekBar;
    this.activityVideoToAudioTitle = activityVideoToAudioTitle;
    this.activityVideoToAudioType = activityVideoToAudioType;
    this.layoutStatusHeight = layoutStatusHeight;
    this.videoShow = videoShow;
    this.videoView = videoView;
  }

  /**
   * Returns the root bind received, already cast, so callers get LinearLayout rather than View
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoToAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The caller is responsible for placing the returned
    // root, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoToAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which bind needs,
    // instead of the parent. The parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_video_to_audio, parent, false);
    // attachToParent true requires a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws after the root has already been added to parent, and no
    // binding is returned for it.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoToAudioBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Breaking out of this block on the first null lookup skips the remaining lookups and the
    // constructor, and leaves id at the failing id for the message below.
    missingId: {
      id = com.example.yinleme.spzh.R.id.activity_video_to_audio_alltime;
      TextView activityVideoToAudioAlltime = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoToAudioAlltime == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_to_audio_back;
      ImageView activityVideoToAudioBack = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoToAudioBack == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_to_audio_btn;
      ImageView activityVideoToAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoToAudioBtn == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_to_audio_delete;
      ImageView activityVideoToAudioDelete = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoToAudioDelete == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_to_audio_fengmian;
      ImageView activityVideoToAudioFengmian = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoToAudioFengmian == null) {
        break missingId;
      }

      // Example: if the delete and fengmian lookups succeed but this one returns null, the lookups
      // for the name layout and every later child are never attempted, and the error names this
      // id.
      id = com.example.yinleme.spzh.R.id.activity_video_to_audio_name;
      EditText activityVideoToAudioName = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoToAudioName == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_to_audio_name_layout;
      LinearLayout activityVideoToAudioNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoToAudioNameLayout == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_to_audio_nowtime;
      TextView activityVideoToAudioNowtime = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoToAudioNowtime == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_to_audio_ok;
      TextView activityVideoToAudioOk = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoToAudioOk == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_to_audio_rv;
      RecyclerView activityVideoToAudioRv = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoToAudioRv == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_to_audio_seekBar;
      SeekBar activityVideoToAudioSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoToAudioSeekBar == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_to_audio_title;
      TextView activityVideoToAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoToAudioTitle == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_to_audio_type;
      TextView activityVideoToAudioType = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoToAudioType == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      // A null result here breaks out just as the other lookups do, so the error message names
      // this id.
      id = R.id.video_show;
      SurfaceView videoShow = ViewBindings.findChildViewById(rootView, id);
      if (videoShow == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.video_view;
      VideoPlayerIJK videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout, and that happens only after every child is
      // found.
      return new ActivityVideoToAudioBinding((LinearLayout) rootView, activityVideoToAudioAlltime,
          activityVideoToAudioBack, activityVideoToAudioBtn, activityVideoToAudioDelete,
          activityVideoToAudioFengmian, activityVideoToAudioName, activityVideoToAudioNameLayout,
          activityVideoToAudioNowtime, activityVideoToAudioOk, activityVideoToAudioRv,
          activityVideoToAudioSeekBar, activityVideoToAudioTitle, activityVideoToAudioType,
          layoutStatusHeight, videoShow, videoView);
    }
    // getResourceName turns the integer id back into its package:type/entry name, so the message
    // says which view is missing rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
