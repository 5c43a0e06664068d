/*
 * Binds the my-file screen's layout, which has audio and video radio buttons in a group, a list, a
 * back icon, a pack label and a status-bar spacer, to typed fields. Both inflate overloads inflate
 * the layout and hand the root to bind. bind resolves each child by ID and builds the instance
 * only if all are present, otherwise it throws naming the first ID it could not find.
 */
package com.example.yinleme.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yinleme.zhuanzhuandashi.R;

/**
 * Instances are created only by bind, and each public field refers to a child of the root that
 * getRoot returns.
 */
public final class ActivityMyFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton activityMyFileAudio;

  @NonNull
  public final ImageView activityMyFileBack;

  @NonNull
  public final TextView activityMyFilePack;

  @NonNull
  public final RadioGroup activityMyFileRgroup;

  @NonNull
  public final RecyclerView activityMyFileRv;

  @NonNull
  public final RadioButton activityMyFileVideo;

  @NonNull
  public final View layoutStatusHeight;

  /**
   * Private, so construction always follows a full set of successful lookups in bind; each
   * argument is stored unchanged.
   */
  private ActivityMyFileBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton activityMyFileAudio, @NonNull ImageView activityMyFileBack,
      @NonNull TextView activityMyFilePack, @NonNull RadioGroup activityMyFileRgroup,
      @NonNull RecyclerView activityMyFileRv, @NonNull RadioButton activityMyFileVideo,
      @NonNull View layoutStatusHeight) {
    this.rootView = rootView;
    this.activityMyFileAudio = activityMyFileAudio;
    this.activityMyFileBack = activityMyFileBack;
    this.activityMyFilePack = activityMyFilePack;
    this.activityMyFileRgroup = activityMyFileRgroup;
    this.activityMyFileRv = activityMyFileRv;
    this.activityMyFileVideo = activityMyFileVideo;
    this.layoutStatusHeight = layoutStatusHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the manual addView below is the only way the root
    // joins the parent.
    View root = inflater.inflate(R.layout.activity_my_file, parent, false);
    // A null parent with attachToParent true fails here, because addView is called on parent
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFileBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it names the view that was missing, and
    // the lookups after it are skipped.
    missingId: {
      // The audio, pack and video IDs come from the imported R class, while the other four are
      // taken from the fully qualified R class in a different package.
      id = R.id.activity_my_file_audio;
      RadioButton activityMyFileAudio = ViewBindings.findChildViewById(rootView, id);
      if (activityMyFileAudio == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_my_file_back;
      ImageView activityMyFileBack = ViewBindings.findChildViewById(rootView, id);
      if (activityMyFileBack == null) {
        break missingId;
      }

      id = R.id.activity_my_file_pack;
      TextView activityMyFilePack = ViewBindings.findChildViewById(rootView, id);
      if (activityMyFilePack == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_my_file_rgroup;
      RadioGroup activityMyFileRgroup = ViewBindings.findChildViewById(rootView, id);
      if (activityMyFileRgroup == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_my_file_rv;
      RecyclerView activityMyFileRv = ViewBindings.findChildViewById(rootView, id);
      if (activityMyFileRv == null) {
        break missingId;
      }

      id = R.id.activity_my_file_video;
      RadioButton activityMyFileVideo = ViewBindings.findChildViewById(rootView, id);
      if (activityMyFileVideo == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      // Only reached after all seven views were found; a root that is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new ActivityMyFileBinding((LinearLayout) rootView, activityMyFileAudio,
          activityMyFileBack, activityMyFilePack, activityMyFileRgroup, activityMyFileRv,
          activityMyFileVideo, layoutStatusHeight);
    }
    // For example, if the radio group is missing, id still holds activity_my_file_rgroup, its full
    // resource name is looked up, and the NullPointerException message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
