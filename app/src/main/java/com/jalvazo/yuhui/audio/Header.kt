/*
 * Wraps one Authorization string, kept under its capitalized property name.
 */
package com.jalvazo.yuhui.audio

data class Header(
    val Authorization: String
)
