/*
 * Maps the activity_find_video layout to typed fields: a LinearLayout root and twenty child views,
 * among them an EditText, a RadioGroup and five RadioButtons. inflate builds the view tree,
 * optionally adds it to a supplied parent, and passes its root to bind. bind resolves each id in a
 * fixed order and throws a NullPointerException naming the first one not found. Only when all
 * twenty are present does it cast the root and call the private constructor. The result holds
 * final references only, so its fields never change and none is null.
 */
package com.example.yinleme.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yinleme.zhuanzhuandashi.R;

public final class ActivityFindVideoBinding implements ViewBinding {
  /**
   * Private and final; getRoot is the only way out, and it returns the view bind received after
   * the LinearLayout cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityFileListNopermission;

  @NonNull
  public final LinearLayout activityFileListSeekLayout;

  @NonNull
  public final TextView activityFileListSetting;

  /**
   * One of five RadioButton fields. Each is looked up by its own id, and bind does not check that
   * any of them sits inside activityFindVideoRadiogroup.
   */
  @NonNull
  public final RadioButton activityFindVideoAll;

  @NonNull
  public final ImageView activityFindVideoBack;

  /**
   * Bound as EditText, so a view with this id of a plainer class, such as a TextView, makes bind
   * throw a ClassCastException at its lookup.
   */
  @NonNull
  public final EditText activityFindVideoEdit;

  @NonNull
  public final TextView activityFindVideoHint;

  @NonNull
  public final LinearLayout activityFindVideoNoFile;

  @NonNull
  public final TextView activityFindVideoNumber;

  @NonNull
  public final TextView activityFindVideoPermissoonHint;

  @NonNull
  public final ProgressBar activityFindVideoProgress;

  @NonNull
  public final RadioButton activityFindVideoQiwei;

  @NonNull
  public final RadioButton activityFindVideoQq;

  /**
   * Held separately from the five RadioButtons; grouping and checked state belong to the views
   * themselves, not to this binding.
   */
  @NonNull
  public final RadioGroup activityFindVideoRadiogroup;

  @NonNull
  public final RecyclerView activityFindVideoRv;

  @NonNull
  public final ImageView activityFindVideoSeek;

  @NonNull
  public final TextView activityFindVideoTitle;

  @NonNull
  public final RadioButton activityFindVideoWeixin;

  @NonNull
  public final RadioButton activityFindVideoXiangce;

  /**
   * Bound as a plain View, so any class of view with this id is accepted.
   */
  @NonNull
  public final View layoutStatusHeight;

  /**
   * The argument order matches the field order, and bind passes its twenty lookups in that same
   * order. Several parameters share a type (five RadioButtons, five TextViews, three
   * LinearLayouts), so a reordering mistake would still compile.
   */
  private ActivityFindVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityFileListNopermission,
      @NonNull LinearLayout activityFileListSeekLayout, @NonNull TextView activityFileListSetting,
      @NonNull RadioButton activityFindVideoAll, @NonNull ImageView activityFindVideoBack,
      @NonNull EditText activityFindVideoEdit, @NonNull TextView activityFindVideoHint,
      @NonNull LinearLayout activityFindVideoNoFile, @NonNull TextView activityFindVideoNumber,
      @NonNull TextView activityFindVideoPermissoonHint,
      @NonNull ProgressBar activityFindVideoProgress, @NonNull RadioButton activityFindVideoQiwei,
      @NonNull RadioButton activityFindVideoQq, @NonNull RadioGroup activityFindVideoRadiogroup,
      @NonNull RecyclerView activityFindVideoRv, @NonNull ImageView activityFindVideoSeek,
      @NonNull TextView activityFindVideoTitle, @NonNull RadioButton activityFindVideoWeixin,
      @NonNull RadioButton activityFindVideoXiangce, @NonNull View layoutStatusHeight) {
    this.rootView = rootView;
    this.activityFileListNopermission = activityFileListNopermission;
    this.activityFileListSeekLayout = activityFileListSeekLayout;
    this.activityFileListSetting = activityFileListSetting;
    this.activityFindVideoAll = activityFindVideoAll;
    this.activityFindVideoBack = activityFindVideoBack;
    this.activityFindVideoEdit = activityFindVideoEdit;
    this.activityFindVideoHint = activityFindVideoHint;
    this.activityFindVideoNoFile = activityFindVideoNoFile;
    this.activityFindVideoNumber = activityFindVideoNumber;
    this.activityFindVideoPermissoonHint = activityFindVideoPermissoonHint;
    this.activityFindVideoProgress = activityFindVideoProgress;
    this.activityFindVideoQiwei = activityFindVideoQiwei;
    this.activityFindVideoQq = activityFindVideoQq;
    this.activityFindVideoRadiogroup = activityFindVideoRadiogroup;
    this.activityFindVideoRv = activityFindVideoRv;
    this.activityFindVideoSeek = activityFindVideoSeek;
    this.activityFindVideoTitle = activityFindVideoTitle;
    this.activityFindVideoWeixin = activityFindVideoWeixin;
    this.activityFindVideoXiangce = activityFindVideoXiangce;
    this.layoutStatusHeight = layoutStatusHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false: the root comes back detached and without layout
    // parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToRoot is false so that the returned
    // view is the layout's root, which bind needs, and not the parent.
    View root = inflater.inflate(R.layout.activity_find_video, parent, false);
    // Needs a non-null parent when true; otherwise the addView call throws a NullPointerException
    // before any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view still throws from bind after addView, so with attachToParent true the parent
    // keeps the new root even when this call fails.
    return bind(root);
  }

  /**
   * Usable on a root inflated elsewhere; the same twenty ids are required either way, and the root
   * must be a LinearLayout.
   */
  @NonNull
  public static ActivityFindVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out of this block, leaving id set to the missing view's id for
    // the code after it. For example, if the twelfth lookup (activityFindVideoQiwei) returns null,
    // the remaining eight are skipped and only that view is named, even if later ones are missing
    // too.
    missingId: {
      id = com.example.yinleme.spzh.R.id.activity_file_list_nopermission;
      // Each result is converted to the declared variable type at the assignment, so a view with
      // the right id but the wrong class fails with a ClassCastException rather than with the
      // missing-view message.
      LinearLayout activityFileListNopermission = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListNopermission == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_file_list_seek_layout;
      LinearLayout activityFileListSeekLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListSeekLayout == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_file_list_setting;
      TextView activityFileListSetting = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListSetting == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_video_all;
      RadioButton activityFindVideoAll = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoAll == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_video_back;
      ImageView activityFindVideoBack = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoBack == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_video_edit;
      EditText activityFindVideoEdit = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoEdit == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_video_hint;
      TextView activityFindVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoHint == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_video_no_file;
      LinearLayout activityFindVideoNoFile = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoNoFile == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_video_number;
      TextView activityFindVideoNumber = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoNumber == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_video_permissoon_hint;
      TextView activityFindVideoPermissoonHint = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoPermissoonHint == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_video_progress;
      ProgressBar activityFindVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoProgress == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_video_qiwei;
      RadioButton activityFindVideoQiwei = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoQiwei == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_video_qq;
      RadioButton activityFindVideoQq = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoQq == null) {
        break missingId;
      }

      // Looked up only after the five RadioButton-typed lookups before it (from
      // activityFindVideoAll to activityFindVideoQq) have all succeeded; the order decides which
      // missing view is reported first.
      id = com.example.yinleme.spzh.R.id.activity_find_video_radiogroup;
      RadioGroup activityFindVideoRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoRadiogroup == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_video_rv;
      RecyclerView activityFindVideoRv = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoRv == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_video_seek;
      ImageView activityFindVideoSeek = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoSeek == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_video_title;
      TextView activityFindVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoTitle == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_video_weixin;
      RadioButton activityFindVideoWeixin = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoWeixin == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_video_xiangce;
      RadioButton activityFindVideoXiangce = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoXiangce == null) {
        break missingId;
      }

      // Last in the order, so its absence is reported only when all nineteen earlier views exist.
      id = com.example.yinleme.spzh.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      // Reached only with all twenty views found; the LinearLayout cast happens here, after the
      // lookups, so a root of another type throws a ClassCastException only when nothing is
      // missing.
      return new ActivityFindVideoBinding((LinearLayout) rootView, activityFileListNopermission,
          activityFileListSeekLayout, activityFileListSetting, activityFindVideoAll,
          activityFindVideoBack, activityFindVideoEdit, activityFindVideoHint,
          activityFindVideoNoFile, activityFindVideoNumber, activityFindVideoPermissoonHint,
          activityFindVideoProgress, activityFindVideoQiwei, activityFindVideoQq,
          activityFindVideoRadiogroup, activityFindVideoRv, activityFindVideoSeek,
          activityFindVideoTitle, activityFindVideoWeixin, activityFindVideoXiangce,
          layoutStatusHeight);
    }
    // getResourceName turns the numeric id into a full resource name, so the message shows which
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding either comes back complete or is not built at all; callers never get one with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
