/*
 * Stand-in for the Banner library's OnBannerListener (com.youth.banner 1.4.x), which is not
 * served here: told which page (0-based) was clicked.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
