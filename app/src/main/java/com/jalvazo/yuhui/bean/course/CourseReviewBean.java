/*
 * Top-level course review entry for a multi-type adapter list. getItemType always returns 1,
 * because the private itemType is never reassigned; the sub items use types 2 and 3.
 */
package com.jalvazo.yuhui.bean.course;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * 课程回顾
 */
public class CourseReviewBean implements MultiItemEntity {

   public int cId;
   public int teacherId;
   public String title;
   public String teacherName;
   public String des;
   public String imgUrl;
   public ArrayList<Sub> subArrayList;

   private int itemType = 1;


   public class Sub {
       public String name;
       public String id;
   }

    @Override
    public int getItemType() {
        return itemType;
    }
}
