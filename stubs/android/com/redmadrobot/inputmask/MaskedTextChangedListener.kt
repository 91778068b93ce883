// Stand-in for the input-mask library, which no package registry here serves. A TextWatcher that
// puts the digits typed into the field into the slots of a mask such as "([000]) [000]-[0000]":
// each character in brackets is a digit slot ("9" optional, any other mandatory), the characters
// outside brackets are written between the digits. Each change is reported to the ValueListener.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.EditText

/** Callers name the listener `listener` or `valueListener`; both reach the same listener. */
class MaskedTextChangedListener(
    format: String,
    private val field: EditText,
    listener: ValueListener? = null,
    private val valueListener: ValueListener? = listener
) : TextWatcher {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String, tailPlaceholder: String)
    }

    /** One entry per mask character: a literal, or a digit slot (optional when [optional]). */
    private class Cell(val char: Char, val slot: Boolean, val optional: Boolean)

    private val cells = mutableListOf<Cell>().apply {
        var inSlot = false
        for (c in format) when {
            c == '[' -> inSlot = true
            c == ']' -> inSlot = false
            else -> add(Cell(c, inSlot, inSlot && c == '9'))
        }
    }

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val text = s.toString()
        val cursor = Selection.getSelectionEnd(s).let { if (it < 0) text.length else it }
        val digitsBeforeCursor = text.take(cursor).count { it.isDigit() }
        val digits = text.filter { it.isDigit() }

        // Literals are written only when a digit follows them, so deleting past one works.
        val formatted = StringBuilder()
        var next = 0
        var usedCells = 0
        var newCursor = 0
        var pendingLiterals = ""
        for ((index, cell) in cells.withIndex()) {
            if (next == digits.length) break
            if (!cell.slot) {
                pendingLiterals += cell.char
                continue
            }
            formatted.append(pendingLiterals).append(digits[next])
            pendingLiterals = ""
            next++
            usedCells = index + 1
            if (next <= digitsBeforeCursor) newCursor = formatted.length
        }
        val extracted = digits.take(next)
        val maskFilled = cells.drop(usedCells).none { it.slot && !it.optional }
        val tail = cells.drop(usedCells).joinToString("") { it.char.toString() }

        if (formatted.toString() != text) {
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
        }
        field.setSelection(minOf(newCursor, field.length()))
        valueListener?.onTextChanged(maskFilled, extracted, formatted.toString(), tail)
    }
}
