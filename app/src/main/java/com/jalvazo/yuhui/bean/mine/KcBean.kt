/*
 * Holds one course record as an immutable value: identifiers, timestamps, teacher details, cover
 * images, counts and several price tiers, all set once through the constructor. Nothing here
 * computes or validates; callers read the properties directly.
 */
package com.jalvazo.yuhui.bean.mine

/**
 * As a data class, equals, hashCode and copy cover every constructor property, so two instances
 * differ if any one field differs. Prices are kept as String, so sums or comparisons need parsing
 * first. Fields typed Any carry no shape and must be cast by the reader. video is the only
 * property declared nullable; every other property, including those typed Any, rejects null.
 */
data class KcBean(
    val appthumb: String,
    val class_id: Int,                          //课程分类id
    val content: String,
    val copyright: Int,
    val created_at: String,                 //课程创建时间
    val desc: Any,
    val directory: Any,
    val end_time: Any,
    val examine: Int,
    val examine_content: String,
    val examine_time: Any,
    val favorite: Int,
    val id: Int,                                    //课程id
    val images: String,
    val is_teacher: Int,
    val level: Int,
    val part_1_nums: Any,
    val part_1_price: String,                       //１内科常规教材价格
    val part_1v4_price: String,                     //1内科常规教材价格老会员价格
    val part_2_nums: Any,
    val part_2_price: String,                       //２外科常规教材价格
    val part_2v4_price: String,                     //２外科常规教材老会员价格
    val part_all_nums: Int,
    val part_all_price: String,                     //两个科目全价
    val part_allv4_price: String,                   //两个科目全价老会员价格
    val peixun_address: Any,
    val peixun_bmendtime: Any,
    val peixun_phone: Any,
    val peixun_time: Any,
    val people: Int,
    val people2: Int,
    val phase: Int,
    val play_num: Int,
    val price: String,                              //课程原价
    val price_4: String,                            //老会员价格
    val recom: Int,
    val start_time: Any,
    val status: Int,                                      //课程上下架标识
    val teacher_appthumb: String,
    val teacher_info: Any,
    val teacher_name: String,                       //课程老师姓名
    val teacher_thumb: String,                      //课程老师头像
    val thumb: String,                              //课程封面
    val tid: Int,
    val title: String,                                      //课程名称
    val type_id: Int,
    val uid: Int,
    val updated_at: String,
    val video: String?,
    val view_cot: Int
)
