package com.welrevel.znzi.widget.choosewindow;

import java.io.Serializable;

/**
 * An entry of GroupChooseWindow: the group's id, the text shown (remark) and whether it is chosen.
 */
public class ChooseWindowGroup implements Serializable {
    private String groupId;
    private String remark;
    private transient boolean choose;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
