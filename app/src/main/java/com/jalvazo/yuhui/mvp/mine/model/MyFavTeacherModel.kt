/*
 * Forwards three paged lists to MineService: my_fav_teacher to favTeacher, my_fav_kc to favCourse
 * and favHuodong to favHuodong. Only my_fav_kc returns BaseListData of MyFavItemDataBean<KcBean>
 * rather than BaseListV2Data, so its result type differs from the other two.
 */
package com.jalvazo.yuhui.mvp.mine.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.mine.FavStage
import com.jalvazo.yuhui.bean.mine.FavTeacher
import com.jalvazo.yuhui.bean.mine.KcBean
import com.jalvazo.yuhui.bean.mine.MyFavItemDataBean
import com.jalvazo.yuhui.http.api.MineService
import com.jalvazo.yuhui.mvp.mine.contract.MyFavContract

import io.reactivex.Observable

class MyFavTeacherModel : BaseModel(), MyFavContract.Model {
    override fun my_fav_teacher(page: Int): Observable<BaseListV2Data<FavTeacher>> {
        return MineService.favTeacher(page)
    }

    override fun my_fav_kc(page: Int): Observable<BaseListData<MyFavItemDataBean<KcBean>>> {
        return MineService.favCourse(page)
    }

    override fun favHuodong(page: Int): Observable<BaseListV2Data<FavStage>> {
        return MineService.favHuodong(page)
    }
}
