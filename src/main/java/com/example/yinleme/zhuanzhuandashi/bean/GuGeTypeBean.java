/*
 * Pairs a label with the value sent for one CAD output option. Keeping them apart lets the label
 * change without changing the value the server receives.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

/**
 * An output option of the CAD conversion: name shown, code sent.
 */
public class GuGeTypeBean {
    private String name;
    private String code;
    /**
     * false by default, so a new option starts unselected.
     */
    private boolean isCheck;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
