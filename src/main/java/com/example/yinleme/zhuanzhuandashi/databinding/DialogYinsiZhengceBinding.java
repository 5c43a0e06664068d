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

public final class DialogYinsiZhengceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a plain View, so a view of any type under this id satisfies bind. Callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View dialogLayoutStatusHeight;

  @NonNull
  public final TextView dialogYinsiNook;

  @NonNull
  public final TextView dialogYinsiOk;

  @NonNull
  public final TextView dialogYinsiSelecttext;

  @NonNull
  public final ImageView dialogYinsiZhengceImage1;

  @NonNull
  public final ImageView dialogYinsiZhengceImage2;

  @NonNull
  public final ImageView dialogYinsiZhengceLogo;

  /**
   * Called only from bind, with the arguments in lookup order. Each argument is stored unchanged
   * in the matching final field.
   */
  private DialogYinsiZhengceBinding(@NonNull LinearLayout rootView,
      @NonNull View dialogLayoutStatusHeight, @NonNull TextView dialogYinsiNook,
      @NonNull TextView dialogYinsiOk, @NonNull TextView dialogYinsiSelecttext,
      @NonNull ImageView dialogYinsiZhengceImage1, @NonNull ImageView dialogYinsiZhengceImage2,
      @NonNull ImageView dialogYinsiZhengceLogo) {
    this.rootView = rootView;
    this.dialogLayoutStatusHeight = dialogLayoutStatusHeight;
    this.dialogYinsiNook = dialogYinsiNook;
    this.dialogYinsiOk = dialogYinsiOk;
    this.dialogYinsiSelecttext = dialogYinsiSelecttext;
    this.dialogYinsiZhengceImage1 = dialogYinsiZhengceImage1;
    this.dialogYinsiZhengceImage2 = dialogYinsiZhengceImage2;
    this.dialogYinsiZhengceLogo = dialogYinsiZhengceLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYinsiZhengceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root comes back detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYinsiZhengceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root. Attaching, if asked for,
    // happens next, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_yinsi_zhengce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYinsiZhengceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id first, so the first null result breaks out with id naming the
    // missing view. The later lookups do not run.
    missingId: {
      id = R.id.dialog_layout_status_height;
      View dialogLayoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayoutStatusHeight == null) {
        break missingId;
      }

      id = R.id.dialog_yinsi_nook;
      TextView dialogYinsiNook = ViewBindings.findChildViewById(rootView, id);
      if (dialogYinsiNook == null) {
        break missingId;
      }

      id = R.id.dialog_yinsi_ok;
      TextView dialogYinsiOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogYinsiOk == null) {
        break missingId;
      }

      id = R.id.dialog_yinsi_selecttext;
      TextView dialogYinsiSelecttext = ViewBindings.findChildViewById(rootView, id);
      if (dialogYinsiSelecttext == null) {
        break missingId;
      }

      id = R.id.dialog_yinsi_zhengce_image1;
      ImageView dialogYinsiZhengceImage1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogYinsiZhengceImage1 == null) {
        break missingId;
      }

      id = R.id.dialog_yinsi_zhengce_image2;
      ImageView dialogYinsiZhengceImage2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogYinsiZhengceImage2 == null) {
        break missingId;
      }

      id = R.id.dialog_yinsi_zhengce_logo;
      ImageView dialogYinsiZhengceLogo = ViewBindings.findChildViewById(rootView, id);
      if (dialogYinsiZhengceLogo == null) {
        break missingId;
      }

      // Reached only after all seven views were found. The cast requires the root to be a
      // LinearLayout.
      return new DialogYinsiZhengceBinding((LinearLayout) rootView, dialogLayoutStatusHeight,
          dialogYinsiNook, dialogYinsiOk, dialogYinsiSelecttext, dialogYinsiZhengceImage1,
          dialogYinsiZhengceImage2, dialogYinsiZhengceLogo);
    }
    // Turns the failing id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
