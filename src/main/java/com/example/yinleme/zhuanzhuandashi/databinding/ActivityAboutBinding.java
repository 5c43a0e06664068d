/*
 * Binds the activity_about layout and exposes its eight required child views as final fields next
 * to the LinearLayout root. inflate inflates the layout without attaching it, attaches it by hand
 * if asked, and hands the root to bind. bind looks up each child by id in a fixed order and stops
 * at the first absent one, then throws NullPointerException naming that id. A binding that is
 * returned therefore always has every field set, and callers can use the fields without null
 * checks.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityAboutBack;

  @NonNull
  public final TextView activityAboutCompany;

  @NonNull
  public final ImageView activityAboutLogo;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View activityAboutMargintopView;

  @NonNull
  public final TextView activityAboutVersion;

  @NonNull
  public final TextView activityAboutXieyi;

  @NonNull
  public final TextView activityAboutZhengce;

  @NonNull
  public final View layoutStatusHeight;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityAboutBack, @NonNull TextView activityAboutCompany,
      @NonNull ImageView activityAboutLogo, @NonNull View activityAboutMargintopView,
      @NonNull TextView activityAboutVersion, @NonNull TextView activityAboutXieyi,
      @NonNull TextView activityAboutZhengce, @NonNull View layoutStatusHeight) {
    this.rootView = rootView;
    this.activityAboutBack = activityAboutBack;
    this.activityAboutCompany = activityAboutCompany;
    this.activityAboutLogo = activityAboutLogo;
    this.activityAboutMargintopView = activityAboutMargintopView;
    this.activityAboutVersion = activityAboutVersion;
    this.activityAboutXieyi = activityAboutXieyi;
    this.activityAboutZhengce = activityAboutZhengce;
    this.layoutStatusHeight = layoutStatusHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params, so layout attributes on the root
    // element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent's layout params be used while deferring the attach. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id is stored before each lookup so that, after a break, it still names the failing view.
    // For example, if both the logo and version views are absent, the logo is checked first and
    // only its name is reported.
    missingId: {
      id = com.example.yinleme.spzh.R.id.activity_about_back;
      ImageView activityAboutBack = ViewBindings.findChildViewById(rootView, id);
      if (activityAboutBack == null) {
        break missingId;
      }

      id = R.id.activity_about_company;
      TextView activityAboutCompany = ViewBindings.findChildViewById(rootView, id);
      if (activityAboutCompany == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_about_logo;
      ImageView activityAboutLogo = ViewBindings.findChildViewById(rootView, id);
      if (activityAboutLogo == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_about_margintop_view;
      View activityAboutMargintopView = ViewBindings.findChildViewById(rootView, id);
      if (activityAboutMargintopView == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_about_version;
      TextView activityAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (activityAboutVersion == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_about_xieyi;
      TextView activityAboutXieyi = ViewBindings.findChildViewById(rootView, id);
      if (activityAboutXieyi == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_about_zhengce;
      TextView activityAboutZhengce = ViewBindings.findChildViewById(rootView, id);
      if (activityAboutZhengce == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAboutBinding((LinearLayout) rootView, activityAboutBack,
          activityAboutCompany, activityAboutLogo, activityAboutMargintopView, activityAboutVersion,
          activityAboutXieyi, activityAboutZhengce, layoutStatusHeight);
    }
    // Runs only when a lookup failed. getResourceName turns the numeric id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
