/*
 * Exposes an item's optional hidden view and selection checkbox to callers.
 */
package com.welrevel.znzi.widget.editadapter.inter;

import android.view.View;
import android.widget.CheckBox;

public interface IEditView {
    //可以在被选择的时候点击，不占用点击事件，知道有那个view
    View getHideView();

    //可以显示checkBox
    CheckBox getCheckBox();
}
