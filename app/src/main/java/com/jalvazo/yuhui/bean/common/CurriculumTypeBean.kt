/*
 * Holds id, name and value strings, each empty until assigned after construction.
 */
package com.jalvazo.yuhui.bean.common

class CurriculumTypeBean {
    var id: String = ""
    var name: String = ""
    var value: String = ""
}
