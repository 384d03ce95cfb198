/*
 * Shows a purchased course's live-class directory as a refreshable list and routes each tap by the
 * item's state. getArgumentsExtras reads the ids that newInstance stored in the arguments bundle,
 * and detemine_id is passed to the presenter when initPresenter runs. A tap on an item that has
 * not ended starts the live class through LiveUtils. A tap on an ended item joins a RoomClient
 * playback room built from the item's serial and record path. A tap on the exercise view opens an
 * H5 page through PkH5Activity.
 */
package com.jalvazo.yuhui.mvp.course.ui.fragment

import android.os.Bundle
import android.view.View

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.course.CourseLiveDirBean
import com.jalvazo.yuhui.mvp.course.adapter.CourseLiveDirBuyAdapter
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveDirBuyContract
import com.jalvazo.yuhui.mvp.course.model.CourseLiveDirBuyModel
import com.jalvazo.yuhui.mvp.course.presenter.CourseLiveDirBuyPresenter
import com.jalvazo.yuhui.mvp.pkstudy.ui.PkH5Activity
import com.jalvazo.yuhui.util.LiveUtils
import com.jalvazo.yuhui.util.getWorkUrl
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalnotra.interfaces.JoinmeetingCallBack
import com.zalnotra.interfaces.MeetingNotify
import com.zalnotra.room.RoomClient
import com.zalnotra.room.RoomVariable

class CourseLiveDirBuyFragment : BaseListFragment<CourseLiveDirBuyPresenter, CourseLiveDirBuyAdapter, CourseLiveDirBean>()
        , CourseLiveDirBuyContract.View<CourseLiveDirBean> {
    /**
     * These stay null when the fragment has no arguments bundle; otherwise getArgumentsExtras sets
     * each one, using 0 for a missing key.
     */
    private var teacher_id: Int? = null
    private var course_id: Int? = null
    private var detemine_id: Int? = null
    override fun initAdapter() {
        mAdapter = CourseLiveDirBuyAdapter(R.layout.item_course_live_dir_buy,arrayListOf())
    }

    /**
     * newInstance leaves out null ids, so getInt's default of 0 is what arrives for an id that was
     * passed as null.
     */
    override fun getArgumentsExtras(extras: Bundle?) {
        extras?.let {
            teacher_id = it.getInt("teacher_id", 0)
            course_id = it.getInt("course_id", 0)
            detemine_id = it.getInt("detemine_id", 0)
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The first load is started through the refresh layout when the fragment is lazily
        // initialised, not when it is created.
        mRefreshLayout.autoRefresh()
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = CourseLiveDirBuyPresenter(CourseLiveDirBuyModel(), this,detemine_id)
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                try {
                    // This guards against taps on an empty list; i is the tapped position and is
                    // used to index mAdapter.data.
                    if(mAdapter.data.size>0){
                        val cb = mAdapter.data[i] as CourseLiveDirBean

                        // Any value other than "0" (for example "1", or null) falls through to the
                        // playback branch.
                        if("0"==cb.if_jiesu){//未结束，进入视频模式
                            LiveUtils.startLive(this@CourseLiveDirBuyFragment,mActivity,teacher_id,course_id,detemine_id,(mAdapter.data[i] as CourseLiveDirBean).id)
                        }else{
                            // Playback needs both the serial and the record path to be non-empty;
                            // if either is missing, only a toast is shown.
                            if(mAdapter.data[i].curriculum_serial.length>0 && mAdapter.data[i].curriculum_recordpath.length>0){
                                // The listener is registered before joining, so a class dismissal
                                // or a kick-out during playback shows a toast; the begin and
                                // warning callbacks, and the join callback, do nothing.
                                RoomClient.getInstance().regiestInterface(object : MeetingNotify{
                                    override fun onClassDismiss() {
                                        ToastUtils.showLong(R.string.class_closeed)
                                    }

                                    override fun onKickOut(i: Int) {
                                        // Only these two kick-out codes show a message, and each
                                        // has its own text; any other code is ignored.
                                        if (i == RoomVariable.Kickout_Repeat) {
                                            ToastUtils.showLong(R.string.kick_out_tip)

                                        }
                                        if (i == RoomVariable.Kickout_ChairmanKickout) {
                                            ToastUtils.showLong(R.string.chairman_kick_out)

                                        }
                                    }

                                    override fun onClassBegin() {

                                    }

                                    override fun onWarning(i: Int) {
                                    }

                                },object : JoinmeetingCallBack{
                                    override fun callBack(code: Int) {

                                    }

                                })
                                // The record path is appended directly to the value of the path
                                // parameter with no separator. For example, a record path of "/r1"
                                // ends the query string with ":8081/r1".
                                RoomClient.getInstance().joinPlayBackRoom(mActivity, "host=global.talk-cloud.net&serial="+cb.curriculum_serial+"&clientType=2&type=3&path=global.talk-cloud.net:8081"+cb.curriculum_recordpath)
                            }else{
                                ToastUtils.showLong("暂时没有录播课程")
                            }
                        }
                    }

                } catch (ex: Throwable) {
                    // Any Throwable from the cast, the index or the room calls is printed, and the
                    // tap then does nothing more.
                    ex.printStackTrace()
                }
            }
        })
        mAdapter.setOnItemChildClickListener(object :BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                if(mAdapter.data.size>0){
                    // Only a tap on tv_class_exercise is handled; the item's id, as a string,
                    // becomes the work URL, and its title is passed to the page.
                    when(view!!.id){
                        R.id.tv_class_exercise->{
                            PkH5Activity.openActivity(mActivity, getWorkUrl(mAdapter.data[i].id.toString()),mAdapter.data[i]?.curriculum_title)
                        }
                    }
                }
            }
        })
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
    }

    override fun getLayoutResID(): Int = R.layout.fragment_course_live_dir
    override fun initData(savedInstanceState: Bundle?) {
    }


    companion object {
        /**
         * Null ids are not put into the bundle, so the receiving side reads them as 0 through its
         * getInt defaults.
         */
        fun newInstance(teacher_id: Int?, course_id: Int?, detemine_id: Int?): CourseLiveDirBuyFragment{
            val fragment = CourseLiveDirBuyFragment()
            val bundle = Bundle()
            teacher_id?.let {
                bundle.putInt("teacher_id", it)
            }
            course_id?.let {
                bundle.putInt("course_id", it)
            }
            detemine_id?.let {
                bundle.putInt("detemine_id", it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
