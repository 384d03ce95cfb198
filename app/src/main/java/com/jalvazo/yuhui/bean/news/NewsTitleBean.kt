package com.jalvazo.yuhui.bean.news

/**
 * 新闻标题列表
 */
class NewsTitleBean
