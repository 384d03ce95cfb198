/*
 * Empty class with no fields, which NewsDetailBean uses for down_articale.
 */
package com.jalvazo.yuhui.bean.news

class DownArticale
