/*
 * Binds a dialog layout made of a close image, an open text, a nested LinearLayout and two texts
 * to typed fields. The layout is either inflated through one of the two inflate methods, which
 * both hand the new root to bind, or already inflated and passed to bind directly. bind checks the
 * five views in declaration order and builds the binding only when all are found; otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id. Every id comes
 * from this package's R class.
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

public final class DialogHuiyuanHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogHuiyuanHintClose;

  @NonNull
  public final TextView dialogHuiyuanOpen;

  /**
   * Although its name ends in Text, this field is typed as LinearLayout, so the layout must
   * declare a LinearLayout, or a subclass, at this id.
   */
  @NonNull
  public final LinearLayout dialogPageHintLoginText;

  @NonNull
  public final TextView dialogPageHintText;

  @NonNull
  public final TextView dialogPageHintTitle;

  private DialogHuiyuanHintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogHuiyuanHintClose, @NonNull TextView dialogHuiyuanOpen,
      @NonNull LinearLayout dialogPageHintLoginText, @NonNull TextView dialogPageHintText,
      @NonNull TextView dialogPageHintTitle) {
    this.rootView = rootView;
    this.dialogHuiyuanHintClose = dialogHuiyuanHintClose;
    this.dialogHuiyuanOpen = dialogHuiyuanOpen;
    this.dialogPageHintLoginText = dialogPageHintLoginText;
    this.dialogPageHintText = dialogPageHintText;
    this.dialogPageHintTitle = dialogPageHintTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHuiyuanHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHuiyuanHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the dialog's own root rather than
    // parent. Attaching happens separately through addView, and only when a non-null parent is
    // given together with attachToParent true.
    View root = inflater.inflate(R.layout.dialog_huiyuan_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHuiyuanHintBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Example: if only the title view is missing, four lookups succeed, id ends at
      // dialog_page_hint_title, and the break reaches the throw below.
      id = R.id.dialog_huiyuan_hint_close;
      ImageView dialogHuiyuanHintClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogHuiyuanHintClose == null) {
        break missingId;
      }

      id = R.id.dialog_huiyuan_open;
      TextView dialogHuiyuanOpen = ViewBindings.findChildViewById(rootView, id);
      if (dialogHuiyuanOpen == null) {
        break missingId;
      }

      id = R.id.dialog_page_hint_login_text;
      LinearLayout dialogPageHintLoginText = ViewBindings.findChildViewById(rootView, id);
      if (dialogPageHintLoginText == null) {
        break missingId;
      }

      id = R.id.dialog_page_hint_text;
      TextView dialogPageHintText = ViewBindings.findChildViewById(rootView, id);
      if (dialogPageHintText == null) {
        break missingId;
      }

      id = R.id.dialog_page_hint_title;
      TextView dialogPageHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPageHintTitle == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root is cast to LinearLayout here, after the
      // lookups.
      return new DialogHuiyuanHintBinding((LinearLayout) rootView, dialogHuiyuanHintClose,
          dialogHuiyuanOpen, dialogPageHintLoginText, dialogPageHintText, dialogPageHintTitle);
    }
    // The exception replaces a null return, so no caller ever holds a binding with an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
