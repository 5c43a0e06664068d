/*
 * Holds typed references to the views of the open-VIP activity layout so callers can reach each
 * one without repeating view lookups. An instance comes from one of the two inflate overloads,
 * which inflate R.layout.activity_open_vip and pass its root to bind, or from calling bind
 * directly on a hierarchy that is already inflated. bind looks up all 35 child views by id in a
 * fixed order and hands them, with the root cast to LinearLayout, to the private constructor.
 * Every reference is final, so a binding never changes after it is built. If any view is absent,
 * construction stops with an exception that names the missing id.
 */
package com.example.yinleme.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yinleme.zhuanzhuandashi.R;

/**
 * A view binding class for the view hierarchy specified by the {@code root} tag in the original
 * XML layout file.
 */
public final class ActivityOpenVipBinding implements ViewBinding {
    /**
     * The layout root that getRoot returns. bind sets it by casting the very view it was given, so
     * it is the same object the caller passed in or the one the inflater produced.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public view field follows the same rule: it is assigned once in the constructor, and
     * bind only builds an instance after its lookup returned a non-null view.
     */
    @NonNull
    public final RadioButton activityOpenVipAlipay;

    @NonNull
    public final ImageView activityOpenVipBack;

    @NonNull
    public final TextView activityOpenVipBuyAllmoney;

    @NonNull
    public final TextView activityOpenVipBuyAlltime;

    @NonNull
    public final TextView activityOpenVipCishuAdd;

    @NonNull
    public final LinearLayout activityOpenVipCishuLayout;

    @NonNull
    public final TextView activityOpenVipCishuMinus;

    /**
     * The only EditText-typed field in this binding. Its current text, which may be empty, is read
     * from the widget itself and is never cached here.
     */
    @NonNull
    public final EditText activityOpenVipCishuNumber;

    @NonNull
    public final ImageView activityOpenVipHead;

    @NonNull
    public final LinearLayout activityOpenVipHutongLayout;

    @NonNull
    public final TextView activityOpenVipId;

    @NonNull
    public final TextView activityOpenVipOk;

    /**
     * One of two RecyclerView fields. Nothing in this class sets an adapter or layout manager on
     * either of them.
     */
    @NonNull
    public final RecyclerView activityOpenVipPingjiaRv;

    @NonNull
    public final RadioButton activityOpenVipRadiocishu;

    /**
     * One of two RadioGroup fields. This class only stores the group and leaves the checked state
     * and listeners to its callers.
     */
    @NonNull
    public final RadioGroup activityOpenVipRadiogroup;

    @NonNull
    public final RadioButton activityOpenVipRadiotc;

    /**
     * The second RecyclerView, found under activity_open_vip_rv. The same rule applies: this class
     * only holds the reference.
     */
    @NonNull
    public final RecyclerView activityOpenVipRv;

    @NonNull
    public final LinearLayout activityOpenVipRvLayout;

    @NonNull
    public final TextView activityOpenVipRvZengsong;

    @NonNull
    public final TextView activityOpenVipRvZengsong2;

    @NonNull
    public final TextView activityOpenVipSupSize;

    @NonNull
    public final TextView activityOpenVipTiaokuan;

    @NonNull
    public final TextView activityOpenVipTime;

    /**
     * The second RadioGroup, found under activity_open_vip_typegroup. Its checked state is
     * likewise left to callers.
     */
    @NonNull
    public final RadioGroup activityOpenVipTypegroup;

    @NonNull
    public final ImageView activityOpenVipVipicon;

    @NonNull
    public final TextView activityOpenVipWeekNumber;

    @NonNull
    public final TextView activityOpenVipWeekSize;

    @NonNull
    public final TextView activityOpenVipWeektitle;

    @NonNull
    public final RadioButton activityOpenVipWeixin;

    @NonNull
    public final TextView activityOpenVipYearSize;

    /**
     * This field and the three that follow are typed only as View, because bind requests nothing
     * more specific for these ids. A caller that needs a subclass would have to cast the view
     * itself.
     */
    @NonNull
    public final View activityOpenVipZhezhao1;

    @NonNull
    public final View activityOpenVipZhezhao2;

    @NonNull
    public final View activityOpenVipZhezhao3;

    @NonNull
    public final View activityOpenVipZhezhao4;

    /**
     * Also typed as a plain View, found under layout_status_height. It is the last view that bind
     * looks up.
     */
    @NonNull
    public final View layoutStatusHeight;

    /**
     * Because this constructor is private, bind is the only place that calls it, and bind calls it
     * only after all of its lookups succeed. As a result, every argument arriving here is
     * non-null.
     */
    private ActivityOpenVipBinding(@NonNull LinearLayout rootView,
            @NonNull RadioButton activityOpenVipAlipay, @NonNull ImageView activityOpenVipBack,
            @NonNull TextView activityOpenVipBuyAllmoney, @NonNull TextView activityOpenVipBuyAlltime,
            @NonNull TextView activityOpenVipCishuAdd, @NonNull LinearLayout activityOpenVipCishuLayout,
            @NonNull TextView activityOpenVipCishuMinus, @NonNull EditText activityOpenVipCishuNumber,
            @NonNull ImageView activityOpenVipHead, @NonNull LinearLayout activityOpenVipHutongLayout,
            @NonNull TextView activityOpenVipId, @NonNull TextView activityOpenVipOk,
            @NonNull RecyclerView activityOpenVipPingjiaRv,
            @NonNull RadioButton activityOpenVipRadiocishu, @NonNull RadioGroup activityOpenVipRadiogroup,
            @NonNull RadioButton activityOpenVipRadiotc, @NonNull RecyclerView activityOpenVipRv,
            @NonNull LinearLayout activityOpenVipRvLayout, @NonNull TextView activityOpenVipRvZengsong,
            @NonNull TextView activityOpenVipRvZengsong2, @NonNull TextView activityOpenVipSupSize,
            @NonNull TextView activityOpenVipTiaokuan, @NonNull TextView activityOpenVipTime,
            @NonNull RadioGroup activityOpenVipTypegroup, @NonNull ImageView activityOpenVipVipicon,
            @NonNull TextView activityOpenVipWeekNumber, @NonNull TextView activityOpenVipWeekSize,
            @NonNull TextView activityOpenVipWeektitle, @NonNull RadioButton activityOpenVipWeixin,
            @NonNull TextView activityOpenVipYearSize, @NonNull View activityOpenVipZhezhao1,
            @NonNull View activityOpenVipZhezhao2, @NonNull View activityOpenVipZhezhao3,
            @NonNull View activityOpenVipZhezhao4, @NonNull View layoutStatusHeight) {
        // Each parameter is stored in the field of the same name. Adding a view therefore means
        // changing four things together: the field list, this parameter list, these assignments
        // and the constructor call in bind.
        this.rootView = rootView;
        this.activityOpenVipAlipay = activityOpenVipAlipay;
        this.activityOpenVipBack = activityOpenVipBack;
        this.activityOpenVipBuyAllmoney = activityOpenVipBuyAllmoney;
        this.activityOpenVipBuyAlltime = activityOpenVipBuyAlltime;
        this.activityOpenVipCishuAdd = activityOpenVipCishuAdd;
        this.activityOpenVipCishuLayout = activityOpenVipCishuLayout;
        this.activityOpenVipCishuMinus = activityOpenVipCishuMinus;
        this.activityOpenVipCishuNumber = activityOpenVipCishuNumber;
        this.activityOpenVipHead = activityOpenVipHead;
        this.activityOpenVipHutongLayout = activityOpenVipHutongLayout;
        this.activityOpenVipId = activityOpenVipId;
        this.activityOpenVipOk = activityOpenVipOk;
        this.activityOpenVipPingjiaRv = activityOpenVipPingjiaRv;
        this.activityOpenVipRadiocishu = activityOpenVipRadiocishu;
        this.activityOpenVipRadiogroup = activityOpenVipRadiogroup;
        this.activityOpenVipRadiotc = activityOpenVipRadiotc;
        this.activityOpenVipRv = activityOpenVipRv;
        this.activityOpenVipRvLayout = activityOpenVipRvLayout;
        this.activityOpenVipRvZengsong = activityOpenVipRvZengsong;
        this.activityOpenVipRvZengsong2 = activityOpenVipRvZengsong2;
        this.activityOpenVipSupSize = activityOpenVipSupSize;
        this.activityOpenVipTiaokuan = activityOpenVipTiaokuan;
        this.activityOpenVipTime = activityOpenVipTime;
        this.activityOpenVipTypegroup = activityOpenVipTypegroup;
        this.activityOpenVipVipicon = activityOpenVipVipicon;
        this.activityOpenVipWeekNumber = activityOpenVipWeekNumber;
        this.activityOpenVipWeekSize = activityOpenVipWeekSize;
        this.activityOpenVipWeektitle = activityOpenVipWeektitle;
        this.activityOpenVipWeixin = activityOpenVipWeixin;
        this.activityOpenVipYearSize = activityOpenVipYearSize;
        this.activityOpenVipZhezhao1 = activityOpenVipZhezhao1;
        this.activityOpenVipZhezhao2 = activityOpenVipZhezhao2;
        this.activityOpenVipZhezhao3 = activityOpenVipZhezhao3;
        this.activityOpenVipZhezhao4 = activityOpenVipZhezhao4;
        this.layoutStatusHeight = layoutStatusHeight;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, which matches the cast done in bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With no parent to generate them, the root
     * element's layout_ attributes are not turned into layout params.
     */
    @NonNull
    public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. If attachToParent is true and parent
     * is null, the addView call below throws NullPointerException.
     */
    @NonNull
    public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root instead of parent, which bind
        // needs in order to cast it to LinearLayout. When parent is given, it is still used to
        // build the root's layout params.
        View root = inflater.inflate(R.layout.activity_open_vip, parent, false);
        // Attaching is done here as a separate step. addView appends root as the last child of
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind resolves the child views next. If one is missing it throws, and when attachToParent
        // was true the root has already been added to parent and stays there.
        return bind(root);
    }

    /**
     * Works on any hierarchy whose root is a LinearLayout containing all 35 ids, including one
     * inflated by other means. If the root is some other type, the cast at the end throws
     * ClassCastException, and that happens only after every lookup has succeeded.
     */
    @NonNull
    public static ActivityOpenVipBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed. The error path at the bottom turns that id into a readable name.
        int id;
        // Each null check breaks out of this block to the error path after it. The block itself
        // always ends in a return, so the only way past it is a break.
        missingId: {
            // Each step assigns id before looking the view up, so the order of the steps decides
            // what is reported. If, for example, both the back image and the OK text were missing,
            // the back image would be named, because it is looked up first.
            id = com.example.yinleme.spzh.R.id.activity_open_vip_alipay;
            // findChildViewById is generic, so the requested type is inferred from this
            // assignment. A view under the id that has a different class fails here with
            // ClassCastException rather than producing the missing-view exception.
            RadioButton activityOpenVipAlipay = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipAlipay == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_back;
            ImageView activityOpenVipBack = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipBack == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_buy_allmoney;
            TextView activityOpenVipBuyAllmoney = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipBuyAllmoney == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_buy_alltime;
            TextView activityOpenVipBuyAlltime = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipBuyAlltime == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_cishu_add;
            TextView activityOpenVipCishuAdd = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipCishuAdd == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_cishu_layout;
            LinearLayout activityOpenVipCishuLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipCishuLayout == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_cishu_minus;
            TextView activityOpenVipCishuMinus = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipCishuMinus == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_cishu_number;
            // The one lookup typed as EditText. A different TextView subclass under this id would
            // fail at this assignment.
            EditText activityOpenVipCishuNumber = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipCishuNumber == null) {
                break missingId;
            }

            id = R.id.activity_open_vip_head;
            ImageView activityOpenVipHead = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipHead == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_hutong_layout;
            LinearLayout activityOpenVipHutongLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipHutongLayout == null) {
                break missingId;
            }

            id = R.id.activity_open_vip_id;
            TextView activityOpenVipId = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipId == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_ok;
            TextView activityOpenVipOk = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipOk == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_pingjia_rv;
            // The first of the two RecyclerView lookups. A missing RecyclerView is reported the
            // same way as any other missing view.
            RecyclerView activityOpenVipPingjiaRv = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipPingjiaRv == null) {
                break missingId;
            }

            id = R.id.activity_open_vip_radiocishu;
            RadioButton activityOpenVipRadiocishu = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipRadiocishu == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_radiogroup;
            RadioGroup activityOpenVipRadiogroup = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipRadiogroup == null) {
                break missingId;
            }

            id = R.id.activity_open_vip_radiotc;
            RadioButton activityOpenVipRadiotc = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipRadiotc == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_rv;
            RecyclerView activityOpenVipRv = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipRv == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_rv_layout;
            LinearLayout activityOpenVipRvLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipRvLayout == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_rv_zengsong;
            TextView activityOpenVipRvZengsong = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipRvZengsong == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_rv_zengsong2;
            TextView activityOpenVipRvZengsong2 = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipRvZengsong2 == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_sup_size;
            TextView activityOpenVipSupSize = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipSupSize == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_tiaokuan;
            TextView activityOpenVipTiaokuan = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipTiaokuan == null) {
                break missingId;
            }

            id = R.id.activity_open_vip_time;
            TextView activityOpenVipTime = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipTime == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_typegroup;
            RadioGroup activityOpenVipTypegroup = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipTypegroup == null) {
                break missingId;
            }

            id = R.id.activity_open_vip_vipicon;
            ImageView activityOpenVipVipicon = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipVipicon == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_week_number;
            TextView activityOpenVipWeekNumber = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipWeekNumber == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_week_size;
            TextView activityOpenVipWeekSize = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipWeekSize == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_weektitle;
            TextView activityOpenVipWeektitle = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipWeektitle == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_weixin;
            RadioButton activityOpenVipWeixin = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipWeixin == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_year_size;
            TextView activityOpenVipYearSize = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipYearSize == null) {
                break missingId;
            }

            id = R.id.activity_open_vip_zhezhao1;
            // From here on, several lookups ask only for View, so any widget class found under
            // these ids is accepted.
            View activityOpenVipZhezhao1 = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipZhezhao1 == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_zhezhao2;
            View activityOpenVipZhezhao2 = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipZhezhao2 == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_zhezhao3;
            View activityOpenVipZhezhao3 = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipZhezhao3 == null) {
                break missingId;
            }

            id = com.example.yinleme.spzh.R.id.activity_open_vip_zhezhao4;
            View activityOpenVipZhezhao4 = ViewBindings.findChildViewById(rootView, id);
            if (activityOpenVipZhezhao4 == null) {
                break missingId;
            }

            // The last check. Control reaches the constructor only after all 35 lookups have
            // returned non-null views.
            id = com.example.yinleme.spzh.R.id.layout_status_height;
            View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatusHeight == null) {
                break missingId;
            }

            // Arguments are passed in the constructor's parameter order. Many of them share a
            // type, so swapping two TextView arguments would still compile but would silently bind
            // each field to the other view.
            return new ActivityOpenVipBinding((LinearLayout) rootView, activityOpenVipAlipay,
                    activityOpenVipBack, activityOpenVipBuyAllmoney, activityOpenVipBuyAlltime,
                    activityOpenVipCishuAdd, activityOpenVipCishuLayout, activityOpenVipCishuMinus,
                    activityOpenVipCishuNumber, activityOpenVipHead, activityOpenVipHutongLayout,
                    activityOpenVipId, activityOpenVipOk, activityOpenVipPingjiaRv,
                    activityOpenVipRadiocishu, activityOpenVipRadiogroup, activityOpenVipRadiotc,
                    activityOpenVipRv, activityOpenVipRvLayout, activityOpenVipRvZengsong,
                    activityOpenVipRvZengsong2, activityOpenVipSupSize, activityOpenVipTiaokuan,
                    activityOpenVipTime, activityOpenVipTypegroup, activityOpenVipVipicon,
                    activityOpenVipWeekNumber, activityOpenVipWeekSize, activityOpenVipWeektitle,
                    activityOpenVipWeixin, activityOpenVipYearSize, activityOpenVipZhezhao1,
                    activityOpenVipZhezhao2, activityOpenVipZhezhao3, activityOpenVipZhezhao4,
                    layoutStatusHeight);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form, and for an id that is not a known resource it throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of inflate and bind are not forced to
        // catch it. The message is the fixed prefix followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
