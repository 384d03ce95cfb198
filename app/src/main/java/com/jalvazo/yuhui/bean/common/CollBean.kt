/*
 * Holds one mutable collected flag, which defaults to false when omitted.
 */
package com.jalvazo.yuhui.bean.common

class CollBean(var collected: Boolean = false)
