// Stand-in for DslTabLayout (not served): a horizontal row of tab views (added with addView); a tap selects a tab,
// reports it to the configTabLayoutConfig callbacks and to an installed ViewPager delegate. The first tab is
// selected once tabs exist. No indicator is drawn (the app sets none).
package com.angcyo.tablayout

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

class DslTabIndicator {
    fun setIndicatorDrawable(drawable: Drawable?) {}

    fun setIndicatorWidth(width: Int) {}

    fun setIndicatorHeight(height: Int) {}

    fun setIndicatorStyle(style: Int) {}
}

class DslTabLayoutConfig {
    internal var onSelectViewChange: ((fromView: View?, selectViewList: List<View>, reselect: Boolean) -> Unit)? = null
    internal var onSelectIndexChange: ((fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean) -> Unit)? = null

    fun setOnSelectViewChange(action: (fromView: View?, selectViewList: List<View>, reselect: Boolean) -> Unit) {
        onSelectViewChange = action
    }

    fun setOnSelectIndexChange(action: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean) -> Unit) {
        onSelectIndexChange = action
    }
}

interface ViewPagerDelegate {
    fun onSetCurrentItem(fromIndex: Int, toIndex: Int)
}

open class DslTabLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    val tabIndicator = DslTabIndicator()
    var currentItemIndex = -1
        private set
    private val config = DslTabLayoutConfig()
    internal var viewPagerDelegate: ViewPagerDelegate? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
        this.config.config()
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(it), true) }
        post { if (currentItemIndex < 0 && childCount > 0) setCurrentItem(0, false) }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        if (currentItemIndex >= childCount) currentItemIndex = -1
    }

    /** Selects the tab at index; fromUser also moves the ViewPager. */
    fun setCurrentItem(index: Int, fromUser: Boolean = false) {
        if (index < 0 || index >= childCount) return
        val from = currentItemIndex
        val reselect = from == index
        currentItemIndex = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        config.onSelectViewChange?.invoke(if (from in 0 until childCount) getChildAt(from) else null, listOf(getChildAt(index)), reselect)
        config.onSelectIndexChange?.invoke(from, listOf(index), reselect)
        if (fromUser && !reselect) viewPagerDelegate?.onSetCurrentItem(from, index)
    }
}
