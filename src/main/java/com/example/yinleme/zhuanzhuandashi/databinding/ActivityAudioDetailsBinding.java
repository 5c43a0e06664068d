/*
 * Binds the activity_audio_details layout and exposes sixteen required child views as final
 * fields, typed with both platform widgets and custom types, next to the LinearLayout root. The
 * inflate overloads inflate the layout without attaching it, optionally add it to a parent, and
 * pass the root to bind. bind looks each child up by id in the order of the fields and throws
 * NullPointerException naming the first id that is absent. A returned binding never has a null
 * field. Each lookup result is cast to its field's type, so a view of the wrong class fails inside
 * bind.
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
import com.example.yinleme.zhuanzhuandashi.widget.CutMusicLineSeekBar;

public final class ActivityAudioDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom widget type; the view with this id must be of this class, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CutMusicLineSeekBar activityAudioCutSeekbar;

  @NonNull
  public final TextView activityAudioCutTime;

  @NonNull
  public final TextView activityAudioDetailsAlltime;

  @NonNull
  public final ImageView activityAudioDetailsBack;

  @NonNull
  public final ImageView activityAudioDetailsBtn;

  @NonNull
  public final ImageView activityAudioDetailsDelete;

  @NonNull
  public final TextView activityAudioDetailsEnd;

  /**
   * An editable text field, unlike the other text views here, which are plain TextViews.
   */
  @NonNull
  public final EditText activityAudioDetailsName;

  @NonNull
  public final TextView activityAudioDetailsNowtime;

  @NonNull
  public final TextView activityAudioDetailsOk;

  @NonNull
  public final RecyclerView activityAudioDetailsRv;

  @NonNull
  public final SeekBar activityAudioDetailsSeekBar;

  @NonNull
  public final TextView activityAudioDetailsSize;

  @NonNull
  public final TextView activityAudioDetailsType;

  /**
   * A custom player type; the same class rule as the custom seek bar applies to its lookup in
   * bind.
   */
  @NonNull
  public final VideoPlayerIJK audioView;

  @NonNull
  public final View layoutStatusHeight;

  /**
   * Private, so a binding can only be made through bind, after every argument has passed its null
   * check.
   */
  private ActivityAudioDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CutMusicLineSeekBar activityAudioCutSeekbar,
      @NonNull TextView activityAudioCutTime, @NonNull TextView activityAudioDetailsAlltime,
      @NonNull ImageView activityAudioDetailsBack, @NonNull ImageView activityAudioDetailsBtn,
      @NonNull ImageView activityAudioDetailsDelete, @NonNull TextView activityAudioDetailsEnd,
      @NonNull EditText activityAudioDetailsName, @NonNull TextView activityAudioDetailsNowtime,
      @NonNull TextView activityAudioDetailsOk, @NonNull RecyclerView activityAudioDetailsRv,
      @NonNull SeekBar activityAudioDetailsSeekBar, @NonNull TextView activityAudioDetailsSize,
      @NonNull TextView activityAudioDetailsType, @NonNull VideoPlayerIJK audioView,
      @NonNull View layoutStatusHeight) {
    this.rootView = rootView;
    this.activityAudioCutSeekbar = activityAudioCutSeekbar;
    this.activityAudioCutTime = activityAudioCutTime;
    this.activityAudioDetailsAlltime = activityAudioDetailsAlltime;
    this.activityAudioDetailsBack = activityAudioDetailsBack;
    this.activityAudioDetailsBtn = activityAudioDetailsBtn;
    this.activityAudioDetailsDelete = activityAudioDetailsDelete;
    this.activityAudioDetailsEnd = activityAudioDetailsEnd;
    this.activityAudioDetailsName = activityAudioDetailsName;
    this.activityAudioDetailsNowtime = activityAudioDetailsNowtime;
    this.activityAudioDetailsOk = activityAudioDetailsOk;
    this.activityAudioDetailsRv = activityAudioDetailsRv;
    this.activityAudioDetailsSeekBar = activityAudioDetailsSeekBar;
    this.activityAudioDetailsSize = activityAudioDetailsSize;
    this.activityAudioDetailsType = activityAudioDetailsType;
    this.audioView = audioView;
    this.layoutStatusHeight = layoutStatusHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's layout attributes get no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent only supplies layout params. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_audio_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The sixteen lookups run in a fixed order and each sets id first. If, for example, both
    // audio_view and layout_status_height are absent, the break happens at audio_view, and only
    // that id is reported.
    missingId: {
      id = com.example.yinleme.spzh.R.id.activity_audio_cut_seekbar;
      // The generic lookup infers its type from the variable, so the cast to the custom seek bar
      // happens here.
      CutMusicLineSeekBar activityAudioCutSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (activityAudioCutSeekbar == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_audio_cut_time;
      TextView activityAudioCutTime = ViewBindings.findChildViewById(rootView, id);
      if (activityAudioCutTime == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_audio_details_alltime;
      TextView activityAudioDetailsAlltime = ViewBindings.findChildViewById(rootView, id);
      if (activityAudioDetailsAlltime == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_audio_details_back;
      ImageView activityAudioDetailsBack = ViewBindings.findChildViewById(rootView, id);
      if (activityAudioDetailsBack == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_audio_details_btn;
      ImageView activityAudioDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityAudioDetailsBtn == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_audio_details_delete;
      ImageView activityAudioDetailsDelete = ViewBindings.findChildViewById(rootView, id);
      if (activityAudioDetailsDelete == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_audio_details_end;
      TextView activityAudioDetailsEnd = ViewBindings.findChildViewById(rootView, id);
      if (activityAudioDetailsEnd == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_audio_details_name;
      EditText activityAudioDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (activityAudioDetailsName == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_audio_details_nowtime;
      TextView activityAudioDetailsNowtime = ViewBindings.findChildViewById(rootView, id);
      if (activityAudioDetailsNowtime == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_audio_details_ok;
      TextView activityAudioDetailsOk = ViewBindings.findChildViewById(rootView, id);
      if (activityAudioDetailsOk == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_audio_details_rv;
      RecyclerView activityAudioDetailsRv = ViewBindings.findChildViewById(rootView, id);
      if (activityAudioDetailsRv == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_audio_details_seekBar;
      SeekBar activityAudioDetailsSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (activityAudioDetailsSeekBar == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_audio_details_size;
      TextView activityAudioDetailsSize = ViewBindings.findChildViewById(rootView, id);
      if (activityAudioDetailsSize == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_audio_details_type;
      TextView activityAudioDetailsType = ViewBindings.findChildViewById(rootView, id);
      if (activityAudioDetailsType == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.audio_view;
      // As with the seek bar, the result is cast to the custom player type here.
      VideoPlayerIJK audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      // Runs only after all sixteen checks pass. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityAudioDetailsBinding((LinearLayout) rootView, activityAudioCutSeekbar,
          activityAudioCutTime, activityAudioDetailsAlltime, activityAudioDetailsBack,
          activityAudioDetailsBtn, activityAudioDetailsDelete, activityAudioDetailsEnd,
          activityAudioDetailsName, activityAudioDetailsNowtime, activityAudioDetailsOk,
          activityAudioDetailsRv, activityAudioDetailsSeekBar, activityAudioDetailsSize,
          activityAudioDetailsType, audioView, layoutStatusHeight);
    }
    // Reached only through a break, when id still holds the failing id. getResourceName gives the
    // readable name that is joined to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
