/*
 * Fetches the paged teacher list and a single teacher's details from the V2 API. Each call goes
 * through HttpManager.getV2 with a DOMAIN V2 header, and a Gson TypeToken parses the reply.
 */
package com.jalvazo.yuhui.http.api

import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.teacher.TeacherBean
import com.jalvazo.yuhui.bean.teacher.TeacherDetailBean
import com.jalvazo.yuhui.http.HttpManager
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

class TeacherService {

    companion object {

        /**
         * page?.toString() keeps a null page as null instead of turning it into text.
         */
        const val S_TEACHER = "api/s/teacher"
        /**
         * This is the same path as S_TEACHER. s_teacher_detail appends the id, so id 7 gives
         * api/s/teacher/7, while a null id is joined in as the text null.
         */
        const val S_TEACHER_DETAIL = "api/s/teacher"


        // 师资介绍 v2
        fun s_teacher(page: Int?): Observable<BaseListV2Data<TeacherBean>> =
            HttpManager.getV2("${S_TEACHER}")
                .headers("DOMAIN", "V2")
                .params("page", page?.toString())
                .execute(object : TypeToken<BaseListV2Data<TeacherBean>>() {}.type)

        // 师资详情 v2
        fun s_teacher_detail(id: Int?): Observable<TeacherDetailBean> =
            HttpManager.getV2("${S_TEACHER_DETAIL}" + "/" + id?.toString())
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<TeacherDetailBean>() {}.type)
    }

}
