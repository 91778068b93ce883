/*
 * Opens UserNotesActivity for an appointment, with the flag argument true, and checks that the
 * notes list starts empty. The first press of the action button, made before any text is entered,
 * leaves the button disabled. After text is entered, a second press saves the note: the list gains
 * exactly one row and the button reads add_note again.
 */
package com.wellevia.lightversion.v2.ui.notes

import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric

/** Notes of an appointment: read and add. */
class UserNotesTest : AppTest() {

    @Test
    fun addedNoteIsSavedAndListed() {
        val home = signIn()
        val notes = Robolectric.buildActivity(UserNotesActivity::class.java, UserNotesActivity.startIntent(home, 5001, true)).setup().get()
        val list = notes.findViewById<RecyclerView>(R.id.userNotesRecyclerView)
        waitFor { list.adapter != null }
        assertEquals(0, list.adapter!!.itemCount)
        val action = notes.findViewById<Button>(R.id.btnActionUserNotes)
        action.performClick()
        assertFalse(action.isEnabled)
        notes.findViewById<EditText>(R.id.userNoteEditText).setText("Bring a spare gasket")
        action.performClick()
        waitFor { list.adapter!!.itemCount == 1 }
        assertEquals(notes.getString(R.string.add_note), action.text.toString())
    }
}
