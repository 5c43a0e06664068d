package com.example.yinleme.zhuanzhuandashi.event;

/**
 * 描述:开通会员页面事件 (posted with "login" after a login).
 */
public class OpenVipEvent {
    private String type;

    public OpenVipEvent(String type) {
        this.type = type;
    }
}
