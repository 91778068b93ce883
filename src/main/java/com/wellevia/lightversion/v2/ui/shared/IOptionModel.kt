/*
 * Contract for a parcelable menu option: identifier, title, optional icon and badge count.
 */
package com.wellevia.lightversion.v2.ui.shared

import android.os.Parcelable

interface IOptionModel: Parcelable {
    var id: Int
    var optionTitle: String
    var optionIconResId: Int?
    var badgeValue: Int?
}
