package com.tortalia.basemodle.BaseBean;

/**
 * The reply to a share click: code 0 on success, and msg.
 */
public class ShareBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
