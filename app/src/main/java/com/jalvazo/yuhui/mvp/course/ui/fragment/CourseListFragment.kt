/*
 * Shows a course list that can be filtered by two spinners and a search box, on top of
 * BaseListFragment with a CourseListPresenter. The "type" argument sets the adapter mode and the
 * c_type filter, and the "from" argument decides whether the filter bar and search box are shown.
 * Picking from either spinner, or tapping search, stores the new filter value in a field and calls
 * initListData. initListData copies every current filter into the presenter and then asks it to
 * load.
 */
package com.jalvazo.yuhui.mvp.course.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.course.Data
import com.jalvazo.yuhui.mvp.course.contract.CourseListContract
import com.jalvazo.yuhui.mvp.course.model.CourseListModel
import com.jalvazo.yuhui.mvp.course.presenter.CourseListPresenter
import com.jalvazo.yuhui.mvp.course.ui.adapter.course.CourseListAdapter
import com.jalvazo.yuhui.view.MyEditTextWatcher
import kotlinx.android.synthetic.main.fragment_course_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class CourseListFragment :
    BaseListFragment<CourseListPresenter, CourseListAdapter, Data>(), CourseListContract.View<Data> {

    companion object {
        /**
         * Stores from as 0, so initData shows the filter row and the search box.
         */
        fun newInstance(type: Int): CourseListFragment {
            val fragment = CourseListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("from", 0)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Any nonzero from hides the filter row and the search box in initData.
         */
        fun newInstance(type: Int, from: Int): CourseListFragment {
            val fragment = CourseListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("from", from)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var from = 0

    private var type: Int = 0

    private var searchContent: String = ""

    /**
     * The default of 1 is replaced in initPresenter and getType: type 0 gives 2, and any other
     * type gives 1.
     */
    private var c_type: Int = 1
    /**
     * class_id and level hold raw spinner positions, not ids looked up from the string arrays.
     */
    private var class_id: Int = 1
    private var level: Int = 1


    override fun initAdapter() {
        // The adapter is given type, so its rows can depend on the same argument that sets c_type.
        mAdapter = CourseListAdapter(mutableListOf(), type)
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
    }

    fun te() {

    }

    override fun showRefreshData(list: MutableList<Data>) {
        super.showRefreshData(list)
    }

    /**
     * A null bundle or a missing key leaves type and from at 0, which means c_type 2 and a visible
     * filter bar.
     */
    override fun getArgumentsExtras(extras: Bundle?) {
        extras?.let {
            type = it.getInt("type", 0)
            from = it.getInt("from", 0)
        }
    }


    override fun initData(savedInstanceState: Bundle?) {
        setSpinner()
        if (type == 0) {
            etCourseSearch.setText("")
        } else {
            etCourseSearch.setText("")
        }
        if (from != 0) {
            ll_select.visibility = View.GONE
            course_list_search.visibility = View.GONE
        } else {
            ll_select.visibility = View.VISIBLE
            course_list_search.visibility = View.VISIBLE
        }
        // Puts the cursor at the end of the current text.
        etCourseSearch.setSelection(etCourseSearch.text.length)
        // The watcher is given both the field and the ibClean view.
        etCourseSearch.addTextChangedListener(MyEditTextWatcher(etCourseSearch, ibClean))
    }

    private fun setSpinner() {
        // The grade array feeds spinner2, which sets level. The stage array feeds spinner1, which
        // sets class_id.
        var spinner_content = resources.getStringArray(R.array.spinner_grade)
        var spinner = resources.getStringArray(R.array.spinner_stage)

        if (course_list_spinner1 != null) {
            course_list_spinner1.adapter = object :
                ArrayAdapter<String>(mActivity, R.layout.simple_list_item, spinner) {
                override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view: TextView = super.getDropDownView(position, convertView, parent) as TextView
                    // Item 0 is drawn grey and isEnabled returns false for it, so it acts as a
                    // prompt that cannot be picked from the dropdown.
                    if (position == 0) {
                        //修改部分属性
                        view.setTextColor(Color.GRAY)
                    } else {
                        view.setTextColor(Color.BLACK)
                    }
                    return view
                }

                override fun isEnabled(position: Int): Boolean {
                    return position != 0
                }
            }
        }
        course_list_spinner1?.setSelection(0)

        if (course_list_spinner2 != null) {
            course_list_spinner2.adapter = object : ArrayAdapter<String>(mActivity, R.layout.simple_list_item, spinner_content) {
                override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view: TextView = super.getDropDownView(position, convertView, parent) as TextView
                    if (position == 0) {
                        //修改部分属性
                        view.setTextColor(Color.GRAY)
                    } else {
                        view.setTextColor(Color.BLACK)
                    }
                    return view
                }

                override fun isEnabled(position: Int): Boolean {
                    return position != 0
                }
            }
        }
        course_list_spinner2?.setSelection(0)

        // The position becomes class_id as is: the third entry gives class_id 2. Each selection
        // reloads the list at once.
        course_list_spinner1.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                class_id = position
                initListData()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        course_list_spinner2.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                level = position
                initListData()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = CourseListPresenter(CourseListModel(), this)
        // Fills the presenter with its first filters. With type 3, c_type is 1 and class_id and
        // level are still 1.
        c_type = if (type == 0) {
            2
        } else {
            1
        }
        mPresenter.c_type = c_type.toString()
        mPresenter.class_id = class_id.toString()
        mPresenter.level = level.toString()
    }

    /**
     * Works out c_type again from type, writes it to the field and returns it as text.
     * initListData relies on the field being written.
     */
    fun getType(): String {
        c_type = if (type == 0) {
            2
        } else {
            1
        }
        return c_type.toString()
    }

    /**
     * Copies all four filters to the presenter before every load, so a change to one filter is
     * sent along with the current values of the others.
     */
    fun initListData() {
        getType()
        mPresenter.c_type = c_type.toString()

        mPresenter.class_id = class_id.toString()

        mPresenter.level = level.toString()

        mPresenter.search_key = searchContent
        mPresenter.superLoadData(false, false)
    }

    override fun initListener() {
        tvSearch.onClick {
            // The search text is read only when the button is tapped, not while typing. An empty
            // field sends an empty search_key.
            searchContent = etCourseSearch.text.toString()
            initListData()
        }
        ivBack.onClick {
            mActivity.finish()
        }
    }

    override fun getLayoutResID() = R.layout.fragment_course_list

    override fun getDataOk(beans: MutableList<Data>) {
    }
}
