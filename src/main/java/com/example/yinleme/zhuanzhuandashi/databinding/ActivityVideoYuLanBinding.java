/*
 * Binds the views of the video preview layout to typed, final fields, so callers can reach each
 * view without looking it up themselves. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or passes an already inflated root to bind
 * directly. bind looks up all twenty-seven child views in a fixed order and builds the binding
 * only after every lookup has succeeded. The first missing view stops the whole binding with a
 * NullPointerException that names that view's resource. A finished binding holds only final
 * references to the views found at bind time.
 */
package com.example.yinleme.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yinleme.zhuanzhuandashi.R;
import com.example.yinleme.zhuanzhuandashi.manager.VideoPlayerIJK;
import com.example.yinleme.zhuanzhuandashi.widget.GifImageView;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot. Instances come
 * only from bind, because the constructor is private.
 */
public final class ActivityVideoYuLanBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its LinearLayout type matches the cast that
   * bind applies to the root it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field's declared type must be the view class that the layout declares at its id,
   * or a supertype of it. Otherwise the typed lookup in bind fails with a ClassCastException
   * instead of the missing-view exception.
   */
  @NonNull
  public final TextView activityVideoYuLanAlltime;

  @NonNull
  public final ImageView activityVideoYuLanAndio;

  @NonNull
  public final ImageView activityVideoYuLanBack;

  @NonNull
  public final LinearLayout activityVideoYuLanBottomLayout;

  @NonNull
  public final ImageView activityVideoYuLanBtn;

  @NonNull
  public final ImageView activityVideoYuLanDelete;

  @NonNull
  public final TextView activityVideoYuLanFenxiang;

  @NonNull
  public final RelativeLayout activityVideoYuLanFenxiang1;

  @NonNull
  public final TextView activityVideoYuLanFenxiang1Text;

  @NonNull
  public final ImageView activityVideoYuLanFenxiang1Vip;

  @NonNull
  public final TextView activityVideoYuLanGeshi;

  @NonNull
  public final ImageView activityVideoYuLanImage;

  /**
   * Typed as the app's GifImageView, so the layout must place that class, or a subclass of it, at
   * this id.
   */
  @NonNull
  public final GifImageView activityVideoYuLanImage1;

  @NonNull
  public final EditText activityVideoYuLanNameEdt;

  @NonNull
  public final TextView activityVideoYuLanNowtime;

  @NonNull
  public final RelativeLayout activityVideoYuLanSave;

  @NonNull
  public final TextView activityVideoYuLanSaveText;

  @NonNull
  public final ImageView activityVideoYuLanSaveVip;

  @NonNull
  public final SeekBar activityVideoYuLanSeekBar;

  @NonNull
  public final TextView activityVideoYuLanSize;

  @NonNull
  public final RelativeLayout activityVideoYuLanSizeLayout;

  @NonNull
  public final TextView activityVideoYuLanTitle;

  @NonNull
  public final RelativeLayout activityVideoYuLanVideo;

  @NonNull
  public final LinearLayout activityVideoYuLanVideoLayout;

  @NonNull
  public final TextView activityVideoYuLanZhuanhuan;

  /**
   * Declared only as View, so any view class at this id satisfies the lookup.
   */
  @NonNull
  public final View layoutStatusHeight;

  /**
   * Typed as the app's VideoPlayerIJK, so the layout must place that class, or a subclass of it,
   * at this id.
   */
  @NonNull
  public final VideoPlayerIJK videoYuLanView;

  /**
   * Receives views that bind has already checked for null, so it only stores them. Being private,
   * it cannot be reached with unchecked arguments from outside this class.
   */
  private ActivityVideoYuLanBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityVideoYuLanAlltime, @NonNull ImageView activityVideoYuLanAndio,
      @NonNull ImageView activityVideoYuLanBack,
      @NonNull LinearLayout activityVideoYuLanBottomLayout, @NonNull ImageView activityVideoYuLanBtn,
      @NonNull ImageView activityVideoYuLanDelete, @NonNull TextView activityVideoYuLanFenxiang,
      @NonNull RelativeLayout activityVideoYuLanFenxiang1,
      @NonNull TextView activityVideoYuLanFenxiang1Text,
      @NonNull ImageView activityVideoYuLanFenxiang1Vip, @NonNull TextView activityVideoYuLanGeshi,
      @NonNull ImageView activityVideoYuLanImage, @NonNull GifImageView activityVideoYuLanImage1,
      @NonNull EditText activityVideoYuLanNameEdt, @NonNull TextView activityVideoYuLanNowtime,
      @NonNull RelativeLayout activityVideoYuLanSave, @NonNull TextView activityVideoYuLanSaveText,
      @NonNull ImageView activityVideoYuLanSaveVip, @NonNull SeekBar activityVideoYuLanSeekBar,
      @NonNull TextView activityVideoYuLanSize,
      @NonNull RelativeLayout activityVideoYuLanSizeLayout,
      @NonNull TextView activityVideoYuLanTitle, @NonNull RelativeLayout activityVideoYuLanVideo,
      @NonNull LinearLayout activityVideoYuLanVideoLayout,
      @NonNull TextView activityVideoYuLanZhuanhuan, @NonNull View layoutStatusHeight,
      @NonNull VideoPlayerIJK videoYuLanView) {
    this.rootView = rootView;
    this.activityVideoYuLanAlltime = activityVideoYuLanAlltime;
    this.activityVideoYuLanAndio = activityVideoYuLanAndio;
    this.activityVideoYuLanBack = activityVideoYuLanBack;
    this.activityVideoYuLanBottomLayout = activityVideoYuLanBottomLayout;
    this.activityVideoYuLanBtn = activityVideoYuLanBtn;
    this.activityVideoYuLanDelete = activityVideoYuLanDelete;
    this.activityVideoYuLanFenxiang = activityVideoYuLanFenxiang;
    this.activityVideoYuLanFenxiang1 = activityVideoYuLanFenxiang1;
    this.activityVideoYuLanFenxiang1Text = activityVideoYuLanFenxiang1Text;
    this.activityVideoYuLanFenxiang1Vip = activityVideoYuLanFenxiang1Vip;
    this.activityVideoYuLanGeshi = activityVideoYuLanGeshi;
    this.activityVideoYuLanImage = activityVideoYuLanImage;
    this.activityVideoYuLanImage1 = activityVideoYuLanImage1;
    this.activityVideoYuLanNameEdt = activityVideoYuLanNameEdt;
    this.activityVideoYuLanNowtime = activityVideoYuLanNowtime;
    this.activityVideoYuLanSave = activityVideoYuLanSave;
    this.activityVideoYuLanSaveText = activityVideoYuLanSaveText;
    this.activityVideoYuLanSaveVip = activityVideoYuLanSaveVip;
    this.activityVideoYuLanSeekBar = activityVideoYuLanSeekBar;
    this.activityVideoYuLanSize = activityVideoYuLanSize;
    this.activityVideoYuLanSizeLayout = activityVideoYuLanSizeLayout;
    this.activityVideoYuLanTitle = activityVideoYuLanTitle;
    this.activityVideoYuLanVideo = activityVideoYuLanVideo;
    this.activityVideoYuLanVideoLayout = activityVideoYuLanVideoLayout;
    this.activityVideoYuLanZhuanhuan = activityVideoYuLanZhuanhuan;
    this.layoutStatusHeight = layoutStatusHeight;
    this.videoYuLanView = videoYuLanView;
  }

  /**
   * Returns the exact root that was passed to bind. The return type is narrowed from ViewBinding's
   * View to LinearLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: no layout params are taken from a parent and nothing is
   * attached.
   */
  @NonNull
  public static ActivityVideoYuLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is then
   * called on it directly.
   */
  @NonNull
  public static ActivityVideoYuLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root and
    // not parent. Passing parent still lets the inflater build layout params that suit it, and the
    // manual addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_video_yu_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach. If a view is missing, the root is already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Checks the expected views in declaration order and stops at the first one that is not found.
   * Only when all of them are present does it build the binding.
   */
  @NonNull
  public static ActivityVideoYuLanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed check jump straight to the error path below, with id
    // still holding the id of the failed lookup, and avoids nesting twenty-seven ifs.
    missingId: {
      // Most ids here are read from the com.example.yinleme.spzh R class. Four are read from this
      // package's imported R class: bottom layout, fenxiang1 text, save text and video layout.
      // Every one must match a view inside the inflated layout, or bind throws.
      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_alltime;
      TextView activityVideoYuLanAlltime = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanAlltime == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_andio;
      ImageView activityVideoYuLanAndio = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanAndio == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_back;
      ImageView activityVideoYuLanBack = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanBack == null) {
        break missingId;
      }

      // Unlike the lookups around it, this id is read from the imported R class.
      id = R.id.activity_video_yu_lan_bottom_layout;
      LinearLayout activityVideoYuLanBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanBottomLayout == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_btn;
      ImageView activityVideoYuLanBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanBtn == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_delete;
      ImageView activityVideoYuLanDelete = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanDelete == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_fenxiang;
      TextView activityVideoYuLanFenxiang = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanFenxiang == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_fenxiang1;
      RelativeLayout activityVideoYuLanFenxiang1 = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanFenxiang1 == null) {
        break missingId;
      }

      id = R.id.activity_video_yu_lan_fenxiang1_text;
      TextView activityVideoYuLanFenxiang1Text = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanFenxiang1Text == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_fenxiang1_vip;
      ImageView activityVideoYuLanFenxiang1Vip = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanFenxiang1Vip == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_geshi;
      TextView activityVideoYuLanGeshi = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanGeshi == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_image;
      ImageView activityVideoYuLanImage = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanImage == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_image1;
      GifImageView activityVideoYuLanImage1 = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanImage1 == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_name_edt;
      EditText activityVideoYuLanNameEdt = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanNameEdt == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_nowtime;
      TextView activityVideoYuLanNowtime = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanNowtime == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_save;
      RelativeLayout activityVideoYuLanSave = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanSave == null) {
        break missingId;
      }

      id = R.id.activity_video_yu_lan_save_text;
      TextView activityVideoYuLanSaveText = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanSaveText == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_save_vip;
      ImageView activityVideoYuLanSaveVip = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanSaveVip == null) {
        break missingId;
      }

      // Example: if the layout has no seek bar, the eighteen earlier lookups succeed and id is
      // left at activity_video_yu_lan_seekBar. The break then skips the constructor call, so the
      // exception message names the seek bar id.
      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_seekBar;
      SeekBar activityVideoYuLanSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanSeekBar == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_size;
      TextView activityVideoYuLanSize = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanSize == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_size_layout;
      RelativeLayout activityVideoYuLanSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanSizeLayout == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_title;
      TextView activityVideoYuLanTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanTitle == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_video;
      RelativeLayout activityVideoYuLanVideo = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanVideo == null) {
        break missingId;
      }

      id = R.id.activity_video_yu_lan_video_layout;
      LinearLayout activityVideoYuLanVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanVideoLayout == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_video_yu_lan_zhuanhuan;
      TextView activityVideoYuLanZhuanhuan = ViewBindings.findChildViewById(rootView, id);
      if (activityVideoYuLanZhuanhuan == null) {
        break missingId;
      }

      // Checked only for presence as a plain View. The web view binding looks up the same id name.
      id = com.example.yinleme.spzh.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      // Last lookup: passing this check is the only way to reach the constructor call.
      id = com.example.yinleme.spzh.R.id.video_yu_lan_view;
      VideoPlayerIJK videoYuLanView = ViewBindings.findChildViewById(rootView, id);
      if (videoYuLanView == null) {
        break missingId;
      }

      // The root is cast only here, after all children have been found. A root of another class
      // therefore fails with a ClassCastException, not the missing-view message.
      return new ActivityVideoYuLanBinding((LinearLayout) rootView, activityVideoYuLanAlltime,
          activityVideoYuLanAndio, activityVideoYuLanBack, activityVideoYuLanBottomLayout,
          activityVideoYuLanBtn, activityVideoYuLanDelete, activityVideoYuLanFenxiang,
          activityVideoYuLanFenxiang1, activityVideoYuLanFenxiang1Text, activityVideoYuLanFenxiang1Vip,
          activityVideoYuLanGeshi, activityVideoYuLanImage, activityVideoYuLanImage1,
          activityVideoYuLanNameEdt, activityVideoYuLanNowtime, activityVideoYuLanSave,
          activityVideoYuLanSaveText, activityVideoYuLanSaveVip, activityVideoYuLanSeekBar,
          activityVideoYuLanSize, activityVideoYuLanSizeLayout, activityVideoYuLanTitle,
          activityVideoYuLanVideo, activityVideoYuLanVideoLayout, activityVideoYuLanZhuanhuan,
          layoutStatusHeight, videoYuLanView);
    }
    // Reached only through a break, so id always holds the lookup that failed. getResourceName
    // turns that number into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind and inflate never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
