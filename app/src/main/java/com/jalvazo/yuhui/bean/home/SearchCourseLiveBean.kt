/*
 * Declares an empty class with no fields or behaviour.
 */
package com.jalvazo.yuhui.bean.home

class SearchCourseLiveBean {

}
