package com.welrevel.znzi.business.bussafe.bean;

import com.welrevel.znzi.widget.choosewindow.ChooseWindowGroup;

/**
 * A fleet (office) the daily reminder can go to: its id and the ids of its subsidiaries.
 */
public class OfficeData extends ChooseWindowGroup {

    private String officeId;
    private String officeIds;

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public String getOfficeIds() {
        return officeIds;
    }

    public void setOfficeIds(String officeIds) {
        this.officeIds = officeIds;
    }
}
