/*
 * Binds the merge-file screen's layout to typed references so callers can reach its back and query
 * icons, name field, list, start text, title and status-bar spacer without repeated lookups.
 * Either inflate overload inflates the layout and passes its root to bind. bind looks up each
 * child by ID in a fixed order and throws on the first one it cannot find. getRoot then returns
 * the root that bind received.
 */
package com.example.yinleme.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yinleme.zhuanzhuandashi.R;

/**
 * Every field is final and set once by the private constructor, so a usable instance can only come
 * out of bind after all its lookups succeed.
 */
public final class ActivityMergeFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityMergeFileBack;

  @NonNull
  public final EditText activityMergeFileName;

  @NonNull
  public final ImageView activityMergeFileQuery;

  @NonNull
  public final RecyclerView activityMergeFileRv;

  @NonNull
  public final TextView activityMergeFileStartZhuanhuan;

  @NonNull
  public final TextView activityMergeFileTitle;

  @NonNull
  public final View layoutStatusHeight;

  /**
   * Private so that no instance exists without passing bind's null checks; the arguments are
   * stored as given.
   */
  private ActivityMergeFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityMergeFileBack, @NonNull EditText activityMergeFileName,
      @NonNull ImageView activityMergeFileQuery, @NonNull RecyclerView activityMergeFileRv,
      @NonNull TextView activityMergeFileStartZhuanhuan, @NonNull TextView activityMergeFileTitle,
      @NonNull View layoutStatusHeight) {
    this.rootView = rootView;
    this.activityMergeFileBack = activityMergeFileBack;
    this.activityMergeFileName = activityMergeFileName;
    this.activityMergeFileQuery = activityMergeFileQuery;
    this.activityMergeFileRv = activityMergeFileRv;
    this.activityMergeFileStartZhuanhuan = activityMergeFileStartZhuanhuan;
    this.activityMergeFileTitle = activityMergeFileTitle;
    this.layoutStatusHeight = layoutStatusHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMergeFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the explicit step below, so the root is added at most
    // once; a non-null parent still lets the inflater build layout parameters suited to it.
    View root = inflater.inflate(R.layout.activity_merge_file, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMergeFileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before the null check, so a break leaves id holding the
    // first missing view's ID, and the views after it are never searched.
    missingId: {
      id = com.example.yinleme.spzh.R.id.activity_merge_file_back;
      ImageView activityMergeFileBack = ViewBindings.findChildViewById(rootView, id);
      if (activityMergeFileBack == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_merge_file_name;
      EditText activityMergeFileName = ViewBindings.findChildViewById(rootView, id);
      if (activityMergeFileName == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_merge_file_query;
      ImageView activityMergeFileQuery = ViewBindings.findChildViewById(rootView, id);
      if (activityMergeFileQuery == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_merge_file_rv;
      RecyclerView activityMergeFileRv = ViewBindings.findChildViewById(rootView, id);
      if (activityMergeFileRv == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_merge_file_start_zhuanhuan;
      TextView activityMergeFileStartZhuanhuan = ViewBindings.findChildViewById(rootView, id);
      if (activityMergeFileStartZhuanhuan == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_merge_file_title;
      TextView activityMergeFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityMergeFileTitle == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast requires the root to be a
      // LinearLayout, otherwise a ClassCastException is thrown here.
      return new ActivityMergeFileBinding((LinearLayout) rootView, activityMergeFileBack,
          activityMergeFileName, activityMergeFileQuery, activityMergeFileRv,
          activityMergeFileStartZhuanhuan, activityMergeFileTitle, layoutStatusHeight);
    }
    // For example, if the name field is absent, the break after its lookup arrives here with id
    // still set to activity_merge_file_name, and the exception message ends with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
