/*
 * Second-level course review item for an expandable multi-type adapter list, reporting item type 2
 * and level 1. Both values are fixed because their private fields are never reassigned. subBean
 * links items into a chain as its comment describes, fooBean holds a further reference of the same
 * type, and the two booleans carry display state alongside the parsed values.
 */
package com.jalvazo.yuhui.bean.course;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 *  课程回顾二级列表
 */
public class CourseReviewSubBean extends AbstractExpandableItem<CourseReviewSubBean> implements
        MultiItemEntity {

    public int id;
    // json没有此数据，手动定义，主要表示是属于的专题下第几节课程
    public int index;
    public String name;
    public String curriculum_video;
    public int curriculum_no;

    /**
     * 服务器返回子类是List，无法正好解析列表。
     * 解析方式：从外层开始解析，得到具体值的时候最终值返回为null
     * 子孙1：第一个孩子
     * 子孙2：第二个孩子，两个孩子的id不能一样
     * 子孙3~N 收尾相连。最后一位的最后一个孩子的subData=null
     */
    public CourseReviewSubBean subBean;
    public CourseReviewSubBean fooBean;

    private int itemType = 2;

    //是否为最后一项
    public boolean isLastItem;
    //2级item是否展开
    public boolean isExpandClick;

    private int itemLevel = 1;

    @Override
    public int getLevel() {
        return itemLevel;
    }


    @Override
    public int getItemType() {
        return itemType;
    }
}
