/*
 * Serializable teacher detail record exposed through plain getters and setters that neither check
 * nor convert values. The accessor names keep the fields' underscore style, so renaming a field
 * means renaming its accessor pair as well. Flags such as favourite status and the two
 * certifications are held as ints rather than booleans, and the class gives no meaning to
 * particular values.
 */
package com.jalvazo.yuhui.bean.course;

import java.io.Serializable;

/**
 *
 * 老师详情
 */
public class TeacherDetailBean implements Serializable {
    /**
     * Stored as an int flag; any integer is accepted, and the class never interprets it.
     */
    private int teacher_if_favorite;
    private int teacher_stu_num;

    //uid
    private int uid;
    //老师名字
    private String teacher_name;
    //老师头像
    private String teacher_avatar;
    //老师简介
    private String teacher_desc;
    //	老师分数
    private String teacher_score;
    //老师阶段
    private int teacher_stage;
    //实名认证
    private int teacher_shiming;
    //	资质认证
    private int teacher_zizhi;

    public int getTeacher_if_favorite() {
        return teacher_if_favorite;
    }

    public void setTeacher_if_favorite(int teacher_if_favorite) {
        this.teacher_if_favorite = teacher_if_favorite;
    }

    public int getTeacher_stu_num() {
        return teacher_stu_num;
    }

    public void setTeacher_stu_num(int teacher_stu_num) {
        this.teacher_stu_num = teacher_stu_num;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public String getTeacher_desc() {
        return teacher_desc;
    }

    public void setTeacher_desc(String teacher_desc) {
        this.teacher_desc = teacher_desc;
    }

    /**
     * Returns the score as stored text; nothing parses it here, so null or non-numeric content
     * reaches callers unchanged.
     */
    public String getTeacher_score() {
        return teacher_score;
    }

    public void setTeacher_score(String teacher_score) {
        this.teacher_score = teacher_score;
    }

    public int getTeacher_stage() {
        return teacher_stage;
    }

    public void setTeacher_stage(int teacher_stage) {
        this.teacher_stage = teacher_stage;
    }

    /**
     * Plain int with no range enforced; the same holds for teacher_zizhi and teacher_stage.
     */
    public int getTeacher_shiming() {
        return teacher_shiming;
    }

    public void setTeacher_shiming(int teacher_shiming) {
        this.teacher_shiming = teacher_shiming;
    }

    public int getTeacher_zizhi() {
        return teacher_zizhi;
    }

    public void setTeacher_zizhi(int teacher_zizhi) {
        this.teacher_zizhi = teacher_zizhi;
    }
}
