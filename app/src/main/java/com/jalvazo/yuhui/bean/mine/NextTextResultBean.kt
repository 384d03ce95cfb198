/*
 * Holds a single nullable integer field, which is null when absent.
 */
package com.jalvazo.yuhui.bean.mine

class NextTextResultBean(var pdf_file:Int?)
