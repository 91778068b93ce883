/*
 * Shows an appointment's notes and lets the user write a new one, with a ViewFlipper switching
 * between the list and an edit field. Every fetch goes through loadAppointment, and screenState
 * decides what its result does: in the list state it builds the adapter and wires the action
 * button, and in the edit state it refreshes the adapter and returns to the list. addNote sends
 * the text, then reloads with the cache invalidated, passing the action button to linkButton on
 * both requests. screenState also drives the action button's click and the back handling.
 */
package com.wellevia.lightversion.v2.ui.notes

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentUserNotesBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.ui.extentions.hideKeyboard
import com.wellevia.lightversion.ui.extentions.showKeyboard
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.ErrorViewer
import com.bridelor.technicians.domain.utils.rx.LoadingButton
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton

import java.lang.ref.WeakReference

import timber.log.Timber

@Suppress("PropertyName")
class UserNotesFragment : BaseFragment() {
    private val appointmentUseCase = AppointmentUseCase()
    lateinit var bindings: FragmentUserNotesBinding

    private var appointment: Appointment? = null

    /**
     * The exception is reached only when there are no arguments at all; a bundle without the key
     * yields 0 from getInt.
     */
    private val appointmentId: Int by lazy {
        arguments?.getInt(BundleKeys.APPOINTMENT_ID.toString())
                ?: throw Exception("UserNotesFragment fragment must have a appointmentId")
    }

    /**
     * No arguments default to true, but arguments that lack the key yield false from getBoolean.
     */
    private val canAddNotes: Boolean by lazy {
        arguments?.getBoolean(BundleKeys.CAN_ADD.toString()) ?: true
    }

    /**
     * Read by loadAppointment's result, the action button and back handling; only
     * setCreateNoteState and setUserNotesListState change it.
     */
    var screenState = ScreenState.USER_NOTES_LIST

    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerAdapter: UserNotesRecyclerAdapter

    enum class ScreenState {
        USER_NOTES_LIST, CREATE_THE_NOTE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindings = FragmentUserNotesBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)

        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadAppointment()
        // Hidden when adding is not allowed, so the edit state cannot be opened.
        bindings.btnActionUserNotes.isVisible = canAddNotes
    }

    /**
     * The defaults allow cached data and link no button; addNote calls this with true and the
     * action button so the new note is fetched fresh.
     */
    private fun loadAppointment(invalidateCache: Boolean = false, linkedButton: LoadingButton? = null) {
        appointmentUseCase.getAppointment(appointmentId, invalidateCache = invalidateCache)
                .compose(applySchedulers(WeakReference<DisposableManager>(this)))
                .compose(linkButton(linkedButton))
                .compose(handleError(WeakReference<ErrorViewer?>(this), "Appointment could not be loaded"))
                .subscribe({
                    appointment = it
                    // The list branch runs on a load in the list state and creates the adapter and
                    // listeners; the edit branch runs on a load in the edit state, such as
                    // addNote's reload, and reuses the existing adapter.
                    when (screenState) {
                        ScreenState.USER_NOTES_LIST -> {
                            setUpRecyclerView()
                            updateUI()
                        }
                        ScreenState.CREATE_THE_NOTE -> {
                            refreshRecyclerView()
                            toggleUI(false)
                        }
                    }
                }, {
                    Timber.e(it)
                })
    }

    private fun showInfoDialog(@StringRes title: Int, text: String) {
        val act = requireActivity()
        // No dialog is built once the activity is finishing.
        if (!act.isFinishing) {
            AlertDialog.Builder(act)
                    .setTitle(title)
                    .setMessage(text)
                    .setPositiveButton(android.R.string.ok) { _, _ -> }
                    .show()
        }
    }

    private fun updateUI() {
        bindings.userNoteEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Enables the button only for non-empty text, with null counted as empty;
            // whitespace-only text still enables it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                bindings.btnActionUserNotes.isEnabled = !(bindings.userNoteEditText.text?.isEmpty() ?: true)
            }
        })

        // One listener serves both states: in the list it opens the editor, and in the editor it
        // hides the keyboard and submits the text.
        bindings.btnActionUserNotes.setOnClickListener {
            when (screenState) {
                ScreenState.USER_NOTES_LIST -> { toggleUI(true) }

                ScreenState.CREATE_THE_NOTE -> {
                    activity?.hideKeyboard()
                    addNote(bindings.userNoteEditText.text.toString())
                }
            }
        }
    }


    private fun toggleUI(createNote: Boolean) {
        if (createNote) {
            setCreateNoteState()
        } else {
            setUserNotesListState()
        }
    }

    private fun setCreateNoteState() {
        screenState = ScreenState.CREATE_THE_NOTE
        bindings.apply {
            userNotesTitle.text = getString(R.string.new_note)
            // Chooses the page by its child view instead of a fixed index, so the order of the
            // flipper's children in the layout does not matter.
            viewFlipper.displayedChild = viewFlipper.indexOfChild(userNoteEditText)
            btnActionUserNotes.text = getString(R.string.global_button_done)
            // Repeats the text watcher's rule, since text left from an earlier edit would
            // otherwise keep the always-enabled state from the list.
            btnActionUserNotes.isEnabled = !(userNoteEditText.text?.isEmpty() ?: true)
            userNoteEditText.requestFocus()
            activity?.showKeyboard()
        }
    }

    private fun setUserNotesListState() {
        screenState = ScreenState.USER_NOTES_LIST
        bindings.apply {
            userNotesTitle.text = getString(R.string.notes)
            viewFlipper.displayedChild = viewFlipper.indexOfChild(userNotesRecyclerView)
            btnActionUserNotes.text = getString(R.string.add_note)
            // Always enabled here, because in the list the button only opens the editor.
            btnActionUserNotes.isEnabled = true
            activity?.hideKeyboard()
        }
    }

    //region: Add Note

    private fun addNote(comments: String) {
        // The cast below requires the layout's action button to be a LoadingButton; otherwise it
        // throws ClassCastException.
        AppointmentUseCase().addAppointmentNote(appointmentId, comments)
                .compose(applySchedulers(WeakReference<DisposableManager>(this)))
                .compose(handleError(WeakReference<ErrorViewer?>(this), "Error while adding note"))
                .compose(linkButton(bindings.btnActionUserNotes as LoadingButton))
                .subscribe({
                    // Clearing before the reload leaves the editor empty next time; the reload's
                    // edit-state branch then switches back to the list.
                    bindings.userNoteEditText.setText("")
                    loadAppointment(true, bindings.btnActionUserNotes as LoadingButton)
                }, {
                    Timber.e(it)
                    // Falls back to toString when the throwable has no localized message.
                    showInfoDialog(R.string.error, it.localizedMessage ?: it.toString())
                })
    }
    //endregion

    //region: User Notes List

    private fun setUpRecyclerView() {
        recyclerView = bindings.userNotesRecyclerView
        // Throws IllegalArgumentException if the appointment or its notes are null.
        val notes = requireNotNull(appointment?.notes)
        // The adapter gets a mutable copy reversed in place, so notes [A, B, C] display as C, B, A
        // while the appointment's own list is not reordered.
        recyclerAdapter = UserNotesRecyclerAdapter(notes.toMutableList())
        recyclerAdapter.notes.reverse()
        // Each call adds another divider decoration to the same RecyclerView.
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = recyclerAdapter
    }

    private fun refreshRecyclerView() {
        // Requires setUpRecyclerView to have run first, because recyclerAdapter is lateinit; a
        // null appointment or notes throws NullPointerException.
        recyclerAdapter.notes = appointment?.notes!!.toMutableList()
        recyclerAdapter.notes.reverse()
        // Whole-list refresh, since the list is rebuilt and reversed from scratch.
        recyclerAdapter.notifyDataSetChanged()
    }

    override fun onBackButtonPressed(): Boolean {
        when (screenState) {
            ScreenState.USER_NOTES_LIST -> { (activity as? UserNotesActivity)?.finish() }
            ScreenState.CREATE_THE_NOTE -> { toggleUI(false) }
        }
        // Reports the press as handled in both states.
        return true
    }


    companion object {
        @JvmStatic
        fun newInstance(arguments: Bundle?) = UserNotesFragment().apply {
            // The activity's extras become the arguments, carrying the appointment id and CAN_ADD
            // flag that the lazy properties read.
            this.arguments = arguments
        }
    }
}
