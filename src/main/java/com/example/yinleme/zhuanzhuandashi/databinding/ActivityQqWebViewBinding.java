/*
 * Holds typed references to the three views of the activity_qq_web_view layout under a
 * LinearLayout root: a WebView, a back ImageView and a status-height View. The inflate overloads
 * build the tree and pass it to bind. bind finds each child or throws, naming the missing id.
 */
package com.example.yinleme.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yinleme.zhuanzhuandashi.R;

public final class ActivityQqWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView activityQqWebview;

  @NonNull
  public final ImageView activityQqWebviewBack;

  @NonNull
  public final View layoutStatusHeight;

  /**
   * Only bind calls this, and only after all three lookups succeeded, so the fields are never
   * null.
   */
  private ActivityQqWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView activityQqWebview, @NonNull ImageView activityQqWebviewBack,
      @NonNull View layoutStatusHeight) {
    this.rootView = rootView;
    this.activityQqWebview = activityQqWebview;
    this.activityQqWebviewBack = activityQqWebviewBack;
    this.layoutStatusHeight = layoutStatusHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQqWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by calling addView itself after inflating. parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityQqWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qq_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout for the cast in the return.
   */
  @NonNull
  public static ActivityQqWebViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, breaks out with its id.
    int id;
    // A failed lookup exits with id on that view, skipping construction.
    missingId: {
      id = com.example.yinleme.spzh.R.id.activity_qq_webview;
      WebView activityQqWebview = ViewBindings.findChildViewById(rootView, id);
      if (activityQqWebview == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_qq_webview_back;
      ImageView activityQqWebviewBack = ViewBindings.findChildViewById(rootView, id);
      if (activityQqWebviewBack == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      return new ActivityQqWebViewBinding((LinearLayout) rootView, activityQqWebview,
          activityQqWebviewBack, layoutStatusHeight);
    }
    // The resource name gives a readable exception message in place of the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
