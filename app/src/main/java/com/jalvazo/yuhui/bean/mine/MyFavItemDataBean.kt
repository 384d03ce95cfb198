/*
 * Immutable record of one item, carrying a payload of type T.
 */
package com.jalvazo.yuhui.bean.mine

data class MyFavItemDataBean<T>(val create_time: String
    ,val finfo: T
    ,val id:Int
    ,val tid:Int
    ,val type:Int
    ,val type_id:Int
    ,val uid:Int)
