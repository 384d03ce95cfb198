/*
 * Wraps a single nullable PK user id string as a data record.
 */
package com.jalvazo.yuhui.bean.pk

data class PkYou(
        var pk_user_id: String?
)
