/*
 * A plain mutable message with one int tag and two free string slots. The tag is meant to hold one
 * of the BaseMsg type constants in Content, and it tells the receiver how to read msg1 and msg2.
 */
package com.welrevel.znzi.base;

/**
 * EventBus 上传递的通用消息：type 区分用途（Content.editBirthday 等），msg1/msg2 携带内容。
 */
public class BaseMsg {
    /**
     * Starts at 0, which matches none of the BaseMsg types in Content (1 to 3).
     */
    private int type;
    private String msg1;
    private String msg2;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg1() {
        return msg1;
    }

    public void setMsg1(String msg1) {
        this.msg1 = msg1;
    }

    public String getMsg2() {
        return msg2;
    }

    public void setMsg2(String msg2) {
        this.msg2 = msg2;
    }
}
