/*
 * @JvmOverloads lets Java callers omit order_type, which defaults to null.
 */
package com.jalvazo.yuhui.event

class SelectClass @JvmOverloads constructor(var curriculum_type: Int?, var order_type: Int?=null) {
}
