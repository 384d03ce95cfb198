package com.jalvazo.yuhui.view

/** The address editor's name for [MyEditTextWatcher]: the same clear-button watcher. */
typealias ClearEditTextWatcher = MyEditTextWatcher
