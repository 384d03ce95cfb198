/*
 * Builds the collection (favourite) requests: addFav and isFav each send a GET to their own
 * endpoint with a fixed type of 1 plus the collection kind and target id as strings. Both return
 * an Observable typed through a Gson TypeToken as Any. The course, teacher and article wrappers
 * only fix the kind code, so callers pass just the id.
 */
package com.jalvazo.yuhui.http.api

import com.jalvazo.yuhui.http.HttpManager
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

/**
 * 类描述:收藏接口
 */
class FavService {
    companion object {
        const val ADD_FAV = "api/common/user/set_collection"
        const val IS_FAV = "api/common/user/is_collection"


        //    添加收藏	/api/common/user/set_collection
        fun addFav(collection: Int, collection_id: Int): Observable<Any> {
            return HttpManager.get(ADD_FAV)
                    .params("type", "1")
                    .params("collection", collection.toString())
                    .params("collection_id", collection_id.toString())
                    .execute(object : TypeToken<Any>() {}.type)
        }

        /**
         * These kind codes must match the isFav wrappers below: 2 course, 1 teacher, 3 article.
         * For example, addFavCourse(7) sends collection=2 and collection_id=7.
         */
        fun addFavCourse(collection_id: Int) = addFav(2, collection_id)
        fun addFavTeacher(collection_id: Int) = addFav(1, collection_id)
        fun addFavArticle(collection_id: Int) = addFav(3, collection_id)

        // collection为1是讲师，2为公开课，3为佛学知识
        fun isFav(collection: Int, collection_id: Int): Observable<Any> {
            return HttpManager.get(IS_FAV)
                    .params("type", "1")
                    .params("collection", collection.toString())
                    .params("collection_id", collection_id.toString())
                    .execute(object : TypeToken<Any>() {}.type)
        }

        fun isFavCourse(collection_id: Int) = isFav(2, collection_id)

        fun isFavTeacher(collection_id: Int) = isFav(1, collection_id)

        fun isFavArticle(collection_id: Int) = isFav(3, collection_id)
    }
}
