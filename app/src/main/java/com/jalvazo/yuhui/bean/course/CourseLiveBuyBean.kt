package com.jalvazo.yuhui.bean.course

import com.jalvazo.yuhui.bean.common.BaseListData

/*
    "title"                 :   "视频名称"
    "content"               :   "课程描述"
    "favorite"              :   "收藏数"
    "thumb"                 :   "视频pc封面"
    "appthumb"              :   "视频app封面"
    "start_time"            :   "开课日期"
    "id"                    :   "id"
    "part_all_nums"         :   "共多少课时"
    "order_type"            :   "最近更新课时"
    "courses_id"            :   "id"
    "work_uid"              :   "教师id"
    "teacher_phase"         :   "所带学段"
    "nickname"              :   "教师名"
    "icon"                  :   "头像"
    "teacher_desc"          :   "教师简介"
    "score"                 :   "平均分"
    "teacher_stu_num"       :   "讲课累计"
    "teacher_shiming"       :   "教师姓名"
    "price"                 :   "价格"
    "phase"                 :   "课程学段"
    "level"                 :   "所带课程目录"
    "teacher_zizhi"         :   "教师资质"\
    "if_jiesu"              :   "是否结束"
* */
class CourseLiveBuyBean(
    // 视频名称
    var title: String?,
    // 视频描述
    var content: String?,
    // 收藏数
    var favorite: Int=0,
    // 视频封面 pc
    var thumb: String?,
    // 视频app封面
    var appthumb: String?,
    // 开课日期
    var start_time: String?,
    // id
    var id:Int?,
    // 共多少课时
    var part_all_nums: String?,
    // 最近更新课时
    var order_type: String?,
    // id
    var courses_id:Int?,
    // 教师id
    var work_uid:Int?,
    // 所带学段
    var teacher_phase: String?,
    // 教师id
    var teacher_id:Int?,
    // 教师名
    var teacher_nickname: String?,
    // 头像
    var teacher_avatar: String?,
    // 教师简介
    var teacher_desc: String?,
    // 平均分
    var teacher_score: Float?,
    // 讲课累计
    var teacher_stu_num: String?,
    // 教师姓名
    var teacher_shiming: String?,
    // 价格
    var price: String?,
    // 课程学段
    var phase: String?,
    // 所带课程目录
    var level: String?,
    // 教师资质
    var teacher_zizhi: String?,
    // 是否结束
    var if_jiesu: String?,
    // 课程目录
    var catalog : BaseListData<CourseLiveDirBean>?

)
