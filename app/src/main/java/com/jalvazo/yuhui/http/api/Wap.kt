/*
 * Holds the web addresses and share text the app uses for its web pages and sharing. Page paths
 * are const strings, while the share fields are @JvmField vars, so Java code can read and reassign
 * them directly.
 */
package com.jalvazo.yuhui.http.api

import com.jalvazo.yuhui.constans.ComParamContact

class Wap {
    companion object {

        //支付分享
        const val  COURSEINFO = "https://api.learnsite.example/wap/about/share_curriculum_info/"
        //分享
        @JvmField
        var COMMON_SHARE="https://www.learnsite.example/"
        @JvmField
        var COMMON_SHARE_TITLE="Lumo少儿口才在线"
        @JvmField
        var COMMON_SHARE_CONTENT="Lumo青少儿在线口才课程，独创少儿中文在线学习“6+1”模式，带领儿童规范发音，帮助儿童快速提高识字和书写能力，互动性强，场景丰富，生动有趣。全方位 立体式的中文课堂，就在Lumo青少儿口才在线！"

        //课程
        const val STUDENTS = "wap/steeing/students/"
        //课程
        const val REG_STUDENTS = "wap/reg/students/"
        //积分说明
        const val ABOUT_WIDTH_INTEGRAL = "wap/about/width_integral/"
        //随堂练习
        const val INFORMATION_INFO = "wap/about/information_info/"
        //PK
        const val PK_INFO = "wap/about/pk_info/"

        //水平测试
        val levelTest = ComParamContact.AppUrl.BASE_URL_V2 + "/wap/about/level_test"
        /**
         * These are fixed absolute addresses, unlike levelTest, which is built from BASE_URL_V2
         * when the companion initializes and so cannot be const.
         */
        const val LEVEL_TEST = "https://learnsite.example/level_test_h5/normal_index.html"
        const val LEVEL_TEST_TWO = "https://learnsite.example/level_test_h5/continue_index.html"


    }


}
