package com.welrevel.znzi.widget.adapter;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of a card-group list: a group header or a body row, with the id of the group it belongs to.
 */
public interface CardGroupSectionEntity extends SectionEntity {
    String getGroupId();

    void setGroupId(String groupId);
}
