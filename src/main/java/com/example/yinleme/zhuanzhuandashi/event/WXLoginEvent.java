package com.example.yinleme.zhuanzhuandashi.event;

/**
 * 描述:微信登录事件, carries the code of WeChat's authorization answer.
 */
public class WXLoginEvent {
    private String code;

    public WXLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
