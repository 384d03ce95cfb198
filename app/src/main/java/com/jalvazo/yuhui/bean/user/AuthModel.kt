package com.jalvazo.yuhui.bean.user

//权限
class AuthModel(
    var id: String?,
    var access_token: String,
    var phone: String?,
    var hx_id: String?
)
