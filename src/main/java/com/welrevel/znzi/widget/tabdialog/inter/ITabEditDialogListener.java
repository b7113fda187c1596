/*
 * Receives the items confirmed in the tab edit dialog, sorted ascending by sort value.
 */
package com.welrevel.znzi.widget.tabdialog.inter;

import com.welrevel.znzi.widget.tabdialog.bean.TabEditBean;

import java.util.List;

public interface ITabEditDialogListener {

    void onSelectedItem(List<TabEditBean> selectedItems);

}
