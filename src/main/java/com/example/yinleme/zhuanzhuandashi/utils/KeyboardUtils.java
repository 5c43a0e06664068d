/*
 * Static helpers that show or hide the soft keyboard through the InputMethodManager of a view's
 * context, and decide from a touch point whether it falls outside an EditText so the keyboard can
 * be hidden.
 */
package com.example.yinleme.zhuanzhuandashi.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 描述：键盘收起（隐藏输入法）
 */
public class KeyboardUtils {

    /**
     * 显示输入键盘
     */
    public static void showKeyboard(View v) {
        final InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus comes first, because the input method shows only for the focused view.
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * 描述: 将软键盘隐藏起来.
     */
    public static void hintKeyBoards(View v) {
        final InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Only the window token is used, so any view attached to the window can close the
            // keyboard.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘.
     */
    public static boolean isShouldHideKeyBord(View v, MotionEvent ev) {
        boolean ret = false;
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are strict: with left 100 and width 200, a touch at x 300 counts as outside
            // and yields true; a null or non-EditText view always yields false.
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                ret = false;
            } else {
                ret = true;
            }
        }
        return ret;
    }
}
