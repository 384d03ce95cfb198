/*
 * Groups two mutable, initially null CommClassBean lists: phase and level.
 */
package com.jalvazo.yuhui.bean.course

import java.util.ArrayList

class PhaseLevel {
    var phase: ArrayList<CommClassBean>? = null
    var level: ArrayList<CommClassBean>? = null

}
