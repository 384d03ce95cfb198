/*
 * Fills a pair of TextViews with price text. The first view shows the price to pay, and the
 * second, when visible, shows the other price with a strike-through. Every branch sets the
 * visibility of both views, so no visibility left over from an earlier call remains.
 */
package com.jalvazo.yuhui.util

import android.graphics.Paint
import android.view.View
import android.widget.TextView

/**
 * 设置价格，支持三种状态的显示，显示原价，显示原价和现价，显示0.00
 */
fun setPrice(
    textView1: TextView,
    textView2: TextView,
    price1:String?,
    price2:String?
): String?{

    // If only price2 or only price1 is present, that one is shown alone. If both are present,
    // price2 is the main price and price1 is struck through: price1 99.00 and price2 59.00 show ¥
    // 59.00 元 beside a struck ¥ 99.00 元 and return 59.00. The return value is always what
    // textView1 shows.
    if (price1.isNullOrEmpty() && !price2.isNullOrEmpty()) {
        textView2.visibility = View.INVISIBLE
        textView1.visibility = View.VISIBLE
        textView1.setText("¥ "+price2+" 元")
        return price2
    } else if (!price1.isNullOrEmpty() && price2.isNullOrEmpty()) {
        textView2.visibility = View.INVISIBLE
        textView1.visibility = View.VISIBLE
        textView1.setText("¥ "+price1+" 元")
        return price1
    } else if (!price1.isNullOrEmpty() && !price2.isNullOrEmpty()) {
        try{
            textView1.visibility = View.VISIBLE
            textView1.setText("¥ "+price2+" 元")
            textView2.visibility = View.VISIBLE
            textView2.setText("¥ "+price1+" 元")
            textView2.getPaint().isAntiAlias = true
            // setFlags replaces the whole flag set, so the second call leaves strike-through plus
            // anti-aliasing.
            textView2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            textView2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
            // A price1 that parses to zero hides the struck price. A non-numeric price1 throws
            // here, and the catch shows both prices anyway.
            if (!price1.isNullOrEmpty()&&price1.toDouble()==0.00) {
                textView2.visibility = View.INVISIBLE
            }
            return price2
        }catch (e: Throwable) {
            e.printStackTrace()
            textView1.visibility = View.VISIBLE
            textView1.setText("¥ "+price2+" 元")
            textView2.visibility = View.VISIBLE
            textView2.setText("¥ "+price1+" 元")
            textView2.getPaint().isAntiAlias = true
            textView2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            textView2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
            return price2
        }
    } else {

        // When neither price is present, a free price of 0.00 is shown and returned.
        textView1.visibility = View.VISIBLE
        textView1.setText("¥ 0.00 元")
        textView2.visibility = View.INVISIBLE
        textView2.setText("¥ "+price1+" 元")
        textView2.getPaint().isAntiAlias = true
        textView2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
        textView2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
        return "0.00"
    }

}


/**
 * Same layout without the 元 suffix and with no return value, but here the zero check is on price2.
 * An empty, zero or non-numeric price2 shows price1 alone, e.g. 99 and 0.00 give ¥ 99.
 */
fun setPriceNoCNY(
    textView1: TextView,
    textView2: TextView,
    price1:String?,
    price2:String?
) {

    if (price2.isNullOrEmpty()) {
        textView2.visibility = View.INVISIBLE
        textView1.visibility = View.VISIBLE
        textView1.setText("¥ "+price1)
    } else {
        try{
            if (!price2.isNullOrEmpty()&&price2.toDouble()==0.00) {
                textView2.visibility = View.INVISIBLE
                textView1.visibility = View.VISIBLE
                textView1.setText("¥ "+price1)
            } else {
                textView1.visibility = View.VISIBLE
                textView1.setText("¥ "+price2)
                textView2.visibility = View.VISIBLE
                textView2.setText("¥ "+price1)
                textView2.getPaint().isAntiAlias = true
                textView2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                textView2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
            }
        }catch (e: Throwable) {
            e.printStackTrace()
            textView2.visibility = View.INVISIBLE
            textView1.visibility = View.VISIBLE
            textView1.setText("¥ "+price1)
        }
    }


}
