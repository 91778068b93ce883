package com.wellevia.lightversion.v2.ui.shared

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.lang.ref.WeakReference

/**
 * TextWatcher that enforces a fixed prefix on EditText text.
 *
 * @param input WeakReference to the EditText widget to watch
 * @param prefix The fixed prefix string that must be present in the text
 */
class PrefixTextWatcher(val input: WeakReference<EditText>, val prefix: String) : TextWatcher {
    /**
     * The listener is removed while rewriting, because setText would otherwise re-enter this
     * method.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val editText = input.get()
        if (editText != null) {
            editText.removeTextChangedListener(this)
            // Every occurrence of the prefix is stripped and one copy is re-added. For prefix
            // "+1", typing "5" gives "+15".
            val current = s.toString()
            // A deletion inside the prefix leaves a partial prefix; it is dropped before re-adding.
            val updatedNumbers = if (count == 0 && start < prefix.length && !current.startsWith(prefix)) {
                current.substring(minOf(current.length, maxOf(start, prefix.length - before))).replace(prefix, "")
            } else {
                current.replace(prefix, "")
            }
            // A blank remainder clears the field, so the prefix never stands alone.
            if (!updatedNumbers.isNullOrBlank()) {
                editText.setText("$prefix$updatedNumbers")
            } else {
                editText.setText("")
            }
            // The cursor moves to the end after each rewrite.
            editText.setSelection(editText.text.length)
            editText.addTextChangedListener(this)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun afterTextChanged(s: Editable?) {
        // No-op
    }
}
