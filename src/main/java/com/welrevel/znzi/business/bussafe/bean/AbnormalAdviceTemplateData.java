/*
 * Declares no members of its own, so all of its state and behavior come from ChooseWindowGroup.
 */
package com.welrevel.znzi.business.bussafe.bean;

import com.welrevel.znzi.widget.choosewindow.ChooseWindowGroup;

public class AbnormalAdviceTemplateData extends ChooseWindowGroup {
}
