package com.jalvazo.yuhui.bean.course

/**
 * One class time of a course (MyCourseData.class_time); the app reads no field of it.
 */
class ClassTime
