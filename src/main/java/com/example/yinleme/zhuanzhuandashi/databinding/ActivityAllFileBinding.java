/*
 * Binds the activity_all_file layout and exposes a back image, a path text, a list, a text
 * container and a status-height view, next to the LinearLayout root. Both inflate overloads
 * inflate without attaching, optionally add the root to the parent, and call bind. bind checks the
 * five children in declaration order and throws on the first one that is absent. Any binding
 * returned has all fields non-null.
 */
package com.example.yinleme.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yinleme.zhuanzhuandashi.R;

public final class ActivityAllFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityAllFileBack;

  @NonNull
  public final TextView activityAllFilePath;

  /**
   * Only the view reference is bound here; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView activityAllFileRv;

  @NonNull
  public final LinearLayout activityAllFileText;

  @NonNull
  public final View layoutStatusHeight;

  private ActivityAllFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityAllFileBack, @NonNull TextView activityAllFilePath,
      @NonNull RecyclerView activityAllFileRv, @NonNull LinearLayout activityAllFileText,
      @NonNull View layoutStatusHeight) {
    this.rootView = rootView;
    this.activityAllFileBack = activityAllFileBack;
    this.activityAllFilePath = activityAllFilePath;
    this.activityAllFileRv = activityAllFileRv;
    this.activityAllFileText = activityAllFileText;
    this.layoutStatusHeight = layoutStatusHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's own layout attributes get no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by addView rather than by the inflater, which keeps the returned root the
    // inflated view itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_all_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before the lookup. A break therefore leaves id on the first missing view;
    // for example, a missing list means the path and back views were found and the later two are
    // never checked.
    missingId: {
      id = com.example.yinleme.spzh.R.id.activity_all_file_back;
      ImageView activityAllFileBack = ViewBindings.findChildViewById(rootView, id);
      if (activityAllFileBack == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_all_file_path;
      TextView activityAllFilePath = ViewBindings.findChildViewById(rootView, id);
      if (activityAllFilePath == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_all_file_rv;
      RecyclerView activityAllFileRv = ViewBindings.findChildViewById(rootView, id);
      if (activityAllFileRv == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_all_file_text;
      LinearLayout activityAllFileText = ViewBindings.findChildViewById(rootView, id);
      if (activityAllFileText == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout's root is a different view
      // type.
      return new ActivityAllFileBinding((LinearLayout) rootView, activityAllFileBack,
          activityAllFilePath, activityAllFileRv, activityAllFileText, layoutStatusHeight);
    }
    // Reached only through a break; the numeric id is converted into its resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
