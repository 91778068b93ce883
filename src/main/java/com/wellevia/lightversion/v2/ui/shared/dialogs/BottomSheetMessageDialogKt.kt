/*
 * Builds a fixed warning sheet. All of its text goes in the title, and the empty message is
 * hidden. The blank first entry leaves only the second button, which reports index 1.
 */
@file:JvmName("BottomSheetMessageDialogKt")

package com.wellevia.lightversion.v2.ui.shared.dialogs

fun BottomSheetMessageDialog.Companion.navigationWarningDialog(
  dialogListener: BottomSheetMessageDialog.DialogListener?
): BottomSheetMessageDialog = newInstance(
  title = "This address is a general location for the customer. We will unmask the customers real address when the job is claimed and you select \u201con my way\u201d",
  message = "",
  buttons = arrayListOf("", "Ok, got it!"),
  dialogListener = dialogListener,
  listener = null,
  cancelOnClickOutside = true
)
