package com.example.yinleme.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yinleme.zhuanzhuandashi.R;

public final class DialogVipHintBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, unlike the LinearLayout roots of the other bindings here, so getRoot in
   * this class returns a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogVipHintAd;

  @NonNull
  public final ImageView dialogVipHintExit;

  @NonNull
  public final TextView dialogVipHintFileSize;

  @NonNull
  public final TextView dialogVipHintHutong;

  @NonNull
  public final TextView dialogVipHintHutongHint;

  @NonNull
  public final TextView dialogVipHintImagehebingcishu;

  @NonNull
  public final TextView dialogVipHintLogin;

  @NonNull
  public final LinearLayout dialogVipHintLoginLayout;

  /**
   * Declared as a LinearLayout despite "Text" in its name. bind assigns the lookup result to a
   * LinearLayout, so the view with this id must be a LinearLayout, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout dialogVipHintLoginText;

  @NonNull
  public final TextView dialogVipHintOpen;

  @NonNull
  public final TextView dialogVipHintPdfhebingcishu;

  @NonNull
  public final TextView dialogVipHintText;

  @NonNull
  public final TextView dialogVipHintTitle;

  @NonNull
  public final TextView dialogVipHintWeekNumber;

  @NonNull
  public final TextView dialogVipHintWeekSize;

  @NonNull
  public final TextView dialogVipHintWenjiandaxiao;

  @NonNull
  public final TextView dialogVipHintWenjiandaxiaovip;

  @NonNull
  public final TextView dialogVipHintYearSize;

  @NonNull
  public final TextView dialogVipHintZhuanhuancishu;

  /**
   * Private and reached only from bind. The nineteen parameters follow the order of the lookups in
   * bind, and each is stored unchanged in the field of the same name.
   */
  private DialogVipHintBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogVipHintAd, @NonNull ImageView dialogVipHintExit,
      @NonNull TextView dialogVipHintFileSize, @NonNull TextView dialogVipHintHutong,
      @NonNull TextView dialogVipHintHutongHint, @NonNull TextView dialogVipHintImagehebingcishu,
      @NonNull TextView dialogVipHintLogin, @NonNull LinearLayout dialogVipHintLoginLayout,
      @NonNull LinearLayout dialogVipHintLoginText, @NonNull TextView dialogVipHintOpen,
      @NonNull TextView dialogVipHintPdfhebingcishu, @NonNull TextView dialogVipHintText,
      @NonNull TextView dialogVipHintTitle, @NonNull TextView dialogVipHintWeekNumber,
      @NonNull TextView dialogVipHintWeekSize, @NonNull TextView dialogVipHintWenjiandaxiao,
      @NonNull TextView dialogVipHintWenjiandaxiaovip, @NonNull TextView dialogVipHintYearSize,
      @NonNull TextView dialogVipHintZhuanhuancishu) {
    this.rootView = rootView;
    this.dialogVipHintAd = dialogVipHintAd;
    this.dialogVipHintExit = dialogVipHintExit;
    this.dialogVipHintFileSize = dialogVipHintFileSize;
    this.dialogVipHintHutong = dialogVipHintHutong;
    this.dialogVipHintHutongHint = dialogVipHintHutongHint;
    this.dialogVipHintImagehebingcishu = dialogVipHintImagehebingcishu;
    this.dialogVipHintLogin = dialogVipHintLogin;
    this.dialogVipHintLoginLayout = dialogVipHintLoginLayout;
    this.dialogVipHintLoginText = dialogVipHintLoginText;
    this.dialogVipHintOpen = dialogVipHintOpen;
    this.dialogVipHintPdfhebingcishu = dialogVipHintPdfhebingcishu;
    this.dialogVipHintText = dialogVipHintText;
    this.dialogVipHintTitle = dialogVipHintTitle;
    this.dialogVipHintWeekNumber = dialogVipHintWeekNumber;
    this.dialogVipHintWeekSize = dialogVipHintWeekSize;
    this.dialogVipHintWenjiandaxiao = dialogVipHintWenjiandaxiao;
    this.dialogVipHintWenjiandaxiaovip = dialogVipHintWenjiandaxiaovip;
    this.dialogVipHintYearSize = dialogVipHintYearSize;
    this.dialogVipHintZhuanhuancishu = dialogVipHintZhuanhuancishu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipHintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens separately below, so the
    // value handed to bind is the layout root and never the parent.
    View root = inflater.inflate(R.layout.dialog_vip_hint, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because this addView call is made on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipHintBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Labeled block. id is overwritten before every lookup, so when a lookup returns null and
    // breaks out, id still names that view for the message after the block.
    missingId: {
      id = R.id.dialog_vip_hint_ad;
      TextView dialogVipHintAd = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipHintAd == null) {
        break missingId;
      }

      id = R.id.dialog_vip_hint_exit;
      ImageView dialogVipHintExit = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipHintExit == null) {
        break missingId;
      }

      id = R.id.dialog_vip_hint_file_size;
      TextView dialogVipHintFileSize = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipHintFileSize == null) {
        break missingId;
      }

      id = R.id.dialog_vip_hint_hutong;
      TextView dialogVipHintHutong = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipHintHutong == null) {
        break missingId;
      }

      id = R.id.dialog_vip_hint_hutong_hint;
      TextView dialogVipHintHutongHint = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipHintHutongHint == null) {
        break missingId;
      }

      id = R.id.dialog_vip_hint_imagehebingcishu;
      TextView dialogVipHintImagehebingcishu = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipHintImagehebingcishu == null) {
        break missingId;
      }

      id = R.id.dialog_vip_hint_login;
      TextView dialogVipHintLogin = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipHintLogin == null) {
        break missingId;
      }

      id = R.id.dialog_vip_hint_login_layout;
      LinearLayout dialogVipHintLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipHintLoginLayout == null) {
        break missingId;
      }

      id = R.id.dialog_vip_hint_login_text;
      LinearLayout dialogVipHintLoginText = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipHintLoginText == null) {
        break missingId;
      }

      // Example: if dialog_vip_hint_open were absent, id would hold R.id.dialog_vip_hint_open at
      // the break. The nine lookups before it would have succeeded, and the nine after it would
      // never run.
      id = R.id.dialog_vip_hint_open;
      TextView dialogVipHintOpen = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipHintOpen == null) {
        break missingId;
      }

      id = R.id.dialog_vip_hint_pdfhebingcishu;
      TextView dialogVipHintPdfhebingcishu = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipHintPdfhebingcishu == null) {
        break missingId;
      }

      id = R.id.dialog_vip_hint_text;
      TextView dialogVipHintText = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipHintText == null) {
        break missingId;
      }

      id = R.id.dialog_vip_hint_title;
      TextView dialogVipHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipHintTitle == null) {
        break missingId;
      }

      id = R.id.dialog_vip_hint_week_number;
      TextView dialogVipHintWeekNumber = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipHintWeekNumber == null) {
        break missingId;
      }

      id = R.id.dialog_vip_hint_week_size;
      TextView dialogVipHintWeekSize = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipHintWeekSize == null) {
        break missingId;
      }

      id = R.id.dialog_vip_hint_wenjiandaxiao;
      TextView dialogVipHintWenjiandaxiao = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipHintWenjiandaxiao == null) {
        break missingId;
      }

      id = R.id.dialog_vip_hint_wenjiandaxiaovip;
      TextView dialogVipHintWenjiandaxiaovip = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipHintWenjiandaxiaovip == null) {
        break missingId;
      }

      id = R.id.dialog_vip_hint_year_size;
      TextView dialogVipHintYearSize = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipHintYearSize == null) {
        break missingId;
      }

      id = R.id.dialog_vip_hint_zhuanhuancishu;
      TextView dialogVipHintZhuanhuancishu = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipHintZhuanhuancishu == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view. The cast expects the inflated root to
      // be a RelativeLayout and throws ClassCastException otherwise, even though every child was
      // found.
      return new DialogVipHintBinding((RelativeLayout) rootView, dialogVipHintAd,
          dialogVipHintExit, dialogVipHintFileSize, dialogVipHintHutong, dialogVipHintHutongHint,
          dialogVipHintImagehebingcishu, dialogVipHintLogin, dialogVipHintLoginLayout,
          dialogVipHintLoginText, dialogVipHintOpen, dialogVipHintPdfhebingcishu, dialogVipHintText,
          dialogVipHintTitle, dialogVipHintWeekNumber, dialogVipHintWeekSize,
          dialogVipHintWenjiandaxiao, dialogVipHintWenjiandaxiaovip, dialogVipHintYearSize,
          dialogVipHintZhuanhuancishu);
    }
    // The id is a resource id from this layout's lookups, so getResourceName turns it into a
    // readable package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
