/*
 * Pairs the course results with the teacher results of one search.
 */
package com.jalvazo.yuhui.bean.home

class HomeSearchBean(var data10: List<HomeCourseBean>, var data20: List<HomeTeacherBean>) {

}
