package com.example.yinleme.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yinleme.zhuanzhuandashi.R;

public final class DialogLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. getRoot returns it typed as LinearLayout, not
   * the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogLoginExit;

  @NonNull
  public final TextView dialogLoginPhonelogin;

  @NonNull
  public final LinearLayout dialogLoginPhoneloginCode;

  @NonNull
  public final EditText dialogLoginPhoneloginCodeText;

  @NonNull
  public final TextView dialogLoginPhoneloginGetcode;

  @NonNull
  public final TextView dialogLoginPhoneloginOk;

  @NonNull
  public final EditText dialogLoginPhoneloginPhone;

  @NonNull
  public final TextView dialogLoginPhoneloginXieyi;

  @NonNull
  public final LinearLayout dialogLoginPhoneloginXieyiLayout;

  @NonNull
  public final CheckBox dialogLoginPhoneloginXieyiOk;

  @NonNull
  public final TextView dialogLoginPhoneloginZhengce;

  @NonNull
  public final TextView dialogLoginTitleText;

  @NonNull
  public final LinearLayout dialogLoginWeixinlogin;

  /**
   * Parameters come in the same order bind passes them. To add a view, add a parameter, a field,
   * an assignment and a lookup in bind, and keep all four in step.
   */
  private DialogLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogLoginExit,
      @NonNull TextView dialogLoginPhonelogin, @NonNull LinearLayout dialogLoginPhoneloginCode,
      @NonNull EditText dialogLoginPhoneloginCodeText,
      @NonNull TextView dialogLoginPhoneloginGetcode, @NonNull TextView dialogLoginPhoneloginOk,
      @NonNull EditText dialogLoginPhoneloginPhone, @NonNull TextView dialogLoginPhoneloginXieyi,
      @NonNull LinearLayout dialogLoginPhoneloginXieyiLayout,
      @NonNull CheckBox dialogLoginPhoneloginXieyiOk,
      @NonNull TextView dialogLoginPhoneloginZhengce, @NonNull TextView dialogLoginTitleText,
      @NonNull LinearLayout dialogLoginWeixinlogin) {
    this.rootView = rootView;
    this.dialogLoginExit = dialogLoginExit;
    this.dialogLoginPhonelogin = dialogLoginPhonelogin;
    this.dialogLoginPhoneloginCode = dialogLoginPhoneloginCode;
    this.dialogLoginPhoneloginCodeText = dialogLoginPhoneloginCodeText;
    this.dialogLoginPhoneloginGetcode = dialogLoginPhoneloginGetcode;
    this.dialogLoginPhoneloginOk = dialogLoginPhoneloginOk;
    this.dialogLoginPhoneloginPhone = dialogLoginPhoneloginPhone;
    this.dialogLoginPhoneloginXieyi = dialogLoginPhoneloginXieyi;
    this.dialogLoginPhoneloginXieyiLayout = dialogLoginPhoneloginXieyiLayout;
    this.dialogLoginPhoneloginXieyiOk = dialogLoginPhoneloginXieyiOk;
    this.dialogLoginPhoneloginZhengce = dialogLoginPhoneloginZhengce;
    this.dialogLoginTitleText = dialogLoginTitleText;
    this.dialogLoginWeixinlogin = dialogLoginWeixinlogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload. With no parent and no attach, the returned root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    // If attachToParent is true and parent is null, this addView call fails. Callers that attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the layout's own root, not the parent, because the inflate call above was told not
    // to attach.
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Labeled block. Each step stores id before its lookup, so a break leaves id holding exactly
    // the view that was missing. The first absent view in this order is the one reported, and the
    // views after it are never looked up.
    missingId: {
      id = R.id.dialog_login_exit;
      // findChildViewById searches below rootView by id. A null result means the layout has no
      // view with that id, not that the view is hidden or empty.
      ImageView dialogLoginExit = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginExit == null) {
        break missingId;
      }

      id = R.id.dialog_login_phonelogin;
      TextView dialogLoginPhonelogin = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginPhonelogin == null) {
        break missingId;
      }

      id = R.id.dialog_login_phonelogin_code;
      LinearLayout dialogLoginPhoneloginCode = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginPhoneloginCode == null) {
        break missingId;
      }

      id = R.id.dialog_login_phonelogin_code_text;
      EditText dialogLoginPhoneloginCodeText = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginPhoneloginCodeText == null) {
        break missingId;
      }

      id = R.id.dialog_login_phonelogin_getcode;
      TextView dialogLoginPhoneloginGetcode = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginPhoneloginGetcode == null) {
        break missingId;
      }

      id = R.id.dialog_login_phonelogin_ok;
      TextView dialogLoginPhoneloginOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginPhoneloginOk == null) {
        break missingId;
      }

      id = R.id.dialog_login_phonelogin_phone;
      // The phone and code fields are live EditText references. Their text is read from the
      // widgets when needed, and the binding keeps no copy of it.
      EditText dialogLoginPhoneloginPhone = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginPhoneloginPhone == null) {
        break missingId;
      }

      id = R.id.dialog_login_phonelogin_xieyi;
      TextView dialogLoginPhoneloginXieyi = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginPhoneloginXieyi == null) {
        break missingId;
      }

      id = R.id.dialog_login_phonelogin_xieyi_layout;
      LinearLayout dialogLoginPhoneloginXieyiLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginPhoneloginXieyiLayout == null) {
        break missingId;
      }

      id = R.id.dialog_login_phonelogin_xieyi_ok;
      CheckBox dialogLoginPhoneloginXieyiOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginPhoneloginXieyiOk == null) {
        break missingId;
      }

      id = R.id.dialog_login_phonelogin_zhengce;
      TextView dialogLoginPhoneloginZhengce = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginPhoneloginZhengce == null) {
        break missingId;
      }

      id = R.id.dialog_login_title_text;
      TextView dialogLoginTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginTitleText == null) {
        break missingId;
      }

      id = R.id.dialog_login_weixinlogin;
      LinearLayout dialogLoginWeixinlogin = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginWeixinlogin == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast expects the layout's root to be
      // a LinearLayout and throws ClassCastException if it is another type.
      return new DialogLoginBinding((LinearLayout) rootView, dialogLoginExit, dialogLoginPhonelogin,
          dialogLoginPhoneloginCode, dialogLoginPhoneloginCodeText, dialogLoginPhoneloginGetcode,
          dialogLoginPhoneloginOk, dialogLoginPhoneloginPhone, dialogLoginPhoneloginXieyi,
          dialogLoginPhoneloginXieyiLayout, dialogLoginPhoneloginXieyiOk,
          dialogLoginPhoneloginZhengce, dialogLoginTitleText, dialogLoginWeixinlogin);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view was absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
