package com.example.yinleme.zhuanzhuandashi.event;

/**
 * 描述:我的页面事件. type "login"/"updata" refresh from App, "pay" after a purchase (name: the
 * package), any other type means logged out.
 */
public class MyEvent {
    private String type;
    private String name;

    public MyEvent(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
