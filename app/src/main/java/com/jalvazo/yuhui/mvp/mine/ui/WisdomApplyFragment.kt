/*
 * Shows a tab strip and a pager whose pages come from a list of types that the presenter loads.
 * initPresenter creates the presenter and asks for the types. The answer arrives in getTypeOk,
 * which rebuilds mTitles and mFragments together and then wires the pager to the tab layout. Each
 * page is a WisdomApplyItemFragment built from a type id and the typeCourse status this fragment
 * was created with. So typeCourse must already hold its value, set by newInstance or
 * getArgumentsExtras, before the types arrive.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseFragment
import com.jalvazo.yuhui.bean.course.CourseTypeBean
import com.jalvazo.yuhui.mvp.mine.contract.WisdomTypeContract
import com.jalvazo.yuhui.mvp.mine.model.WisdomTypeModel
import com.jalvazo.yuhui.mvp.mine.presenter.WisdomTypePresenter
import com.flyco.tablayout.listener.OnTabSelectListener

import kotlinx.android.synthetic.main.fragment_course_item.*

class WisdomApplyFragment : BaseFragment<WisdomTypePresenter>(), WisdomTypeContract.View {

    private  var  typeCourse:Int = 0
    // Titles and page fragments are parallel lists: entry i of each belongs to the same tab, and
    // the adapter relies on both having the same length.
    private val mTitles = mutableListOf<String>("")

    private val mFragments = ArrayList<Fragment>()

    override fun getTypeOk(beans: List<CourseTypeBean>) {
        // Clearing both lists first means a second response replaces the tabs instead of adding to
        // them.
        mTitles.clear()
        mFragments.clear()
        // Only types with both a name and an id get a tab
        for (i in 0..beans.size - 1) {
            val bean = beans[i]
            bean.name?.let { name ->
                bean.id?.let { id ->
                    mTitles.add(name)
                    // The type's id becomes the item page's type filter, and typeCourse becomes
                    // its status.
                    mFragments.add(WisdomApplyItemFragment.newInstance(id, typeCourse))
                }
            }
        }
        setViewPager()
    }

    private fun setViewPager() {
        // Keeping as many offscreen pages as there are titles keeps every page alive; with five
        // types, up to five pages on each side stay loaded.
        viewPager.offscreenPageLimit = mTitles.size
        // childFragmentManager owns the pages because they are nested inside this fragment.
        viewPager.adapter =  MyPagerAdapter(childFragmentManager)
        tabLayout.setViewPager(viewPager)
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Tab clicks drive the pager; setViewPager above already binds the titles to the
                // pager's pages.
                viewPager.currentItem = position
            }
            override fun onTabReselect(position: Int) {
            }
        })
    }

    private inner class MyPagerAdapter (fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }


    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = WisdomTypePresenter(WisdomTypeModel(), this)
        mPresenter.getType()
    }

    override fun getArgumentsExtras(extras: Bundle?) {
        // If extras is null or lacks the key, typeCourse keeps its current value, such as the one
        // newInstance set directly on the field.
        typeCourse = extras?.getInt("typeCourse", typeCourse) ?: typeCourse
    }

    override fun getLayoutResID() = R.layout.fragment_course_item

    override fun initListener() {
    }
    override fun initView(savedInstanceState: Bundle?) {
    }


    override fun initData(savedInstanceState: Bundle?) {
    }


    companion object {
        /**
         * position goes into typeCourse and into the bundle, and becomes the status of every item
         * page.
         */
        fun newInstance(position: Int): WisdomApplyFragment {
            val fragment = WisdomApplyFragment()
            val bundle = Bundle()
            fragment.typeCourse = position
            bundle.putInt("typeCourse", position)
            fragment.arguments = bundle
            return fragment
        }
    }
}
