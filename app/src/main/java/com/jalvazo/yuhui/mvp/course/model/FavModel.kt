/*
 * Manages favourites for teachers, courses and articles. Additions and checks go to FavService,
 * while teacher info and teacher removal go to CommonService. All methods return the service
 * Observable unchanged.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.course.TeacherInfoBean
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.FavService
import com.jalvazo.yuhui.mvp.course.contract.FavContract

import io.reactivex.Observable

class FavModel : BaseModel(), FavContract.Model {
    override fun teachInfo(id: Int): Observable<TeacherInfoBean> {
        // Reads teacher details from CommonService rather than FavService.
        return CommonService.getTeacherInfo(id)
    }


    /**
     * Removal goes through CommonService.unset_collection with type 1, while adding a teacher uses
     * FavService.addFavTeacher.
     */
    override fun removeFavTeacher(id: Int): Observable<Any> {
        return CommonService.unset_collection(1, id)
    }

    /**
     * Generic form: the caller supplies type, while the typed variants below each pass only an id.
     */
    override fun addFav(type: Int, id: Int): Observable<Any> {
        return FavService.addFav(type, id)
    }

    override fun addFavTeacher(id: Int): Observable<Any> {
        return FavService.addFavTeacher(id)
    }

    override fun addFavCourse(id: Int): Observable<Any> {
        return FavService.addFavCourse(id)
    }

    override fun addFavArticle(id: Int): Observable<Any> {
        return FavService.addFavArticle(id)
    }

    /**
     * Like addFav, this takes an explicit type. The per-kind checks below take only the id.
     */
    override fun isFav(type: Int, id: Int): Observable<Any> {
        return FavService.isFav(type, id)
    }

    override fun isFavTeacher(id: Int): Observable<Any> {
        return FavService.isFavTeacher(id)
    }

    override fun isFavCourse(id: Int): Observable<Any> {
        return FavService.isFavCourse(id)
    }

    override fun isFavArticle(id: Int): Observable<Any> {
        return FavService.isFavArticle(id)
    }


}
