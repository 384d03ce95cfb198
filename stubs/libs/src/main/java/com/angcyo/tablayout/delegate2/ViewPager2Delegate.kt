// Stand-in for DslTabLayout's ViewPager2Delegate (not served): keeps a DslTabLayout and a ViewPager2 in step.
package com.angcyo.tablayout.delegate2

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.ViewPagerDelegate

class ViewPager2Delegate(private val viewPager: ViewPager2, private val dslTabLayout: DslTabLayout?) : ViewPagerDelegate {

    init {
        dslTabLayout?.let { tabs ->
            tabs.viewPagerDelegate = this
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    if (tabs.currentItemIndex != position) tabs.setCurrentItem(position)
                }
            })
        }
    }

    override fun onSetCurrentItem(fromIndex: Int, toIndex: Int) {
        viewPager.currentItem = toIndex
    }

    companion object {
        fun install(viewPager: ViewPager2, dslTabLayout: DslTabLayout?): ViewPager2Delegate = ViewPager2Delegate(viewPager, dslTabLayout)
    }
}
