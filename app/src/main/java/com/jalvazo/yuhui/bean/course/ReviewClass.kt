/*
 * Mutable holder for one review class, whose atalog lists its ShowClass entries.
 */
package com.jalvazo.yuhui.bean.course

import java.util.ArrayList

class ReviewClass {
    var id : String? = null
    var title : String? = null
    var phase_name : String? = null
    var level_name : String? = null
    var atalog : ArrayList<ShowClass>? = null
}
