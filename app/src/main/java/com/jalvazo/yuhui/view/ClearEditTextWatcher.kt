package com.jalvazo.yuhui.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * Shows the clear icon while the field has text; a click on it empties the field.
 */
class ClearEditTextWatcher(private val editText: EditText, private val clearIcon: View) : TextWatcher {

    init {
        clearIcon.visibility = if (editText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        clearIcon.setOnClickListener { editText.setText("") }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        clearIcon.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
