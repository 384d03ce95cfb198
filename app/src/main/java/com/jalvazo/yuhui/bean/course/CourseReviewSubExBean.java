/*
 * Flat course review row with item type 3, carrying an id, a name, a last-item flag and a
 * reference to a CourseReviewSubBean.
 */
package com.jalvazo.yuhui.bean.course;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 *  课程回顾二级列表
 *  通用部分或者直接拿来用
 */
public class CourseReviewSubExBean implements MultiItemEntity {

    public int id;
    public String name;
    public CourseReviewSubBean fooBean;

    private int itemType = 3;

    //是否为最后一项
    public boolean isLastItem;

    @Override
    public int getItemType() {
        return itemType;
    }
}
