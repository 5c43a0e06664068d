/*
 * Holds typed references to the views of the activity_pi_liang layout, whose root is a
 * LinearLayout. Among them are a RecyclerView, a ProgressBar and a bottom LinearLayout. Both
 * inflate overloads build the tree and pass it to bind. bind finds all nine children or throws,
 * naming the first missing id.
 */
package com.example.yinleme.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yinleme.zhuanzhuandashi.R;

/**
 * Instances exist only after bind has found every child, so no public field is ever null.
 */
public final class ActivityPiLiangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityPiliangBack;

  @NonNull
  public final LinearLayout activityPiliangBottomLayout;

  @NonNull
  public final TextView activityPiliangNumber;

  @NonNull
  public final ProgressBar activityPiliangProgressbar;

  @NonNull
  public final RecyclerView activityPiliangRv;

  @NonNull
  public final TextView activityPiliangSelect;

  @NonNull
  public final TextView activityPiliangTime;

  @NonNull
  public final TextView activityPiliangTitle;

  @NonNull
  public final View layoutStatusHeight;

  /**
   * Assigns each found view to its field with no checks. The call in bind must keep this order,
   * because four TextView parameters could be swapped without a compile error.
   */
  private ActivityPiLiangBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityPiliangBack,
      @NonNull LinearLayout activityPiliangBottomLayout, @NonNull TextView activityPiliangNumber,
      @NonNull ProgressBar activityPiliangProgressbar, @NonNull RecyclerView activityPiliangRv,
      @NonNull TextView activityPiliangSelect, @NonNull TextView activityPiliangTime,
      @NonNull TextView activityPiliangTitle, @NonNull View layoutStatusHeight) {
    this.rootView = rootView;
    this.activityPiliangBack = activityPiliangBack;
    this.activityPiliangBottomLayout = activityPiliangBottomLayout;
    this.activityPiliangNumber = activityPiliangNumber;
    this.activityPiliangProgressbar = activityPiliangProgressbar;
    this.activityPiliangRv = activityPiliangRv;
    this.activityPiliangSelect = activityPiliangSelect;
    this.activityPiliangTime = activityPiliangTime;
    this.activityPiliangTitle = activityPiliangTitle;
    this.layoutStatusHeight = layoutStatusHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is left unattached and without container layout params, so the caller attaches
   * getRoot itself.
   */
  @NonNull
  public static ActivityPiLiangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then calls addView itself when asked. With attachToParent true,
   * parent must be non-null or a NullPointerException is thrown.
   */
  @NonNull
  public static ActivityPiLiangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pi_liang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The return casts rootView to LinearLayout, so binding a tree with any other root class throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityPiLiangBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, breaks out with its id.
    int id;
    // Leaving the block early skips the constructor, and id is left on the lookup that failed for
    // the message below.
    missingId: {
      id = com.example.yinleme.spzh.R.id.activity_piliang_back;
      ImageView activityPiliangBack = ViewBindings.findChildViewById(rootView, id);
      if (activityPiliangBack == null) {
        break missingId;
      }

      // Read from the imported R class, unlike most ids here, which come from
      // com.example.yinleme.spzh.R.
      id = R.id.activity_piliang_bottom_layout;
      LinearLayout activityPiliangBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityPiliangBottomLayout == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_piliang_number;
      TextView activityPiliangNumber = ViewBindings.findChildViewById(rootView, id);
      if (activityPiliangNumber == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_piliang_progressbar;
      ProgressBar activityPiliangProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (activityPiliangProgressbar == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_piliang_rv;
      RecyclerView activityPiliangRv = ViewBindings.findChildViewById(rootView, id);
      if (activityPiliangRv == null) {
        break missingId;
      }

      // Also read from the imported R class rather than com.example.yinleme.spzh.R.
      id = R.id.activity_piliang_select;
      TextView activityPiliangSelect = ViewBindings.findChildViewById(rootView, id);
      if (activityPiliangSelect == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_piliang_time;
      TextView activityPiliangTime = ViewBindings.findChildViewById(rootView, id);
      if (activityPiliangTime == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_piliang_title;
      TextView activityPiliangTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityPiliangTitle == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      return new ActivityPiLiangBinding((LinearLayout) rootView, activityPiliangBack,
          activityPiliangBottomLayout, activityPiliangNumber, activityPiliangProgressbar,
          activityPiliangRv, activityPiliangSelect, activityPiliangTime, activityPiliangTitle,
          layoutStatusHeight);
    }
    // Turns the failing id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
