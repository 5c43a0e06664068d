/*
 * Holds typed references to the views of the activity_personal_infor layout, whose root is a
 * LinearLayout. Both inflate overloads build the tree and pass it to bind. bind looks up each of
 * the eighteen children in the order of the fields and either constructs the holder or throws,
 * naming the first absent id. The fields are final, so an instance never changes after bind
 * returns.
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

/**
 * Every public field is guaranteed non-null because construction happens only inside bind, after
 * each lookup has returned a view.
 */
public final class ActivityPersonalInforBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityPersonalHeadLayout;

  @NonNull
  public final LinearLayout activityPersonalHeadLayoutAll;

  @NonNull
  public final ImageView activityPersonalInforBack;

  @NonNull
  public final TextView activityPersonalInforExit;

  @NonNull
  public final ImageView activityPersonalInforHead;

  @NonNull
  public final TextView activityPersonalInforId;

  @NonNull
  public final TextView activityPersonalInforOpenvip;

  @NonNull
  public final LinearLayout activityPersonalInforPhone;

  @NonNull
  public final ImageView activityPersonalInforPhoneArrow;

  @NonNull
  public final TextView activityPersonalInforPhoneText;

  @NonNull
  public final ImageView activityPersonalInforTag;

  @NonNull
  public final LinearLayout activityPersonalInforUid;

  @NonNull
  public final TextView activityPersonalInforUidText;

  @NonNull
  public final TextView activityPersonalInforVip;

  @NonNull
  public final LinearLayout activityPersonalInforWeixin;

  @NonNull
  public final TextView activityPersonalInforWeixinText;

  @NonNull
  public final TextView activityPersonalInforZhuxiao;

  /**
   * Declared as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View layoutStatusHeight;

  /**
   * Assigns each view to its field with no checks. bind must pass the arguments in this exact
   * order; the parameters repeat the TextView, ImageView and LinearLayout types, so a transposed
   * pair would compile and silently bind the wrong widget.
   */
  private ActivityPersonalInforBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityPersonalHeadLayout,
      @NonNull LinearLayout activityPersonalHeadLayoutAll,
      @NonNull ImageView activityPersonalInforBack, @NonNull TextView activityPersonalInforExit,
      @NonNull ImageView activityPersonalInforHead, @NonNull TextView activityPersonalInforId,
      @NonNull TextView activityPersonalInforOpenvip,
      @NonNull LinearLayout activityPersonalInforPhone,
      @NonNull ImageView activityPersonalInforPhoneArrow,
      @NonNull TextView activityPersonalInforPhoneText, @NonNull ImageView activityPersonalInforTag,
      @NonNull LinearLayout activityPersonalInforUid, @NonNull TextView activityPersonalInforUidText,
      @NonNull TextView activityPersonalInforVip,
      @NonNull LinearLayout activityPersonalInforWeixin,
      @NonNull TextView activityPersonalInforWeixinText,
      @NonNull TextView activityPersonalInforZhuxiao, @NonNull View layoutStatusHeight) {
    this.rootView = rootView;
    this.activityPersonalHeadLayout = activityPersonalHeadLayout;
    this.activityPersonalHeadLayoutAll = activityPersonalHeadLayoutAll;
    this.activityPersonalInforBack = activityPersonalInforBack;
    this.activityPersonalInforExit = activityPersonalInforExit;
    this.activityPersonalInforHead = activityPersonalInforHead;
    this.activityPersonalInforId = activityPersonalInforId;
    this.activityPersonalInforOpenvip = activityPersonalInforOpenvip;
    this.activityPersonalInforPhone = activityPersonalInforPhone;
    this.activityPersonalInforPhoneArrow = activityPersonalInforPhoneArrow;
    this.activityPersonalInforPhoneText = activityPersonalInforPhoneText;
    this.activityPersonalInforTag = activityPersonalInforTag;
    this.activityPersonalInforUid = activityPersonalInforUid;
    this.activityPersonalInforUidText = activityPersonalInforUidText;
    this.activityPersonalInforVip = activityPersonalInforVip;
    this.activityPersonalInforWeixin = activityPersonalInforWeixin;
    this.activityPersonalInforWeixinText = activityPersonalInforWeixinText;
    this.activityPersonalInforZhuxiao = activityPersonalInforZhuxiao;
    this.layoutStatusHeight = layoutStatusHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root carries no container layout params and the caller must
   * attach getRoot itself.
   */
  @NonNull
  public static ActivityPersonalInforBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and attaching is done here with addView after
   * inflation. parent still supplies layout params for the root when it is non-null. If
   * attachToParent is true and parent is null, addView throws a NullPointerException before bind
   * runs.
   */
  @NonNull
  public static ActivityPersonalInforBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_infor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree, not only one from inflate. The final cast requires rootView
   * to be a LinearLayout, or a ClassCastException follows the successful lookups.
   */
  @NonNull
  public static ActivityPersonalInforBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, breaks out with its id.
    int id;
    // Each failed check leaves the block with id set to the view just searched, so the error path
    // after the block reports exactly that view. For example, if the phone arrow is absent, the
    // message names its id and the earlier found views are dropped.
    missingId: {
      id = com.example.yinleme.spzh.R.id.activity_personal_head_layout;
      LinearLayout activityPersonalHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityPersonalHeadLayout == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_personal_head_layout_all;
      LinearLayout activityPersonalHeadLayoutAll = ViewBindings.findChildViewById(rootView, id);
      if (activityPersonalHeadLayoutAll == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_personal_infor_back;
      ImageView activityPersonalInforBack = ViewBindings.findChildViewById(rootView, id);
      if (activityPersonalInforBack == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_personal_infor_exit;
      TextView activityPersonalInforExit = ViewBindings.findChildViewById(rootView, id);
      if (activityPersonalInforExit == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_personal_infor_head;
      ImageView activityPersonalInforHead = ViewBindings.findChildViewById(rootView, id);
      if (activityPersonalInforHead == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_personal_infor_id;
      TextView activityPersonalInforId = ViewBindings.findChildViewById(rootView, id);
      if (activityPersonalInforId == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_personal_infor_openvip;
      TextView activityPersonalInforOpenvip = ViewBindings.findChildViewById(rootView, id);
      if (activityPersonalInforOpenvip == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_personal_infor_phone;
      LinearLayout activityPersonalInforPhone = ViewBindings.findChildViewById(rootView, id);
      if (activityPersonalInforPhone == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_personal_infor_phone_arrow;
      ImageView activityPersonalInforPhoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (activityPersonalInforPhoneArrow == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_personal_infor_phone_text;
      TextView activityPersonalInforPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (activityPersonalInforPhoneText == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_personal_infor_tag;
      ImageView activityPersonalInforTag = ViewBindings.findChildViewById(rootView, id);
      if (activityPersonalInforTag == null) {
        break missingId;
      }

      // This id is read from the imported R class, while the surrounding ids are read from
      // com.example.yinleme.spzh.R.
      id = R.id.activity_personal_infor_uid;
      LinearLayout activityPersonalInforUid = ViewBindings.findChildViewById(rootView, id);
      if (activityPersonalInforUid == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_personal_infor_uid_text;
      TextView activityPersonalInforUidText = ViewBindings.findChildViewById(rootView, id);
      if (activityPersonalInforUidText == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_personal_infor_vip;
      TextView activityPersonalInforVip = ViewBindings.findChildViewById(rootView, id);
      if (activityPersonalInforVip == null) {
        break missingId;
      }

      // This id also comes from the imported R class rather than com.example.yinleme.spzh.R.
      id = R.id.activity_personal_infor_weixin;
      LinearLayout activityPersonalInforWeixin = ViewBindings.findChildViewById(rootView, id);
      if (activityPersonalInforWeixin == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_personal_infor_weixin_text;
      TextView activityPersonalInforWeixinText = ViewBindings.findChildViewById(rootView, id);
      if (activityPersonalInforWeixinText == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_personal_infor_zhuxiao;
      TextView activityPersonalInforZhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (activityPersonalInforZhuxiao == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views, which is what backs the NonNull
      // annotations on the fields.
      return new ActivityPersonalInforBinding((LinearLayout) rootView, activityPersonalHeadLayout,
          activityPersonalHeadLayoutAll, activityPersonalInforBack, activityPersonalInforExit,
          activityPersonalInforHead, activityPersonalInforId, activityPersonalInforOpenvip,
          activityPersonalInforPhone, activityPersonalInforPhoneArrow,
          activityPersonalInforPhoneText, activityPersonalInforTag, activityPersonalInforUid,
          activityPersonalInforUidText, activityPersonalInforVip, activityPersonalInforWeixin,
          activityPersonalInforWeixinText, activityPersonalInforZhuxiao, layoutStatusHeight);
    }
    // Converts the id of the first missing view into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at binding time instead of at a later field access, so a layout that lacks any
    // required child stops here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
