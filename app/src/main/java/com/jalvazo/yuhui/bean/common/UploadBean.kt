package com.jalvazo.yuhui.bean.common

/**
 * Answer of a file upload: the address of the stored file.
 */
class UploadBean {
    var url: String = ""
}
