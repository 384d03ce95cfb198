/*
 * Declares a marker annotation with no members, kept at run time.
 */
package com.jalvazo.yuhui.kotlin

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class NoArgOpenDataClass
