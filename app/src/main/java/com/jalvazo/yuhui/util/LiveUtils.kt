/*
 * Sends the user into a live classroom, or into its recording, through the RoomClient singleton.
 * startLive fetches room data from CommonService for a teacher, course, class day and section,
 * then hands the TalkCloudLiveBean to gotolive. That gotolive, like the overload that takes a raw
 * serial and password, registers kick-out and dismissal listeners and builds a parameter map of
 * host, port 80, serial, nickname, password and clientType before calling joinRoom.
 * gotoliveBackHome first asks CommonService.playback for a recording path and opens it with
 * joinPlayBackRoom. Both join paths take the nickname from the stored user's realname.
 */
package com.jalvazo.yuhui.util

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.common.JoinLiveBean
import com.jalvazo.yuhui.bean.common.TalkCloudLiveBean
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.http.CommonSubscriber
import com.jalvazo.yuhui.http.api.CommonService
import com.blankj.utilcode.util.ToastUtils
import com.zalnotra.BuildVars
import com.zalnotra.interfaces.JoinmeetingCallBack
import com.zalnotra.interfaces.MeetingNotify
import com.zalnotra.room.RoomClient
import com.zalnotra.room.RoomVariable
import com.zalnotra.tools.LogCrashesUtil
import com.zalnotra.tools.ResourceSetManage
import com.rxjava.rxlife.RxLife

class LiveUtils {
    companion object {

        /**
         * 进入互动直播间
         *
         * @param teacher_id 老师id
         * @param course_id  课程id
         * @param detemine_id 上课日的id
         * @param list_id   某小节id
         */
        @JvmStatic
        fun startLive(lifecycleOwner: LifecycleOwner, activity: Activity, teacher_id: Int?, course_id: Int?, detemine_id: Int?, list_id: Int?) {
            // The request is bound to lifecycleOwner's lifecycle, and the handler forwards the
            // result to the bean-based gotolive.
            runDialogSubscriber(CommonService.getTalkCloudroom(teacher_id, course_id, detemine_id, list_id), RxLifecycleUtils.bindLifecycle(lifecycleOwner), activity, true) { it: TalkCloudLiveBean ->
                gotolive(activity, it)
            }
        }

        /**
         * 进入直播
         */
        @JvmStatic
        fun gotolive(activity: Activity, talkCloudLiveBean: TalkCloudLiveBean?) {
            // Each call registers a new listener pair on the singleton: repeat-login and chairman
            // kick-outs each show their own toast, dismissal shows one, and warnings, class start
            // and the join callback are ignored.
            RoomClient.getInstance().regiestInterface(object : MeetingNotify {
                override fun onKickOut(res: Int) {
                    if (res == RoomVariable.Kickout_Repeat) {
                        ToastUtils.showLong(R.string.kick_out_tip)
                    }
                    if (res == RoomVariable.Kickout_ChairmanKickout) {
                        ToastUtils.showLong(R.string.chairman_kick_out)
                    }
                }

                override fun onWarning(code: Int) {
                }

                override fun onClassBegin() {
                }

                override fun onClassDismiss() {
                    ToastUtils.showLong(R.string.class_closeed)
                }
            }, object : JoinmeetingCallBack {
                override fun callBack(code: Int) {
                }
            })
            // The crash-log check runs before the map is built and the room joined.
            LogCrashesUtil.getInstance().checkForCrashes(activity, BuildVars.HOCKEY_APP_HASH)
            // Values mix String and Int, for example port 80 against clientType "2", so the map is
            // typed String to Any.
            val params = HashMap<String, Any>()
            params["host"] = RoomClient.webServer
            params["port"] = 80
            // If the bean or its room_id is null, no "serial" key is set, but joinRoom is still
            // called.
            talkCloudLiveBean?.apply {
                room_id?.apply {
                    params["serial"] = this
                }
            }
            // A null realname leaves "nickname" out of the map and does not stop the join.
            UserInfoSp.instance.realname?.apply {
                params["nickname"] = this
            }
            talkCloudLiveBean?.apply {
                // studentToken becomes the room password and is omitted when null.
                studentToken?.apply {
                    params["password"] = this
                }
            }
            params["clientType"] = "2"
            RoomClient.getInstance().joinRoom(activity, params)
        }

        /**
         * 进入直播
         */
        @JvmStatic
        @JvmOverloads
        fun gotolive(activity: Activity, serial: String? = null, password: String? = null) {
            RoomClient.getInstance().regiestInterface(object : MeetingNotify {
                override fun onKickOut(res: Int) {
                    if (res == RoomVariable.Kickout_Repeat) {
                        ToastUtils.showLong(R.string.kick_out_tip)
                    }
                    if (res == RoomVariable.Kickout_ChairmanKickout) {
                        ToastUtils.showLong(R.string.chairman_kick_out)
                    }
                }

                override fun onWarning(code: Int) {
                }

                override fun onClassBegin() {
                }

                override fun onClassDismiss() {
                    ToastUtils.showLong(R.string.class_closeed)
                }
            }, object : JoinmeetingCallBack {
                override fun callBack(code: Int) {
                }
            })
            // This overload alone stores isPreview=false in the "RoomNuberAndNick" preferences,
            // and commit() writes it synchronously before the join.
            val editor = activity.getSharedPreferences("RoomNuberAndNick", 0).edit()
            editor.putBoolean("isPreview", false)
            editor.commit()
            // The app name and launcher icon are passed to ResourceSetManage only on this path,
            // not in the bean-based overload.
            ResourceSetManage.getInstance().setAppName(R.string.app_name)
            ResourceSetManage.getInstance().setAppLogo(R.mipmap.ic_launcher)
            LogCrashesUtil.getInstance().checkForCrashes(activity, BuildVars.HOCKEY_APP_HASH)
            val params = HashMap<String, Any>()
            params["host"] = RoomClient.webServer
            params["port"] = 80
            // With the @JvmOverloads defaults, gotolive(activity) joins with neither serial nor
            // password in the map.
            serial?.apply {
                params["serial"] = serial
            }
            UserInfoSp.instance.realname?.apply {
                params["nickname"] = this
            }
            password?.apply {
                params["password"] = password
            }
            params["clientType"] = "2"
            RoomClient.getInstance().joinRoom(activity, params)
        }


        @JvmStatic
        @JvmOverloads
        fun gotoliveBackHome(activity: AppCompatActivity, romm_id: String? = null, url: String? = null) {
            // A null or empty room id shows a toast and returns before any network request is
            // made.
            if (romm_id == null || romm_id.isEmpty()) {
                ToastUtils.showLong("房间号错误")
                return
            }
            //获取回放信息
            CommonService.playback(romm_id).`as`(RxLife.`as`(activity)).subscribeWith(object : CommonSubscriber<JoinLiveBean>() {
                override fun onSuccuss(t: JoinLiveBean?) {
                    // A null response and a null or empty recordpath both end here, before any
                    // listener is registered.
                    if (t?.recordpath.isNullOrEmpty()) {
                        ToastUtils.showLong("暂时没有获取回放地址")
                        return
                    }
                    RoomClient.getInstance().regiestInterface(object : MeetingNotify {
                        override fun onKickOut(res: Int) {
                            if (res == RoomVariable.Kickout_Repeat) {
                                ToastUtils.showLong(R.string.kick_out_tip)
                            }
                            if (res == RoomVariable.Kickout_ChairmanKickout) {
                                ToastUtils.showLong(R.string.chairman_kick_out)
                            }
                        }

                        override fun onWarning(code: Int) {
                        }

                        override fun onClassBegin() {
                        }

                        override fun onClassDismiss() {
                            ToastUtils.showLong(R.string.class_closeed)
                        }
                    }, object : JoinmeetingCallBack {
                        override fun callBack(code: Int) {
                        }
                    })
                    LogCrashesUtil.getInstance().checkForCrashes(activity, BuildVars.HOCKEY_APP_HASH)
                    // recordpath is appended directly after ":8081" with no separator added, so a
                    // recordpath of "/a/b" yields "...:8081/a/b"; romm_id is inserted into the
                    // query as given.
                    RoomClient.getInstance().joinPlayBackRoom(activity, "host=global.talk-cloud.net&serial=" + romm_id + "&clientType=2&type=3&path=global.talk-cloud.net:8081" + t?.recordpath)
                }
            })

        }
    }
}
