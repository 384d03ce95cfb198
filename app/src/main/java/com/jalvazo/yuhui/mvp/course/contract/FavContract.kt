/*
 * Covers favouriting in several forms: teacher calls, a generic pair keyed by type and id, and
 * course and article pairs. The view receives teacher info plus Boolean or success callbacks.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.bean.course.TeacherInfoBean
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

interface FavContract {
    interface View:IView {
        fun getTeacherInfoOk(bean: TeacherInfoBean)
        fun favOk()
        fun unfavOk()
        fun isFav(b: Boolean)
    }

    interface Model:IModel{
        /**
         * Returns Observable<Any>, while the view's isFav expects a Boolean, so the result must be
         * interpreted before that callback.
         */
        fun isFavTeacher(id: Int): Observable<Any>
        fun teachInfo(id: Int): Observable<TeacherInfoBean>
        fun addFavTeacher(id: Int): Observable<Any>
        fun removeFavTeacher(id: Int): Observable<Any>

        /**
         * The generic form takes a non-null type together with the id, alongside the typed pairs
         * below.
         */
        fun isFav(type: Int, id: Int): Observable<Any>
        fun addFav(type: Int, id: Int): Observable<Any>

        /**
         * Course and article checks take only the id, since their kind is fixed by the method.
         */
        fun isFavCourse(id: Int): Observable<Any>
        fun addFavCourse(id: Int): Observable<Any>
        fun isFavArticle(id: Int): Observable<Any>
        fun addFavArticle(id: Int): Observable<Any>

    }
}
