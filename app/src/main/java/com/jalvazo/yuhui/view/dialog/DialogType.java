/*
 * Dialog kinds read by DialogController.setChildView; only TITLE_MSG gets title, message and
 * button setup.
 */
package com.jalvazo.yuhui.view.dialog;

public enum DialogType {

    TITLE_MSG,
    MSG
}
