package com.jalvazo.yuhui.bean.course

import android.os.Parcel
import android.os.Parcelable

/*
    "id": 35,
    "cid": 1,
    "uid": 0,
    "is_teacher": 1,
    "curriculum_no": "43424",
    "curriculum_title": "课程名称5",
    "curriculum_order": 4,
    "curriculum_file":"", 课程资料py
    "curriculum_type":, 课程类型 1 直播 2 延播
    "review_title":"",题目
    "review_file":"",题目py
    "curriculum_video":"",
    "curriculum_serial":""
    "curriculum_recordpath":""
    "create_time":"", 上课时间
    "status":""    根据服务器当前时间与上课时间判断,
    "start_time":"", 开始时间
    "if_jiesu": 0,
* */

class CourseLiveDirBean(): Parcelable{
    // id
    var id = 0
    var cid = 0
    // 教师id
    var uid = 0
    // 上传者身份 1 老师 2 助理
    var is_teacher = ""
    // 课程序号
    var curriculum_no = ""
    // 课程题目
    var curriculum_title = ""
    // 课程排序
    var curriculum_order = ""
    // 课程py
    var curriculum_file = ""
    // 课程类型 1 直播 2 延播
    var curriculum_type = ""
    // 题目
    var review_title = ""
    // 题目py
    var review_file = ""
    // 腹视频
    var curriculum_video = ""
    // 编号
    var curriculum_serial = ""
    // 直播回放
    var curriculum_recordpath = ""
    // 上课时间
    var create_time = ""
    // 根据服务器当前时间与上课时间判断,
    var status = ""
    // 开始时间
    var start_time = ""
    // 是否结束
    var if_jiesu = ""

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only one marker int is written, and no field values go into the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<CourseLiveDirBean> {
        override fun createFromParcel(parcel: Parcel): CourseLiveDirBean? {
            // Reads exactly the one int written above. Nonzero gives a fresh bean with default
            // fields, and zero gives null.
            return if (parcel.readInt() != 0) CourseLiveDirBean() else null
        }

        override fun newArray(size: Int): Array<CourseLiveDirBean?> {
            return arrayOfNulls(size)
        }
    }
}
