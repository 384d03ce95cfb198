/*
 * Runs a PK setup flow through dialogs and passes the chosen values to the caller's onPk callback.
 * A logged-in user goes straight to SelectPkDialog. Otherwise PkInputDialog opens first, and its
 * pkUserId is forwarded once SelectPkDialog reports a choice.
 */
package com.jalvazo.yuhui.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.view.PkInputDialog
import com.jalvazo.yuhui.view.SelectPkDialog

/**
 * Description: <显示PK输入框><br>
 */
fun showPkInputDialog(lifecycleOwner: LifecycleOwner,
                      activity: AppCompatActivity,
                      type_id: Int?,
                      onPk: (String?, String?, String?, String?) -> Unit) {
    if (UserInfoSp.instance.isLogin()) {
        val pkdialog = SelectPkDialog()
        pkdialog.show(activity.supportFragmentManager, "pkdialog")
        pkdialog.setOnSelectPkDialogListenner { type, loseType ->
            pkdialog.dismiss()
            // The fourth argument is null on this path. Only the input-dialog path supplies
            // pkUserId.
            onPk(type_id?.toString(), type?.toString(), loseType?.toString(), null)
        }
    } else {
        val inputDialog = PkInputDialog.newInstance()
        inputDialog.show(activity.supportFragmentManager, "pkInputDialog")
        // The first three values from the input dialog are ignored; only pkUserId is kept.
        inputDialog.setOnPkInputDialogListenner { _, _, _, pkUserId ->
            val pkdialog = SelectPkDialog()
            pkdialog.show(activity.supportFragmentManager, "pkdialog")
            pkdialog.setOnSelectPkDialogListenner { type, loseType ->
                inputDialog.dismiss()
                // The input dialog stays open behind the selection dialog until a choice arrives,
                // then both close before onPk runs.
                pkdialog.dismiss()
                onPk(type_id?.toString(), type?.toString(), loseType?.toString(), pkUserId)
            }
        }
    }
}
