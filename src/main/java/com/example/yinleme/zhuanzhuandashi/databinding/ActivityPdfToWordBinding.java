/*
 * Holds typed references to the views of the activity_pdf_to_word layout, whose root is a
 * LinearLayout. Callers reach each child through a final field instead of looking it up again.
 * Both inflate overloads build the view tree and pass it to bind. bind resolves every child id and
 * either constructs the holder or throws, naming the first view it could not find.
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
 * Every public field is non-null once an instance exists, because the only constructor is private
 * and is called only from bind after all eleven lookups succeed.
 */
public final class ActivityPdfToWordBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityPdfToWordBack;

  @NonNull
  public final TextView activityPdfToWordHint;

  @NonNull
  public final LinearLayout activityPdfToWordHintText;

  @NonNull
  public final ImageView activityPdfToWordImage;

  @NonNull
  public final TextView activityPdfToWordName;

  @NonNull
  public final TextView activityPdfToWordRedown;

  @NonNull
  public final TextView activityPdfToWordServiceHint;

  @NonNull
  public final TextView activityPdfToWordSize;

  @NonNull
  public final TextView activityPdfToWordStart;

  @NonNull
  public final TextView activityPdfToWordTitle;

  /**
   * Typed only as View, so bind accepts whatever view class the layout puts under this id.
   */
  @NonNull
  public final View layoutStatusHeight;

  /**
   * Stores the views as bind found them and checks nothing itself. The argument order must match
   * the call in bind, because several parameters share the TextView type and a swap would still
   * compile.
   */
  private ActivityPdfToWordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityPdfToWordBack, @NonNull TextView activityPdfToWordHint,
      @NonNull LinearLayout activityPdfToWordHintText, @NonNull ImageView activityPdfToWordImage,
      @NonNull TextView activityPdfToWordName, @NonNull TextView activityPdfToWordRedown,
      @NonNull TextView activityPdfToWordServiceHint, @NonNull TextView activityPdfToWordSize,
      @NonNull TextView activityPdfToWordStart, @NonNull TextView activityPdfToWordTitle,
      @NonNull View layoutStatusHeight) {
    this.rootView = rootView;
    this.activityPdfToWordBack = activityPdfToWordBack;
    this.activityPdfToWordHint = activityPdfToWordHint;
    this.activityPdfToWordHintText = activityPdfToWordHintText;
    this.activityPdfToWordImage = activityPdfToWordImage;
    this.activityPdfToWordName = activityPdfToWordName;
    this.activityPdfToWordRedown = activityPdfToWordRedown;
    this.activityPdfToWordServiceHint = activityPdfToWordServiceHint;
    this.activityPdfToWordSize = activityPdfToWordSize;
    this.activityPdfToWordStart = activityPdfToWordStart;
    this.activityPdfToWordTitle = activityPdfToWordTitle;
    this.layoutStatusHeight = layoutStatusHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays unattached; the
   * caller must attach getRoot.
   */
  @NonNull
  public static ActivityPdfToWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attaching and adds the root itself afterwards. A
   * non-null parent still lets the inflater build layout params for the root. When attachToParent
   * is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityPdfToWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdf_to_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree that is already inflated. The cast in the return assumes rootView is a
   * LinearLayout; any other class throws ClassCastException after all the lookups pass.
   */
  @NonNull
  public static ActivityPdfToWordBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, breaks out with its id.
    int id;
    // A failed lookup jumps past the constructor to the error path, and id still holds the failing
    // lookup. For example, if the hint view is absent, id keeps the hint id.
    missingId: {
      id = com.example.yinleme.spzh.R.id.activity_pdf_to_word_back;
      ImageView activityPdfToWordBack = ViewBindings.findChildViewById(rootView, id);
      if (activityPdfToWordBack == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_pdf_to_word_hint;
      TextView activityPdfToWordHint = ViewBindings.findChildViewById(rootView, id);
      if (activityPdfToWordHint == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_pdf_to_word_hint_text;
      LinearLayout activityPdfToWordHintText = ViewBindings.findChildViewById(rootView, id);
      if (activityPdfToWordHintText == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_pdf_to_word_image;
      ImageView activityPdfToWordImage = ViewBindings.findChildViewById(rootView, id);
      if (activityPdfToWordImage == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_pdf_to_word_name;
      TextView activityPdfToWordName = ViewBindings.findChildViewById(rootView, id);
      if (activityPdfToWordName == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_pdf_to_word_redown;
      TextView activityPdfToWordRedown = ViewBindings.findChildViewById(rootView, id);
      if (activityPdfToWordRedown == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_pdf_to_word_service_hint;
      TextView activityPdfToWordServiceHint = ViewBindings.findChildViewById(rootView, id);
      if (activityPdfToWordServiceHint == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_pdf_to_word_size;
      TextView activityPdfToWordSize = ViewBindings.findChildViewById(rootView, id);
      if (activityPdfToWordSize == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_pdf_to_word_start;
      TextView activityPdfToWordStart = ViewBindings.findChildViewById(rootView, id);
      if (activityPdfToWordStart == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.activity_pdf_to_word_title;
      TextView activityPdfToWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityPdfToWordTitle == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      return new ActivityPdfToWordBinding((LinearLayout) rootView, activityPdfToWordBack,
          activityPdfToWordHint, activityPdfToWordHintText, activityPdfToWordImage,
          activityPdfToWordName, activityPdfToWordRedown, activityPdfToWordServiceHint,
          activityPdfToWordSize, activityPdfToWordStart, activityPdfToWordTitle,
          layoutStatusHeight);
    }
    // Resolves the numeric id to its resource name so the message names the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
