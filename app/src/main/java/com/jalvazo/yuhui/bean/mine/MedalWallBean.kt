/*
 * Holds a user's medals as earned and not yet earned lists, with numbered row kinds for showing
 * them.
 */
package com.jalvazo.yuhui.bean.mine

/**
 *Desc: 用 use、nouse 两组数据实现不同分组的数据类型
 */

class MedalWallBean {
    /**
     * Both lists stay null until assigned.
     */
    var use: ArrayList<MedalUse>? = null
    var nouse: ArrayList<MedalNoUse>? = null

    data class MedalUse(
            val course_id: Int,
            val created_at: String,
            val id: Int,
            val medal: String,
            val medal_desc: String
                    )

    data class MedalNoUse(
            val course_id: Int,
            val medal: String,
            val medal_desc: String
    )

    /**
     * These row kinds are 0 to 3 and must stay distinct so that rows can be told apart.
     */
    companion object{
        const val ITEM_TYPE_HEADER=0
        const val ITEM_TYPE_TITLE=1
        const val ITEM_TYPE_MEDAL_GOT=2
        const val ITEM_TYPE_MEDAL_GOT_NOT =3
    }
}
