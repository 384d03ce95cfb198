/*
 * Pairs a room id with a student token, both nullable strings.
 */
package com.jalvazo.yuhui.bean.common

class TalkCloudLiveBean(
	var room_id: String?,
	var studentToken: String?
)
