/*
 * Shows a bottom sheet with an optional title, an optional message and up to two buttons, all read
 * from the bundle that newInstance fills. A tap on either button reports its index, 0 or 1, to the
 * DialogListener given to the constructor and then dismisses the sheet. The listener lives only in
 * the constructor, so the bundle stores whether one was given.
 */
package com.wellevia.lightversion.v2.ui.shared.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.databinding.FragmentBottomSheetMessageDialogBinding
import com.wellevia.lightversion.ui.common.BaseBottomSheetFragment
import com.bridelor.technicians.domain.BundleKeys

class BottomSheetMessageDialog(val dialogListener: DialogListener? = null) : BaseBottomSheetFragment<Void>() {

  lateinit var bindings: FragmentBottomSheetMessageDialogBinding

  companion object {

    fun newInstance(
      title: String? = null,
      message: String,
      buttons: ArrayList<String>,
      dialogListener: DialogListener? = null,
      listener: BaseBottomSheetFragment.Listener? = null,
      cancelOnClickOutside: Boolean = true
    ): BottomSheetMessageDialog {
      return BottomSheetMessageDialog(dialogListener).apply {
        this.listener = listener
        arguments = Bundle().apply {
          putString("TITLE", title)
          putString("MESSAGE", message)
          putStringArrayList("BUTTONS", buttons)
          putBoolean("CANCEL_CLICK_OUTSIDE", cancelOnClickOutside)
          // The listener cannot go into a Bundle, so this flag is what onViewCreated checks when
          // the sheet is rebuilt without it.
          putBoolean("HAS_DIALOG_LISTENER", dialogListener != null)
        }
      }
    }
  }

  /**
   * Read lazily on first access, which happens in onViewCreated after the arguments are in place.
   */
  private val title: String? by lazy { arguments?.getString(BundleKeys.TITLE.toString()) }
  private val message: String? by lazy { arguments?.getString(BundleKeys.MESSAGE.toString()) }
  private val buttons: ArrayList<String>? by lazy { arguments?.getStringArrayList(BundleKeys.BUTTONS.toString()) }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    bindings = FragmentBottomSheetMessageDialogBinding.inflate(inflater, container, false)
    return bindings.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Rebuilt by the system, the sheet has lost the listener it was given: it closes rather than take taps that report nothing.
    if (dialogListener == null && arguments?.getBoolean("HAS_DIALOG_LISTENER") == true) return dismiss()

    // An empty or null title hides the view instead of leaving a blank gap.
    if (!title.isNullOrEmpty()) {
      bindings.tvTitle.visibility = View.VISIBLE
      bindings.tvTitle.text = title
    } else bindings.tvTitle.visibility = View.GONE

    bindings.tvMessage.text = message
    bindings.tvMessage.visibility = if (!message.isNullOrEmpty()) View.VISIBLE else View.GONE

    // Both buttons start hidden, so only non-blank entries at positions 0 and 1 appear and any
    // further entries are ignored. For example, ["", "Ok"] shows only the second button, which
    // still reports index 1.
    bindings.firstButton.visibility = View.GONE
    bindings.secondButton.visibility = View.GONE

    buttons?.forEachIndexed { index, button ->
      if (index == 0 && button.isNotBlank()) {
        bindings.firstButton.visibility = View.VISIBLE
        bindings.firstButton.text = button
      }
      if (index == 1 && button.isNotBlank()) {
        bindings.secondButton.visibility = View.VISIBLE
        bindings.secondButton.text = button
      }
    }

    // The listener is called before dismiss. When no listener was given, the tap only closes the
    // sheet.
    bindings.firstButton.setOnClickListener {
      dialogListener?.onButtonClicked(0)
      dismiss()
    }

    bindings.secondButton.setOnClickListener {
      dialogListener?.onButtonClicked(1)
      dismiss()
    }
  }

  /**
   * The index matches the position in the buttons list passed to newInstance.
   */
  interface DialogListener {
    fun onButtonClicked(index: Int)
  }
}
