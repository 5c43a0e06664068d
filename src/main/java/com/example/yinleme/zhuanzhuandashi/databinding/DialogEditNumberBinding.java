/*
 * Binds the number-entry dialog's layout, holding cancel and OK texts around an EditText, to typed
 * fields. Both inflate methods end in bind, which finds the three views in order and throws a
 * NullPointerException naming the first one missing. Unlike the other bindings, every id here
 * comes from this package's own R class.
 */
package com.example.yinleme.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yinleme.zhuanzhuandashi.R;

public final class DialogEditNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The declared types must match the layout's view classes at these ids; a mismatch fails in bind
   * with a ClassCastException.
   */
  @NonNull
  public final TextView dialogEditNumberCancel;

  @NonNull
  public final EditText dialogEditNumberEdit;

  @NonNull
  public final TextView dialogEditNumberOk;

  private DialogEditNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogEditNumberCancel, @NonNull EditText dialogEditNumberEdit,
      @NonNull TextView dialogEditNumberOk) {
    this.rootView = rootView;
    this.dialogEditNumberCancel = dialogEditNumberCancel;
    this.dialogEditNumberEdit = dialogEditNumberEdit;
    this.dialogEditNumberOk = dialogEditNumberOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root stays the layout root; addView attaches it afterwards. A
    // null parent together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_edit_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order: if both the cancel and OK views are missing, the message names
      // cancel.
      id = R.id.dialog_edit_number_cancel;
      TextView dialogEditNumberCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditNumberCancel == null) {
        break missingId;
      }

      id = R.id.dialog_edit_number_edit;
      EditText dialogEditNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditNumberEdit == null) {
        break missingId;
      }

      id = R.id.dialog_edit_number_ok;
      TextView dialogEditNumberOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditNumberOk == null) {
        break missingId;
      }

      // Built only when all three lookups returned non-null; the cast requires the layout root to
      // be a LinearLayout.
      return new DialogEditNumberBinding((LinearLayout) rootView, dialogEditNumberCancel,
          dialogEditNumberEdit, dialogEditNumberOk);
    }
    // Reached only through a break, so id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
