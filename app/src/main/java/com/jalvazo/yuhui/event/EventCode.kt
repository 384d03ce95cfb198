/*
 * Defines integer event codes as companion members of a type that implements BaseEventCode. Values
 * run from 17 to 52, and no two codes here share a value. Const codes are compile-time constants.
 * Plain vals reach Java only through companion getters.
 */
package com.jalvazo.yuhui.event

import com.fdy.common.event.BaseEventCode

/**
 * BaseEventCode has no constructor call here, so it is implemented as an interface.
 */
class EventCode : BaseEventCode {
    companion object {
        /**
         * 搜索首页  课程  约课
         */
        const val HOME_EVENT_SEARCH_TYPE = 17
        /**
         * 提票成功
         */
        const val TICKET_TAKE = 18
        /**
         * 选择地址  跳回
         */
        const val ADDRESS_SUCC = 19
        /**
         * Not const, so Java code cannot use it as a switch case label.
         */
        val COURSE_PAY_SUCC = 33
        val YUEKE_JIARU = 32
        val SELECTED_ADDTRSS_ORDER = 34
        const val YUEKE_ADD = 20
        const val YUEKE_EDIT = 21
        const val LOGIB_OUT = 22
        /**
         * 积分任务领取成功
         */
        val JIFEN_TASK_OVER = 35

        /**
         * 登录成功
         */
        const val LOGIN_SUCC = 23

        /**
         * 约课 选择班型成功
         */
        const val SELECT_BANXING = 24

        /**
         * 选择了选课
         */
        val SELECT_CLASS = 38

        /**
         * 展示 视频
         */
        const val START_VIDEO = 25
        val YUEKE_SUCC_KOUCAI = 36
        val JIFEN_PRD_BUY_SUCC = 37
        /**
         * Declared before CODE_SUCC_VITI even though its value is higher.
         */
        const val ORDER_PAY_SUCC = 40
        const val CODE_SUCC_VITI = 39
        /**
         * 课程 过期
         */
        const val COURSE_TIME_OVER_KC = 41
        /**
         * 生涯 过期
         */
        const val COURSE_TIME_OVER_ST = 48

        /**
         * 智慧过期
         */
        const val COURSE_TIME_OVER_ZHIHUI = 49

        /**
         * 测评地址
         */
        val SELECTED_ADDTRSS_TEST = 50

        /**
         * 未读消息
         */
        val UN_READ_MSG = 51

        //PK一轮结束
        val PK_SUCC_SCORE = 52

    }
}
