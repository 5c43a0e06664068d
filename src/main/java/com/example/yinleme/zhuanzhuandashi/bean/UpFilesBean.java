/*
 * Upload answer that reports success through isSuccess rather than a numeric code, and does not
 * extend BaseSocketBean.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

/**
 * Answer of upFile2: the upload was taken under file_key.
 */
public class UpFilesBean {
    private boolean isSuccess;
    /**
     * Read only after isSuccess is true; otherwise it may be null.
     */
    private String file_key;
    /**
     * Kept as text, as returned with file_key.
     */
    private String handle_type;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getFile_key() {
        return file_key;
    }

    public void setFile_key(String file_key) {
        this.file_key = file_key;
    }

    public String getHandle_type() {
        return handle_type;
    }

    public void setHandle_type(String handle_type) {
        this.handle_type = handle_type;
    }
}
