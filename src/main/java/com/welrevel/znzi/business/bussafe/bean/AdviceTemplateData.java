package com.welrevel.znzi.business.bussafe.bean;

import com.welrevel.znzi.widget.choosewindow.ChooseWindowGroup;

/**
 * An advice template: its title is the group's remark, contentDesc the text it fills in.
 */
public class AdviceTemplateData extends ChooseWindowGroup {

    private String contentDesc;

    public String getContentDesc() {
        return contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }
}
