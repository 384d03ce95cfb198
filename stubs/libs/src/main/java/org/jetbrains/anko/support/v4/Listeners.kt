// Stand-in for Anko support-v4 (not served): ViewPager page-change listener DSL.
package org.jetbrains.anko.support.v4

import androidx.viewpager.widget.ViewPager

/**
 * Scroll and scroll-state events are dropped here, while Anko's class also lets handlers be set
 * for them.
 */
fun ViewPager.onPageChangeListener(init: __ViewPager_OnPageChangeListener.() -> Unit) {
    addOnPageChangeListener(__ViewPager_OnPageChangeListener().apply(init))
}

@Suppress("ClassName")
class __ViewPager_OnPageChangeListener : ViewPager.OnPageChangeListener {
    private var _onPageSelected: ((Int) -> Unit)? = null

    fun onPageSelected(listener: (position: Int) -> Unit) {
        _onPageSelected = listener
    }

    override fun onPageSelected(position: Int) {
        _onPageSelected?.invoke(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
