/*
 * Feeds a ViewPager from a replaceable list of fragments. getItemPosition, instantiateItem and
 * destroyItem work together so that, after updateData, fragments no longer in the list are removed
 * and new ones are added straight to the container. saveState returns null, so the pager does not
 * restore fragment state.
 */
package com.jalvazo.yuhui.mvp.course.adapter

import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class CourseDetailFragmentAdapter(private val mFragmentManager: FragmentManager, list: List<Fragment>?) : FragmentStatePagerAdapter(mFragmentManager) {
    private val mFragments = ArrayList<Fragment>()
    fun updateData(mlist: List<Fragment>?) {
        if (null == mlist) return
        mFragments.clear()
        mFragments.addAll(mlist)
        notifyDataSetChanged()

    }

    init {
        // A null list throws here, whereas updateData ignores null.
        mFragments.addAll(list!!)
    }
    override fun getItem(p0: Int): Fragment {
        return mFragments[p0]
    }

    override fun getCount(): Int {
       return mFragments.size
    }

    override fun saveState(): Parcelable? {
        return null
    }

    /**
     * POSITION_NONE tells the pager to drop that page, and notifyDataSetChanged then rebuilds it
     * from the current list.
     */
    override fun getItemPosition(obj: Any): Int {
        return if ((obj as Fragment).isAdded && mFragments.contains(obj)) {
            mFragments.indexOf(obj)
        } else {
            PagerAdapter.POSITION_NONE
        }
    }

    /**
     * If the manager holds a different fragment for this position, the list's fragment is added
     * directly and committed at once, so the pager always shows the list entry.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val f = super.instantiateItem(container, position) as Fragment
        val f1 = mFragments[position]
        if (f === f1) {
            return f
        }
        mFragmentManager.beginTransaction().add(container.id, f1).commitNowAllowingStateLoss()
        return f1

    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val f = obj as Fragment

        // Fragments still in the list go through normal state-pager removal. Ones already dropped
        // from the list are removed at once.
        if (mFragments.contains(f)) {
            super.destroyItem(container, position, f)
        } else {
            mFragmentManager.beginTransaction().remove(f).commitNowAllowingStateLoss()
        }
    }
}
