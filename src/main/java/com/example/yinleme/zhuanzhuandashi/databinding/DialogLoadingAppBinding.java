/*
 * Wraps the dialog_loading_app layout. inflate builds the view tree and always hands the layout's
 * root to bind, which finds four required child views by id and stores them, with the LinearLayout
 * root, in final fields. Callers reach the children through the public fields and the root through
 * getRoot. A missing child makes bind throw, and so does a root that is not a LinearLayout, so no
 * binding is ever returned with only some fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yinleme.zhuanzhuandashi.R;

public final class DialogLoadingAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogLoadingText;

  @NonNull
  public final LinearLayout dialogLoadingTextHint;

  @NonNull
  public final TextView dialogLoadingTextPer;

  @NonNull
  public final ImageView loading;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked to be non-null.
   */
  private DialogLoadingAppBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogLoadingText, @NonNull LinearLayout dialogLoadingTextHint,
      @NonNull TextView dialogLoadingTextPer, @NonNull ImageView loading) {
    this.rootView = rootView;
    this.dialogLoadingText = dialogLoadingText;
    this.dialogLoadingTextHint = dialogLoadingTextHint;
    this.dialogLoadingTextPer = dialogLoadingTextPer;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent only supplies layout
    // params here, and the view is added by hand next. This way bind always gets the layout's root
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_loading_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingAppBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first view that was
    // absent.
    missingId: {
      id = R.id.dialog_loading_text;
      TextView dialogLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoadingText == null) {
        break missingId;
      }

      id = R.id.dialog_loading_text_hint;
      LinearLayout dialogLoadingTextHint = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoadingTextHint == null) {
        break missingId;
      }

      id = R.id.dialog_loading_text_per;
      TextView dialogLoadingTextPer = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoadingTextPer == null) {
        break missingId;
      }

      id = R.id.loading;
      ImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new DialogLoadingAppBinding((LinearLayout) rootView, dialogLoadingText,
          dialogLoadingTextHint, dialogLoadingTextPer, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
