/*
 * Shows a popup list of CommClassBean entries in which one entry is marked selected by matching
 * its id against normalId. The init block sets the selection flags on the given beans and wires
 * the adapter and its click handler. showPopupWindow derives the flags from normalId again before
 * each display. A tap stores the tapped id in normalId, dismisses the popup and passes the bean to
 * the callback registered through setOnClickListenner.
 */
package com.jalvazo.yuhui.view.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.CommClassBean
import razerdp.basepopup.BasePopupWindow

class PhaseLevelPop(context: Context?, var normalId: Int?, list: ArrayList<CommClassBean>) : BasePopupWindow(context) {
    private var list = ArrayList<CommClassBean>()
    private lateinit var recyclerView: RecyclerView
    private lateinit var phaseLevelPopAdapter: PhaseLevelPopAdapter
    /**
     * Must be set through setOnClickListenner before any item is tapped, because the click handler
     * invokes it unconditionally and reading an unset lateinit throws.
     */
    private lateinit var mOnClickListenner: (CommClassBean) -> Unit
    init {
        // Here list is the constructor argument, which shadows the property, so the flags are
        // written on the caller's beans; if no id equals normalId, nothing is marked.
        for (bean in list) {
            bean.isselected = bean.id == normalId
        }
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        phaseLevelPopAdapter = PhaseLevelPopAdapter(R.layout.pop_item_phase_level, list)
        recyclerView.adapter = phaseLevelPopAdapter
        phaseLevelPopAdapter.setOnItemClickListener { _, _, position ->
            dismiss()
            // Storing the tapped id makes the next showPopupWindow mark that item, e.g. tapping id
            // 5 while id 3 is marked moves the mark to 5.
            normalId = phaseLevelPopAdapter.data[position].id
            mOnClickListenner.invoke(phaseLevelPopAdapter.data[position])
        }
        setBackground(null)
    }

    fun setOnClickListenner(listener: (CommClassBean) -> Unit){
        this.mOnClickListenner = listener
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_phase_level_list)
    }

    private fun createTranslateAnimation(fromX: Float, toX: Float, fromY: Float, toY: Float): Animation? {
        val translateAnimation =
                TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY)
        translateAnimation.duration = 500L
        translateAnimation.interpolator = DecelerateInterpolator()
        return translateAnimation
    }


    override fun showPopupWindow(anchorView: View?) {
        val original = phaseLevelPopAdapter.data
        // Flags are derived again from normalId on every show, so any flag changed since the last
        // show is brought back in line, with exactly the matching ids marked.
        for (bean in original) {
            bean.isselected = bean.id == normalId
        }
        // Rebinds every row so convert redraws colors, drawable and background from the updated
        // flags.
        phaseLevelPopAdapter.notifyDataSetChanged()
        super.showPopupWindow(anchorView)
    }
}
