/*
 * Callback that receives the adapter position of the option tapped in AddPartBottomSheetFragment.
 */
package com.wellevia.lightversion.ui.local_parts

interface AddPartsBottomSheetClickListener {

    fun onClick(pos : Int)

}
