/*
 * Callback interface whose single method receives a yes-or-no agreement result.
 */
package com.example.yinleme.zhuanzhuandashi.inface;

public interface AgreeCallBack {
    void onAgree(boolean isAgree);
}
