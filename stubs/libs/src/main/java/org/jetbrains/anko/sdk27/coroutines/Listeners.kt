// Stand-in for Anko sdk27-coroutines (not served): listener extensions, here with plain (non-suspend) lambdas.
package org.jetbrains.anko.sdk27.coroutines

import android.view.View
import android.widget.CompoundButton

fun View.onClick(handler: (v: View?) -> Unit) = setOnClickListener { v -> handler(v) }

fun View.onLongClick(returnValue: Boolean = false, handler: (v: View?) -> Unit) =
    setOnLongClickListener { v -> handler(v); returnValue }

fun CompoundButton.onCheckedChange(handler: (buttonView: CompoundButton?, isChecked: Boolean) -> Unit) =
    setOnCheckedChangeListener { buttonView, isChecked -> handler(buttonView, isChecked) }
