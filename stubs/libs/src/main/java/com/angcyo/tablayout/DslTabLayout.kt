// Stand-in for DslTabLayout (not served): a horizontal row of tab views (added with addView); a tap selects a tab,
// reports it to the configTabLayoutConfig callbacks and to an installed ViewPager delegate. The first tab is
// selected once tabs exist. An indicator drawable, if set, is drawn under the selected tab.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

class DslTabIndicator {
    internal var drawable: Drawable? = null
    internal var width = -1
    internal var height = -1
    internal var style = 0

    fun setIndicatorDrawable(drawable: Drawable?) {
        this.drawable = drawable
    }

    fun setIndicatorWidth(width: Int) {
        this.width = width
    }

    fun setIndicatorHeight(height: Int) {
        this.height = height
    }

    fun setIndicatorStyle(style: Int) {
        this.style = style
    }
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

open class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val tabIndicator = DslTabIndicator()
    var currentItemIndex = -1
        private set
    private val config = DslTabLayoutConfig()
    internal var viewPagerDelegate: ViewPagerDelegate? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setWillNotDraw(false)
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
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val d = tabIndicator.drawable ?: return
        val tab = if (currentItemIndex in 0 until childCount) getChildAt(currentItemIndex) else return
        val w = if (tabIndicator.width > 0) tabIndicator.width else tab.width
        val h = if (tabIndicator.height > 0) tabIndicator.height else d.intrinsicHeight.coerceAtLeast(0)
        val left = tab.left + (tab.width - w) / 2
        d.setBounds(left, height - h, left + w, height)
        d.draw(canvas)
    }
}
