/*
 * Turns the fragment_home_page layout into one object that holds typed references to its root
 * LinearLayout and 77 descendant views, so callers reach each view through a field instead of
 * repeated lookups. The two inflate methods build the view tree from the layout resource and pass
 * its top view to bind. bind can also be called on its own for a tree that already exists. bind
 * resolves every id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that resource, so a binding object is only created when every
 * view was found. The private constructor only stores the references, and the object holds no
 * other state.
 */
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yinleme.zhuanzhuandashi.R;
import com.youth.banner.Banner;

/**
 * Implementing ViewBinding lets generic code ask any binding for its root view through getRoot
 * without knowing the concrete layout; the class is final and its constructor private, so bind is
 * the only way to get an instance.
 */
public final class FragmentHomePageBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed LinearLayout because bind casts the view
   * it receives to LinearLayout, so a layout whose top element is any other type fails there with
   * a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.fragment_home_adbanner; like every public field below, it is final and
   * non-null, because the constructor is reached only after bind has found every view.
   */
  @NonNull
  public final LinearLayout fragmentHomeAdbanner;

  @NonNull
  public final LinearLayout fragmentHomeAudiozhLayout;

  @NonNull
  public final TextView fragmentHomeAvitomp4;

  /**
   * Typed with the Banner widget from the com.youth.banner library, so the view under
   * fragment_home_banner must be that class or a subclass; a different widget type fails the cast
   * in bind with a ClassCastException.
   */
  @NonNull
  public final Banner fragmentHomeBanner;

  @NonNull
  public final LinearLayout fragmentHomeBookLayout;

  @NonNull
  public final TextView fragmentHomeBookgeshi;

  @NonNull
  public final TextView fragmentHomeBooktopdf;

  @NonNull
  public final TextView fragmentHomeBooktotxt;

  @NonNull
  public final TextView fragmentHomeBooktoword;

  @NonNull
  public final TextView fragmentHomeCadbanben;

  @NonNull
  public final TextView fragmentHomeCadtodwf;

  @NonNull
  public final TextView fragmentHomeCadtoimage;

  @NonNull
  public final TextView fragmentHomeCadtopdf;

  @NonNull
  public final LinearLayout fragmentHomeCadzhuanhuanLayout;

  @NonNull
  public final TextView fragmentHomeExceltoimage;

  @NonNull
  public final TextView fragmentHomeExceltopdf;

  @NonNull
  public final LinearLayout fragmentHomeFilecompressLayout;

  @NonNull
  public final LinearLayout fragmentHomeFilemanageMore;

  /**
   * One of several RecyclerView fields; the binding only hands over the view, so setting a layout
   * manager and adapter is left to whoever uses the binding.
   */
  @NonNull
  public final RecyclerView fragmentHomeFilemanageRv;

  @NonNull
  public final TextView fragmentHomeFileread;

  /**
   * Typed TextView, so the view under fragment_home_files_layout must be a TextView or a subclass
   * even though the id ends in layout; changing the widget in the layout also requires changing
   * this field type and the local in bind.
   */
  @NonNull
  public final TextView fragmentHomeFilesLayout;

  @NonNull
  public final TextView fragmentHomeHuanying;

  @NonNull
  public final TextView fragmentHomeImagecompress;

  @NonNull
  public final TextView fragmentHomeImagegeshi;

  @NonNull
  public final TextView fragmentHomeImagetopdf;

  @NonNull
  public final LinearLayout fragmentHomeImagezhuanhuanLayout;

  /**
   * A LinearLayout found by id inside the root; it is a separate view from rootView, which is the
   * top of the tree and is reached only through getRoot.
   */
  @NonNull
  public final LinearLayout fragmentHomeMain;

  @NonNull
  public final TextView fragmentHomeMkvtomp4;

  @NonNull
  public final TextView fragmentHomeMovtomp4;

  @NonNull
  public final TextView fragmentHomeName;

  @NonNull
  public final LinearLayout fragmentHomeOthertopdfLayout;

  @NonNull
  public final LinearLayout fragmentHomeOthertopdfMore;

  @NonNull
  public final RecyclerView fragmentHomeOthertopdfRv;

  @NonNull
  public final TextView fragmentHomePdfchaifen;

  @NonNull
  public final TextView fragmentHomePdfcompress;

  @NonNull
  public final TextView fragmentHomePdfdecode;

  @NonNull
  public final TextView fragmentHomePdfgetimage;

  @NonNull
  public final TextView fragmentHomePdfhebing;

  /**
   * The three fields named with pdfmajia are all RecyclerViews, looked up separately from the
   * filemanage, othertopdf and pdftoother lists, so each list has its own view and adapter slot.
   */
  @NonNull
  public final RecyclerView fragmentHomePdfmajiaFilemanageRv;

  @NonNull
  public final LinearLayout fragmentHomePdfmajiaLayout;

  @NonNull
  public final RecyclerView fragmentHomePdfmajiaOthertopdfRv;

  @NonNull
  public final RecyclerView fragmentHomePdfmajiaPdftootherRv;

  @NonNull
  public final LinearLayout fragmentHomePdfmanageLayout;

  @NonNull
  public final TextView fragmentHomePdfrotate;

  @NonNull
  public final TextView fragmentHomePdfsign;

  @NonNull
  public final TextView fragmentHomePdftocad;

  @NonNull
  public final TextView fragmentHomePdftoexcel;

  @NonNull
  public final TextView fragmentHomePdftohtml;

  @NonNull
  public final TextView fragmentHomePdftoimage;

  @NonNull
  public final LinearLayout fragmentHomePdftootherLayout;

  @NonNull
  public final LinearLayout fragmentHomePdftootherMore;

  @NonNull
  public final RecyclerView fragmentHomePdftootherRv;

  @NonNull
  public final TextView fragmentHomePdftoppt;

  @NonNull
  public final TextView fragmentHomePdftotxt;

  @NonNull
  public final TextView fragmentHomePdftoword;

  @NonNull
  public final TextView fragmentHomePptcompress;

  @NonNull
  public final TextView fragmentHomePpttoimage;

  @NonNull
  public final TextView fragmentHomePpttopdf;

  /**
   * Typed with androidx.core's NestedScrollView rather than the platform ScrollView, so the layout
   * must use that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final NestedScrollView fragmentHomeScroll;

  /**
   * The only RelativeLayout reference; a change of container type in the layout has to be matched
   * here, in the constructor parameter, and in the local in bind.
   */
  @NonNull
  public final RelativeLayout fragmentHomeTopLayout;

  @NonNull
  public final LinearLayout fragmentHomeTuijianMore;

  @NonNull
  public final RecyclerView fragmentHomeTuijianRv;

  @NonNull
  public final TextView fragmentHomeTxttopdf;

  @NonNull
  public final LinearLayout fragmentHomeVideoCut;

  @NonNull
  public final TextView fragmentHomeVideocompress;

  @NonNull
  public final LinearLayout fragmentHomeVideocompressLayout;

  @NonNull
  public final LinearLayout fragmentHomeVideospeed;

  @NonNull
  public final LinearLayout fragmentHomeVideotomp3;

  @NonNull
  public final LinearLayout fragmentHomeVideozhLayout;

  /**
   * Typed ImageView, so anything that is not an ImageView or a subclass under
   * fragment_home_vip_banner makes bind throw a ClassCastException.
   */
  @NonNull
  public final ImageView fragmentHomeVipBanner;

  @NonNull
  public final TextView fragmentHomeWmvtomp4;

  @NonNull
  public final TextView fragmentHomeWordcompress;

  @NonNull
  public final TextView fragmentHomeWordtoimage;

  @NonNull
  public final TextView fragmentHomeWordtopdf;

  @NonNull
  public final TextView fragmentHomeWpstopdf;

  @NonNull
  public final TextView fragmentHomeXpstopdf;

  /**
   * Typed as plain View, so any widget with the layout_status_height id is accepted; the lookup
   * fails only when no view carries that id.
   */
  @NonNull
  public final View layoutStatusHeight;

  /**
   * Takes the root followed by all 77 child views in the same order as the fields; bind passes
   * them positionally, so swapping two arguments of the same type, such as two TextViews, still
   * compiles but wires each field to the wrong view.
   */
  private FragmentHomePageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentHomeAdbanner, @NonNull LinearLayout fragmentHomeAudiozhLayout,
      @NonNull TextView fragmentHomeAvitomp4, @NonNull Banner fragmentHomeBanner,
      @NonNull LinearLayout fragmentHomeBookLayout, @NonNull TextView fragmentHomeBookgeshi,
      @NonNull TextView fragmentHomeBooktopdf, @NonNull TextView fragmentHomeBooktotxt,
      @NonNull TextView fragmentHomeBooktoword, @NonNull TextView fragmentHomeCadbanben,
      @NonNull TextView fragmentHomeCadtodwf, @NonNull TextView fragmentHomeCadtoimage,
      @NonNull TextView fragmentHomeCadtopdf, @NonNull LinearLayout fragmentHomeCadzhuanhuanLayout,
      @NonNull TextView fragmentHomeExceltoimage, @NonNull TextView fragmentHomeExceltopdf,
      @NonNull LinearLayout fragmentHomeFilecompressLayout,
      @NonNull LinearLayout fragmentHomeFilemanageMore,
      @NonNull RecyclerView fragmentHomeFilemanageRv, @NonNull TextView fragmentHomeFileread,
      @NonNull TextView fragmentHomeFilesLayout, @NonNull TextView fragmentHomeHuanying,
      @NonNull TextView fragmentHomeImagecompress, @NonNull TextView fragmentHomeImagegeshi,
      @NonNull TextView fragmentHomeImagetopdf,
      @NonNull LinearLayout fragmentHomeImagezhuanhuanLayout,
      @NonNull LinearLayout fragmentHomeMain, @NonNull TextView fragmentHomeMkvtomp4,
      @NonNull TextView fragmentHomeMovtomp4, @NonNull TextView fragmentHomeName,
      @NonNull LinearLayout fragmentHomeOthertopdfLayout,
      @NonNull LinearLayout fragmentHomeOthertopdfMore,
      @NonNull RecyclerView fragmentHomeOthertopdfRv, @NonNull TextView fragmentHomePdfchaifen,
      @NonNull TextView fragmentHomePdfcompress, @NonNull TextView fragmentHomePdfdecode,
      @NonNull TextView fragmentHomePdfgetimage, @NonNull TextView fragmentHomePdfhebing,
      @NonNull RecyclerView fragmentHomePdfmajiaFilemanageRv,
      @NonNull LinearLayout fragmentHomePdfmajiaLayout,
      @NonNull RecyclerView fragmentHomePdfmajiaOthertopdfRv,
      @NonNull RecyclerView fragmentHomePdfmajiaPdftootherRv,
      @NonNull LinearLayout fragmentHomePdfmanageLayout, @NonNull TextView fragmentHomePdfrotate,
      @NonNull TextView fragmentHomePdfsign, @NonNull TextView fragmentHomePdftocad,
      @NonNull TextView fragmentHomePdftoexcel, @NonNull TextView fragmentHomePdftohtml,
      @NonNull TextView fragmentHomePdftoimage,
      @NonNull LinearLayout fragmentHomePdftootherLayout,
      @NonNull LinearLayout fragmentHomePdftootherMore,
      @NonNull RecyclerView fragmentHomePdftootherRv, @NonNull TextView fragmentHomePdftoppt,
      @NonNull TextView fragmentHomePdftotxt, @NonNull TextView fragmentHomePdftoword,
      @NonNull TextView fragmentHomePptcompress, @NonNull TextView fragmentHomePpttoimage,
      @NonNull TextView fragmentHomePpttopdf, @NonNull NestedScrollView fragmentHomeScroll,
      @NonNull RelativeLayout fragmentHomeTopLayout, @NonNull LinearLayout fragmentHomeTuijianMore,
      @NonNull RecyclerView fragmentHomeTuijianRv, @NonNull TextView fragmentHomeTxttopdf,
      @NonNull LinearLayout fragmentHomeVideoCut, @NonNull TextView fragmentHomeVideocompress,
      @NonNull LinearLayout fragmentHomeVideocompressLayout,
      @NonNull LinearLayout fragmentHomeVideospeed, @NonNull LinearLayout fragmentHomeVideotomp3,
      @NonNull LinearLayout fragmentHomeVideozhLayout, @NonNull ImageView fragmentHomeVipBanner,
      @NonNull TextView fragmentHomeWmvtomp4, @NonNull TextView fragmentHomeWordcompress,
      @NonNull TextView fragmentHomeWordtoimage, @NonNull TextView fragmentHomeWordtopdf,
      @NonNull TextView fragmentHomeWpstopdf, @NonNull TextView fragmentHomeXpstopdf,
      @NonNull View layoutStatusHeight) {
    // Stores the root that bind already cast to LinearLayout; getRoot hands back exactly this
    // reference.
    this.rootView = rootView;
    // Each assignment copies one constructor parameter into the field with the same name; nothing
    // is checked here, because bind returns early with an exception before construction if any
    // lookup returned null.
    this.fragmentHomeAdbanner = fragmentHomeAdbanner;
    this.fragmentHomeAudiozhLayout = fragmentHomeAudiozhLayout;
    this.fragmentHomeAvitomp4 = fragmentHomeAvitomp4;
    this.fragmentHomeBanner = fragmentHomeBanner;
    this.fragmentHomeBookLayout = fragmentHomeBookLayout;
    this.fragmentHomeBookgeshi = fragmentHomeBookgeshi;
    this.fragmentHomeBooktopdf = fragmentHomeBooktopdf;
    this.fragmentHomeBooktotxt = fragmentHomeBooktotxt;
    this.fragmentHomeBooktoword = fragmentHomeBooktoword;
    this.fragmentHomeCadbanben = fragmentHomeCadbanben;
    this.fragmentHomeCadtodwf = fragmentHomeCadtodwf;
    this.fragmentHomeCadtoimage = fragmentHomeCadtoimage;
    this.fragmentHomeCadtopdf = fragmentHomeCadtopdf;
    this.fragmentHomeCadzhuanhuanLayout = fragmentHomeCadzhuanhuanLayout;
    this.fragmentHomeExceltoimage = fragmentHomeExceltoimage;
    this.fragmentHomeExceltopdf = fragmentHomeExceltopdf;
    this.fragmentHomeFilecompressLayout = fragmentHomeFilecompressLayout;
    this.fragmentHomeFilemanageMore = fragmentHomeFilemanageMore;
    this.fragmentHomeFilemanageRv = fragmentHomeFilemanageRv;
    this.fragmentHomeFileread = fragmentHomeFileread;
    this.fragmentHomeFilesLayout = fragmentHomeFilesLayout;
    this.fragmentHomeHuanying = fragmentHomeHuanying;
    this.fragmentHomeImagecompress = fragmentHomeImagecompress;
    this.fragmentHomeImagegeshi = fragmentHomeImagegeshi;
    this.fragmentHomeImagetopdf = fragmentHomeImagetopdf;
    this.fragmentHomeImagezhuanhuanLayout = fragmentHomeImagezhuanhuanLayout;
    this.fragmentHomeMain = fragmentHomeMain;
    this.fragmentHomeMkvtomp4 = fragmentHomeMkvtomp4;
    this.fragmentHomeMovtomp4 = fragmentHomeMovtomp4;
    this.fragmentHomeName = fragmentHomeName;
    this.fragmentHomeOthertopdfLayout = fragmentHomeOthertopdfLayout;
    this.fragmentHomeOthertopdfMore = fragmentHomeOthertopdfMore;
    this.fragmentHomeOthertopdfRv = fragmentHomeOthertopdfRv;
    this.fragmentHomePdfchaifen = fragmentHomePdfchaifen;
    this.fragmentHomePdfcompress = fragmentHomePdfcompress;
    this.fragmentHomePdfdecode = fragmentHomePdfdecode;
    this.fragmentHomePdfgetimage = fragmentHomePdfgetimage;
    this.fragmentHomePdfhebing = fragmentHomePdfhebing;
    this.fragmentHomePdfmajiaFilemanageRv = fragmentHomePdfmajiaFilemanageRv;
    this.fragmentHomePdfmajiaLayout = fragmentHomePdfmajiaLayout;
    this.fragmentHomePdfmajiaOthertopdfRv = fragmentHomePdfmajiaOthertopdfRv;
    this.fragmentHomePdfmajiaPdftootherRv = fragmentHomePdfmajiaPdftootherRv;
    this.fragmentHomePdfmanageLayout = fragmentHomePdfmanageLayout;
    this.fragmentHomePdfrotate = fragmentHomePdfrotate;
    this.fragmentHomePdfsign = fragmentHomePdfsign;
    this.fragmentHomePdftocad = fragmentHomePdftocad;
    this.fragmentHomePdftoexcel = fragmentHomePdftoexcel;
    this.fragmentHomePdftohtml = fragmentHomePdftohtml;
    this.fragmentHomePdftoimage = fragmentHomePdftoimage;
    this.fragmentHomePdftootherLayout = fragmentHomePdftootherLayout;
    this.fragmentHomePdftootherMore = fragmentHomePdftootherMore;
    this.fragmentHomePdftootherRv = fragmentHomePdftootherRv;
    this.fragmentHomePdftoppt = fragmentHomePdftoppt;
    this.fragmentHomePdftotxt = fragmentHomePdftotxt;
    this.fragmentHomePdftoword = fragmentHomePdftoword;
    this.fragmentHomePptcompress = fragmentHomePptcompress;
    this.fragmentHomePpttoimage = fragmentHomePpttoimage;
    this.fragmentHomePpttopdf = fragmentHomePpttopdf;
    this.fragmentHomeScroll = fragmentHomeScroll;
    this.fragmentHomeTopLayout = fragmentHomeTopLayout;
    this.fragmentHomeTuijianMore = fragmentHomeTuijianMore;
    this.fragmentHomeTuijianRv = fragmentHomeTuijianRv;
    this.fragmentHomeTxttopdf = fragmentHomeTxttopdf;
    this.fragmentHomeVideoCut = fragmentHomeVideoCut;
    this.fragmentHomeVideocompress = fragmentHomeVideocompress;
    this.fragmentHomeVideocompressLayout = fragmentHomeVideocompressLayout;
    this.fragmentHomeVideospeed = fragmentHomeVideospeed;
    this.fragmentHomeVideotomp3 = fragmentHomeVideotomp3;
    this.fragmentHomeVideozhLayout = fragmentHomeVideozhLayout;
    this.fragmentHomeVipBanner = fragmentHomeVipBanner;
    this.fragmentHomeWmvtomp4 = fragmentHomeWmvtomp4;
    this.fragmentHomeWordcompress = fragmentHomeWordcompress;
    this.fragmentHomeWordtoimage = fragmentHomeWordtoimage;
    this.fragmentHomeWordtopdf = fragmentHomeWordtopdf;
    this.fragmentHomeWpstopdf = fragmentHomeWpstopdf;
    this.fragmentHomeXpstopdf = fragmentHomeXpstopdf;
    // The last assignment; after it every field is set once and cannot change, since all of them
    // are final.
    this.layoutStatusHeight = layoutStatusHeight;
  }

  /**
   * Fulfils the ViewBinding contract with a covariant return type, so callers get a LinearLayout
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, not a copy, so changes made through it show up in the same
    // tree the fields point into.
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent; with a null parent, the layout_ attributes on the
   * layout's top element are not turned into LayoutParams, and the returned root is attached
   * nowhere until the caller adds it.
   */
  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false is required here because there is no parent to attach to; the three-argument
    // overload would call addView on null if this were true.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true, parent must be non-null,
   * otherwise the addView call throws a NullPointerException after the tree has already been
   * inflated.
   */
  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for it; with attach
    // set to true, LayoutInflater would return the parent instead of the inflated view, and bind
    // needs the layout's own top view to cast to LinearLayout. Passing parent still lets the
    // inflater build LayoutParams that match the parent's type.
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    // Attaching is done by hand after inflation, so the root joins parent as its last child with
    // the LayoutParams produced in the previous step.
    if (attachToParent) {
      // If parent already limits its children, for example a ViewGroup that accepts only one
      // child, the exception comes from addView and bind is never reached.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing-view failure here leaves the inflated root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any existing view tree whose top view is a LinearLayout, not only one produced by
   * inflate; the cost is 77 id searches through the tree, done once per binding.
   */
  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id kept for the error message.
    int id;
    // The labelled block turns every missing view into one shared exit: break missingId skips the
    // constructor call and jumps straight to the error code after the block, while id still holds
    // the value of the lookup that failed.
    missingId: {
      // id is assigned before each search rather than passed inline, because the error path after
      // the block needs the last id tried; without this variable, the exception could not name the
      // failing resource.
      id = R.id.fragment_home_adbanner;
      // ViewBindings.findChildViewById searches the children of rootView and below, not rootView
      // itself, so an id that sits only on the top view is reported as missing. Its generic result
      // is cast to the declared local type on assignment.
      LinearLayout fragmentHomeAdbanner = ViewBindings.findChildViewById(rootView, id);
      // Checking null right after each lookup keeps the scan short: for example, if
      // fragment_home_book_layout is missing, the four lookups before it succeed, id becomes that
      // resource, and the break happens before any later id is searched.
      if (fragmentHomeAdbanner == null) {
        break missingId;
      }

      // Lookups go in the alphabetical order of the field names, so the first missing view
      // reported is the earliest one by name, not by position in the layout.
      id = com.example.yinleme.spzh.R.id.fragment_home_audiozh_layout;
      LinearLayout fragmentHomeAudiozhLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeAudiozhLayout == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_avitomp4;
      TextView fragmentHomeAvitomp4 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeAvitomp4 == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_banner;
      Banner fragmentHomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeBanner == null) {
        break missingId;
      }

      id = R.id.fragment_home_book_layout;
      LinearLayout fragmentHomeBookLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeBookLayout == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_bookgeshi;
      TextView fragmentHomeBookgeshi = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeBookgeshi == null) {
        break missingId;
      }

      id = R.id.fragment_home_booktopdf;
      TextView fragmentHomeBooktopdf = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeBooktopdf == null) {
        break missingId;
      }

      id = R.id.fragment_home_booktotxt;
      TextView fragmentHomeBooktotxt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeBooktotxt == null) {
        break missingId;
      }

      id = R.id.fragment_home_booktoword;
      TextView fragmentHomeBooktoword = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeBooktoword == null) {
        break missingId;
      }

      id = R.id.fragment_home_cadbanben;
      TextView fragmentHomeCadbanben = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeCadbanben == null) {
        break missingId;
      }

      id = R.id.fragment_home_cadtodwf;
      TextView fragmentHomeCadtodwf = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeCadtodwf == null) {
        break missingId;
      }

      id = R.id.fragment_home_cadtoimage;
      TextView fragmentHomeCadtoimage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeCadtoimage == null) {
        break missingId;
      }

      id = R.id.fragment_home_cadtopdf;
      TextView fragmentHomeCadtopdf = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeCadtopdf == null) {
        break missingId;
      }

      id = R.id.fragment_home_cadzhuanhuan_layout;
      LinearLayout fragmentHomeCadzhuanhuanLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeCadzhuanhuanLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_exceltoimage;
      TextView fragmentHomeExceltoimage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeExceltoimage == null) {
        break missingId;
      }

      id = R.id.fragment_home_exceltopdf;
      TextView fragmentHomeExceltopdf = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeExceltopdf == null) {
        break missingId;
      }

      id = R.id.fragment_home_filecompress_layout;
      LinearLayout fragmentHomeFilecompressLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeFilecompressLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_filemanage_more;
      LinearLayout fragmentHomeFilemanageMore = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeFilemanageMore == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_filemanage_rv;
      RecyclerView fragmentHomeFilemanageRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeFilemanageRv == null) {
        break missingId;
      }

      id = R.id.fragment_home_fileread;
      TextView fragmentHomeFileread = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeFileread == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_files_layout;
      // The local type decides the cast: if the view with this id is a LinearLayout in the layout,
      // this assignment throws ClassCastException instead of going through the null check below.
      TextView fragmentHomeFilesLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeFilesLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_huanying;
      TextView fragmentHomeHuanying = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeHuanying == null) {
        break missingId;
      }

      id = R.id.fragment_home_imagecompress;
      TextView fragmentHomeImagecompress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeImagecompress == null) {
        break missingId;
      }

      id = R.id.fragment_home_imagegeshi;
      TextView fragmentHomeImagegeshi = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeImagegeshi == null) {
        break missingId;
      }

      id = R.id.fragment_home_imagetopdf;
      TextView fragmentHomeImagetopdf = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeImagetopdf == null) {
        break missingId;
      }

      id = R.id.fragment_home_imagezhuanhuan_layout;
      LinearLayout fragmentHomeImagezhuanhuanLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeImagezhuanhuanLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_main;
      // Nothing depends on fragment_home_main being the root; it is searched among the descendants
      // like every other id, so the layout must contain it below the top view.
      LinearLayout fragmentHomeMain = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeMain == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_mkvtomp4;
      TextView fragmentHomeMkvtomp4 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeMkvtomp4 == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_movtomp4;
      TextView fragmentHomeMovtomp4 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeMovtomp4 == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_name;
      TextView fragmentHomeName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeName == null) {
        break missingId;
      }

      id = R.id.fragment_home_othertopdf_layout;
      LinearLayout fragmentHomeOthertopdfLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeOthertopdfLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_othertopdf_more;
      LinearLayout fragmentHomeOthertopdfMore = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeOthertopdfMore == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_othertopdf_rv;
      RecyclerView fragmentHomeOthertopdfRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeOthertopdfRv == null) {
        break missingId;
      }

      id = R.id.fragment_home_pdfchaifen;
      TextView fragmentHomePdfchaifen = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdfchaifen == null) {
        break missingId;
      }

      id = R.id.fragment_home_pdfcompress;
      TextView fragmentHomePdfcompress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdfcompress == null) {
        break missingId;
      }

      id = R.id.fragment_home_pdfdecode;
      TextView fragmentHomePdfdecode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdfdecode == null) {
        break missingId;
      }

      id = R.id.fragment_home_pdfgetimage;
      TextView fragmentHomePdfgetimage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdfgetimage == null) {
        break missingId;
      }

      id = R.id.fragment_home_pdfhebing;
      TextView fragmentHomePdfhebing = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdfhebing == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_pdfmajia_filemanage_rv;
      // Each of these RecyclerView lookups is independent; the ids only need to be unique within
      // the tree, since findChildViewById returns the first match it finds.
      RecyclerView fragmentHomePdfmajiaFilemanageRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdfmajiaFilemanageRv == null) {
        break missingId;
      }

      id = R.id.fragment_home_pdfmajia_layout;
      LinearLayout fragmentHomePdfmajiaLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdfmajiaLayout == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_pdfmajia_othertopdf_rv;
      RecyclerView fragmentHomePdfmajiaOthertopdfRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdfmajiaOthertopdfRv == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_pdfmajia_pdftoother_rv;
      RecyclerView fragmentHomePdfmajiaPdftootherRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdfmajiaPdftootherRv == null) {
        break missingId;
      }

      id = R.id.fragment_home_pdfmanage_layout;
      LinearLayout fragmentHomePdfmanageLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdfmanageLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_pdfrotate;
      TextView fragmentHomePdfrotate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdfrotate == null) {
        break missingId;
      }

      id = R.id.fragment_home_pdfsign;
      TextView fragmentHomePdfsign = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdfsign == null) {
        break missingId;
      }

      id = R.id.fragment_home_pdftocad;
      TextView fragmentHomePdftocad = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdftocad == null) {
        break missingId;
      }

      id = R.id.fragment_home_pdftoexcel;
      TextView fragmentHomePdftoexcel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdftoexcel == null) {
        break missingId;
      }

      id = R.id.fragment_home_pdftohtml;
      TextView fragmentHomePdftohtml = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdftohtml == null) {
        break missingId;
      }

      id = R.id.fragment_home_pdftoimage;
      TextView fragmentHomePdftoimage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdftoimage == null) {
        break missingId;
      }

      id = R.id.fragment_home_pdftoother_layout;
      LinearLayout fragmentHomePdftootherLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdftootherLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_pdftoother_more;
      LinearLayout fragmentHomePdftootherMore = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdftootherMore == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_pdftoother_rv;
      RecyclerView fragmentHomePdftootherRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdftootherRv == null) {
        break missingId;
      }

      id = R.id.fragment_home_pdftoppt;
      TextView fragmentHomePdftoppt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdftoppt == null) {
        break missingId;
      }

      id = R.id.fragment_home_pdftotxt;
      TextView fragmentHomePdftotxt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdftotxt == null) {
        break missingId;
      }

      id = R.id.fragment_home_pdftoword;
      TextView fragmentHomePdftoword = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePdftoword == null) {
        break missingId;
      }

      id = R.id.fragment_home_pptcompress;
      TextView fragmentHomePptcompress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePptcompress == null) {
        break missingId;
      }

      id = R.id.fragment_home_ppttoimage;
      TextView fragmentHomePpttoimage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePpttoimage == null) {
        break missingId;
      }

      id = R.id.fragment_home_ppttopdf;
      TextView fragmentHomePpttopdf = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomePpttopdf == null) {
        break missingId;
      }

      id = R.id.fragment_home_scroll;
      // A wrong widget class under this id fails on the cast rather than the null check, so a
      // mismatch shows up as a ClassCastException, not the "Missing required view" message.
      NestedScrollView fragmentHomeScroll = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeScroll == null) {
        break missingId;
      }

      id = R.id.fragment_home_top_layout;
      RelativeLayout fragmentHomeTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeTopLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_tuijian_more;
      LinearLayout fragmentHomeTuijianMore = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeTuijianMore == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_tuijian_rv;
      RecyclerView fragmentHomeTuijianRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeTuijianRv == null) {
        break missingId;
      }

      id = R.id.fragment_home_txttopdf;
      TextView fragmentHomeTxttopdf = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeTxttopdf == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_video_cut;
      LinearLayout fragmentHomeVideoCut = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeVideoCut == null) {
        break missingId;
      }

      id = R.id.fragment_home_videocompress;
      TextView fragmentHomeVideocompress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeVideocompress == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_videocompress_layout;
      LinearLayout fragmentHomeVideocompressLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeVideocompressLayout == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_videospeed;
      LinearLayout fragmentHomeVideospeed = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeVideospeed == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_videotomp3;
      LinearLayout fragmentHomeVideotomp3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeVideotomp3 == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_videozh_layout;
      LinearLayout fragmentHomeVideozhLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeVideozhLayout == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_vip_banner;
      // Same rule as every lookup: a missing view breaks out with id set to
      // fragment_home_vip_banner, and the remaining seven lookups after it are skipped.
      ImageView fragmentHomeVipBanner = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeVipBanner == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.fragment_home_wmvtomp4;
      TextView fragmentHomeWmvtomp4 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeWmvtomp4 == null) {
        break missingId;
      }

      id = R.id.fragment_home_wordcompress;
      TextView fragmentHomeWordcompress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeWordcompress == null) {
        break missingId;
      }

      id = R.id.fragment_home_wordtoimage;
      TextView fragmentHomeWordtoimage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeWordtoimage == null) {
        break missingId;
      }

      id = R.id.fragment_home_wordtopdf;
      TextView fragmentHomeWordtopdf = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeWordtopdf == null) {
        break missingId;
      }

      id = R.id.fragment_home_wpstopdf;
      TextView fragmentHomeWpstopdf = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeWpstopdf == null) {
        break missingId;
      }

      id = R.id.fragment_home_xpstopdf;
      TextView fragmentHomeXpstopdf = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeXpstopdf == null) {
        break missingId;
      }

      id = com.example.yinleme.spzh.R.id.layout_status_height;
      // The local is a plain View, so no cast can fail here; only absence of the id can stop the
      // binding at this final step.
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      // Reached only when all 77 lookups returned non-null views; the root cast happens here,
      // after the searches, so a non-LinearLayout root is detected only once every child has been
      // found.
      return new FragmentHomePageBinding((LinearLayout) rootView, fragmentHomeAdbanner,
          fragmentHomeAudiozhLayout, fragmentHomeAvitomp4, fragmentHomeBanner,
          fragmentHomeBookLayout, fragmentHomeBookgeshi, fragmentHomeBooktopdf,
          fragmentHomeBooktotxt, fragmentHomeBooktoword, fragmentHomeCadbanben,
          fragmentHomeCadtodwf, fragmentHomeCadtoimage, fragmentHomeCadtopdf,
          fragmentHomeCadzhuanhuanLayout, fragmentHomeExceltoimage, fragmentHomeExceltopdf,
          fragmentHomeFilecompressLayout, fragmentHomeFilemanageMore, fragmentHomeFilemanageRv,
          fragmentHomeFileread, fragmentHomeFilesLayout, fragmentHomeHuanying,
          fragmentHomeImagecompress, fragmentHomeImagegeshi, fragmentHomeImagetopdf,
          fragmentHomeImagezhuanhuanLayout, fragmentHomeMain, fragmentHomeMkvtomp4,
          fragmentHomeMovtomp4, fragmentHomeName, fragmentHomeOthertopdfLayout,
          fragmentHomeOthertopdfMore, fragmentHomeOthertopdfRv, fragmentHomePdfchaifen,
          fragmentHomePdfcompress, fragmentHomePdfdecode, fragmentHomePdfgetimage,
          fragmentHomePdfhebing, fragmentHomePdfmajiaFilemanageRv, fragmentHomePdfmajiaLayout,
          fragmentHomePdfmajiaOthertopdfRv, fragmentHomePdfmajiaPdftootherRv,
          fragmentHomePdfmanageLayout, fragmentHomePdfrotate, fragmentHomePdfsign,
          fragmentHomePdftocad, fragmentHomePdftoexcel, fragmentHomePdftohtml, fragmentHomePdftoimage,
          fragmentHomePdftootherLayout, fragmentHomePdftootherMore, fragmentHomePdftootherRv,
          fragmentHomePdftoppt, fragmentHomePdftotxt, fragmentHomePdftoword,
          fragmentHomePptcompress, fragmentHomePpttoimage, fragmentHomePpttopdf,
          fragmentHomeScroll, fragmentHomeTopLayout, fragmentHomeTuijianMore,
          fragmentHomeTuijianRv, fragmentHomeTxttopdf, fragmentHomeVideoCut,
          fragmentHomeVideocompress, fragmentHomeVideocompressLayout, fragmentHomeVideospeed,
          fragmentHomeVideotomp3, fragmentHomeVideozhLayout, fragmentHomeVipBanner,
          fragmentHomeWmvtomp4, fragmentHomeWordcompress, fragmentHomeWordtoimage,
          fragmentHomeWordtopdf, fragmentHomeWpstopdf, fragmentHomeXpstopdf, layoutStatusHeight);
    }
    // Runs only after a break; getResourceName turns the saved id into the package:type/entry
    // form, for example package:id/fragment_home_book_layout, and itself throws
    // Resources.NotFoundException if the id does not resolve to any resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers of bind and inflate
    // never receive a half-filled binding; the message is the fixed prefix followed by the full
    // resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
