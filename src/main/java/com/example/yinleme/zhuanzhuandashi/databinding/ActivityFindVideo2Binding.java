/*
 * Binds the fourteen child views of the activity_find_video2 layout, plus its LinearLayout root,
 * to public final fields. inflate inflates the layout, optionally adds it to a parent, and then
 * hands it to bind. bind checks each id in a set order and stops at the first view that is absent,
 * reporting that view's resource name in a NullPointerException. A binding is built only when
 * every view exists, so callers can use each field directly. Nothing changes after construction,
 * and getRoot returns the same LinearLayout that bind received.
 */
package com.example.yinleme.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yinleme.zhuanzhuandashi.R;

public final class ActivityFindVideo2Binding implements ViewBinding {
  /**
   * Stored only after the cast in bind succeeds, so getRoot always returns the exact view that
   * bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityFindVideoBack;

  /**
   * Typed only as View, so callers need a cast to use any layout-specific methods on it.
   */
  @NonNull
  public final View activityFindVideoBottomLayout;

  @NonNull
  public final LinearLayout activityFindVideoFile;

  @NonNull
  public final TextView activityFindVideoHint;

  @NonNull
  public final View activityFindVideoLine;

  @NonNull
  public final LinearLayout activityFindVideoNoFile;

  @NonNull
  public final TextView activityFindVideoNumber;

  @NonNull
  public final ProgressBar activityFindVideoProgress;

  @NonNull
  public final RecyclerView activityFindVideoRv;

  /**
   * Bound under its own id, separate from activityFindVideoRv; bind refuses to build a binding
   * unless both RecyclerViews are present.
   */
  @NonNull
  public final RecyclerView activityFindVideoRv2;

  @NonNull
  public final TextView activityFindVideoTitle;

  @NonNull
  public final RelativeLayout activityFindVideoTopLayout1;

  @NonNull
  public final TextView activityFindVideoTuodong;

  @NonNull
  public final View layoutStatusHeight;

  /**
   * Parameters follow the order of the fields, and that is the order in which bind passes its
   * fourteen lookups; two arguments of the same type swapped at a call site would compile without
   * error.
   */
  private ActivityFindVideo2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityFindVideoBack, @NonNull View activityFindVideoBottomLayout,
      @NonNull LinearLayout activityFindVideoFile, @NonNull TextView activityFindVideoHint,
      @NonNull View activityFindVideoLine, @NonNull LinearLayout activityFindVideoNoFile,
      @NonNull TextView activityFindVideoNumber, @NonNull ProgressBar activityFindVideoProgress,
      @NonNull RecyclerView activityFindVideoRv, @NonNull RecyclerView activityFindVideoRv2,
      @NonNull TextView activityFindVideoTitle,
      @NonNull RelativeLayout activityFindVideoTopLayout1, @NonNull TextView activityFindVideoTuodong,
      @NonNull View layoutStatusHeight) {
    this.rootView = rootView;
    this.activityFindVideoBack = activityFindVideoBack;
    this.activityFindVideoBottomLayout = activityFindVideoBottomLayout;
    this.activityFindVideoFile = activityFindVideoFile;
    this.activityFindVideoHint = activityFindVideoHint;
    this.activityFindVideoLine = activityFindVideoLine;
    this.activityFindVideoNoFile = activityFindVideoNoFile;
    this.activityFindVideoNumber = activityFindVideoNumber;
    this.activityFindVideoProgress = activityFindVideoProgress;
    this.activityFindVideoRv = activityFindVideoRv;
    this.activityFindVideoRv2 = activityFindVideoRv2;
    this.activityFindVideoTitle = activityFindVideoTitle;
    this.activityFindVideoTopLayout1 = activityFindVideoTopLayout1;
    this.activityFindVideoTuodong = activityFindVideoTuodong;
    this.layoutStatusHeight = layoutStatusHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the returned root is not in any hierarchy
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, so the inflater returns the layout's
    // own root rather than the parent; that root is what bind expects.
    View root = inflater.inflate(R.layout.activity_find_video2, parent, false);
    // A true flag with a null parent makes parent.addView throw a NullPointerException, and bind
    // is never reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * May be called on any view whose descendants carry these ids; with a root from another layout
   * it fails at the first id that layout lacks.
   */
  @NonNull
  public static ActivityFindVideo2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out of this block with id still holding the failing view's id.
    // For example, if the tenth lookup (activityFindVideoRv2) finds nothing, the last four lookups
    // are skipped and the message names activity_find_video_rv2.
    missingId: {
      id = com.example.yinleme.spzh.R.id.activity_find_video_back;
      ImageView activityFindVideoBack = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoBack == null) {
        break missingId;
      }

      id = R.id.activity_find_video_bottom_layout;
      // Assigned to a plain View, so this lookup accepts a view of any class with this id, unlike
      // the typed lookups that would throw on a class mismatch.
      View activityFindVideoBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoBottomLayout == null) {
        break missingId;
      }

      id = R.id.activity_find_video_file;
      LinearLayout activityFindVideoFile = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoFile == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_video_hint;
      TextView activityFindVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoHint == null) {
        break missingId;
      }

      id = R.id.activity_find_video_line;
      View activityFindVideoLine = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoLine == null) {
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

      id = com.example.yinleme.spzh.R.id.activity_find_video_progress;
      ProgressBar activityFindVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoProgress == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_video_rv;
      RecyclerView activityFindVideoRv = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoRv == null) {
        break missingId;
      }

      id = R.id.activity_find_video_rv2;
      RecyclerView activityFindVideoRv2 = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoRv2 == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_find_video_title;
      TextView activityFindVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoTitle == null) {
        break missingId;
      }

      id = R.id.activity_find_video_top_layout1;
      // Assigning to RelativeLayout checks the found view's class at this point, so a view with
      // this id but another container type throws a ClassCastException instead of yielding null.
      RelativeLayout activityFindVideoTopLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoTopLayout1 == null) {
        break missingId;
      }

      id = R.id.activity_find_video_tuodong;
      TextView activityFindVideoTuodong = ViewBindings.findChildViewById(rootView, id);
      if (activityFindVideoTuodong == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.layout_status_height;
      // Checked last, so its absence is reported only when all thirteen earlier views exist.
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the root is cast to LinearLayout
      // only now, after the views are checked.
      return new ActivityFindVideo2Binding((LinearLayout) rootView, activityFindVideoBack,
          activityFindVideoBottomLayout, activityFindVideoFile, activityFindVideoHint,
          activityFindVideoLine, activityFindVideoNoFile, activityFindVideoNumber,
          activityFindVideoProgress, activityFindVideoRv, activityFindVideoRv2, activityFindVideoTitle,
          activityFindVideoTopLayout1, activityFindVideoTuodong, layoutStatusHeight);
    }
    // Resolves the id left by the failed lookup into its resource name, so the message identifies
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
