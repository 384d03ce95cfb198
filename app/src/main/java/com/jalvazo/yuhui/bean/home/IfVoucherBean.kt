/*
 * Holds two integer voucher flags passed together through the constructor.
 */
package com.jalvazo.yuhui.bean.home

class IfVoucherBean(var if_vocher:Int,var if_vocher_ky:Int)
