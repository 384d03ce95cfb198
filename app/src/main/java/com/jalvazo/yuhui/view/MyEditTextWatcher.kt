package com.jalvazo.yuhui.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * Shows the clear button while the field has text; a click on it empties the field.
 */
class MyEditTextWatcher(private val editText: EditText, private val clearButton: View) : TextWatcher {

    init {
        clearButton.visibility = if (editText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        clearButton.setOnClickListener { editText.setText("") }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        clearButton.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
