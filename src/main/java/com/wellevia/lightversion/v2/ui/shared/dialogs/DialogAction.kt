/*
 * Describes a dialog button: its label, whether it is positive or negative, and an optional
 * Observable for its action.
 */
package com.wellevia.lightversion.v2.ui.shared.dialogs

import io.reactivex.rxjava3.core.Observable

class DialogAction(
  val title: String,
  val type: Type = Type.POSITIVE,
  val action: Observable<Any>? = null
) {

  enum class Type { NEGATIVE, POSITIVE }
}
