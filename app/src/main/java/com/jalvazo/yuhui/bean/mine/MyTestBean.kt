/*
 * Record whose fields are all nullable, usable as a multi-type list entry.
 */
package com.jalvazo.yuhui.bean.mine

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MyTestBean(var id: Int?,
                      var user_id: Int?,
                      var result_id: Int?,
                      var pager_id: Int?,
                      var on_or_out: String?,
                      var review_result: String?,
                      var created_at: String?,
                      var updated_at: String?,
                      var exam_id: Int?,
                      var status: Int?,
                      var finfo: Finfo?) : MultiItemEntity {

    /**
     * Returns 0 for every instance, so all entries share one view type whatever their field
     * values.
     */
    override fun getItemType(): Int {
        return 0
    }

}
