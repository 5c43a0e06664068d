/*
 * Gives typed, non-null access to the eleven child views of the activity_find_audio layout and to
 * its LinearLayout root. Both inflate methods end in bind, and bind can also be called on a root
 * inflated elsewhere. bind looks the children up one at a time in a fixed order. It throws at the
 * first view that is absent; only when every view is present does it cast the root and hand all
 * references to the private constructor. The object holds nothing but these final references, so
 * any field of a returned binding is set and needs no null check.
 */
package com.example.yinleme.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yinleme.zhuanzhuandashi.R;

public final class ActivityFindAudioBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, the one method the ViewBinding interface
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityFileListSetting;

  @NonNull
  public final ImageView activityFindAudioBack;

  @NonNull
  public final TextView activityFindAudioHint;

  @NonNull
  public final LinearLayout activityFindAudioNoFile;

  @NonNull
  public final LinearLayout activityFindAudioNopermission;

  @NonNull
  public final TextView activityFindAudioNumber;

  @NonNull
  public final TextView activityFindAudioPermissoonHint;

  @NonNull
  public final ProgressBar activityFindAudioProgress;

  @NonNull
  public final RecyclerView activityFindAudioRv;

  @NonNull
  public final TextView activityFindAudioTitle;

  @NonNull
  public final View layoutStatusHeight;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor just copies the references.
   */
  private ActivityFindAudioBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityFileListSetting, @NonNull ImageView activityFindAudioBack,
      @NonNull TextView activityFindAudioHint, @NonNull LinearLayout activityFindAudioNoFile,
      @NonNull LinearLayout activityFindAudioNopermission, @NonNull TextView activityFindAudioNumber,
      @NonNull TextView activityFindAudioPermissoonHint,
      @NonNull ProgressBar activityFindAudioProgress, @NonNull RecyclerView activityFindAudioRv,
      @NonNull TextView activityFindAudioTitle, @NonNull View layoutStatusHeight) {
    this.rootView = rootView;
    this.activityFileListSetting = activityFileListSetting;
    this.activityFindAudioBack = activityFindAudioBack;
    this.activityFindAudioHint = activityFindAudioHint;
    this.activityFindAudioNoFile = activityFindAudioNoFile;
    this.activityFindAudioNopermission = activityFindAudioNopermission;
    this.activityFindAudioNumber = activityFindAudioNumber;
    this.activityFindAudioPermissoonHint = activityFindAudioPermissoonHint;
    this.activityFindAudioProgress = activityFindAudioProgress;
    this.activityFindAudioRv = activityFindAudioRv;
    this.activityFindAudioTitle = activityFindAudioTitle;
    this.layoutStatusHeight = layoutStatusHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the returned root is attached to nothing and gets no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attachToRoot is always false here, and any attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.activity_find_audio, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break at the first null lookup leaves this block early, so id still holds that view's id
    // when control reaches the code after it. For example, if the fourth lookup (the no-file
    // layout) returns null, the remaining seven lookups are skipped and the exception names that
    // layout.
    missingId: {
      id = com.example.yinleme.spzh.R.id.activity_file_list_setting;
      // The lookup's result takes the type of the variable it is assigned to, so a view with this
      // id but of another class fails here with a ClassCastException, not with a null.
      TextView activityFileListSetting = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListSetting == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_audio_back;
      ImageView activityFindAudioBack = ViewBindings.findChildViewById(rootView, id);
      if (activityFindAudioBack == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_audio_hint;
      TextView activityFindAudioHint = ViewBindings.findChildViewById(rootView, id);
      if (activityFindAudioHint == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_audio_no_file;
      LinearLayout activityFindAudioNoFile = ViewBindings.findChildViewById(rootView, id);
      if (activityFindAudioNoFile == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_audio_nopermission;
      LinearLayout activityFindAudioNopermission = ViewBindings.findChildViewById(rootView, id);
      if (activityFindAudioNopermission == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_audio_number;
      TextView activityFindAudioNumber = ViewBindings.findChildViewById(rootView, id);
      if (activityFindAudioNumber == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_audio_permissoon_hint;
      TextView activityFindAudioPermissoonHint = ViewBindings.findChildViewById(rootView, id);
      if (activityFindAudioPermissoonHint == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_audio_progress;
      ProgressBar activityFindAudioProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityFindAudioProgress == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_audio_rv;
      RecyclerView activityFindAudioRv = ViewBindings.findChildViewById(rootView, id);
      if (activityFindAudioRv == null) {
        break missingId;
      }

      id = R.id.activity_find_audio_title;
      TextView activityFindAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityFindAudioTitle == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the LinearLayout cast comes after them, so
      // a root of another type surfaces as a ClassCastException only once no view is missing.
      return new ActivityFindAudioBinding((LinearLayout) rootView, activityFileListSetting,
          activityFindAudioBack, activityFindAudioHint, activityFindAudioNoFile,
          activityFindAudioNopermission, activityFindAudioNumber, activityFindAudioPermissoonHint,
          activityFindAudioProgress, activityFindAudioRv, activityFindAudioTitle,
          layoutStatusHeight);
    }
    // Turns the numeric id of the first missing view into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
