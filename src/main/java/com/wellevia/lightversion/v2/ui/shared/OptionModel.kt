/*
 * Holds an option's title, nullable icon resource id, id and nullable badge value, and is
 * parcelable both through Parcelize and through Parceler's OptionModel$$Parcelable wrapper.
 */
package com.wellevia.lightversion.v2.ui.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
@Parcelize
data class OptionModel @ParcelConstructor constructor(
    override var optionTitle: String,
    override var optionIconResId: Int? = null,
    override var id: Int,
    override var badgeValue: Int? = null
) : IOptionModel, Parcelable
