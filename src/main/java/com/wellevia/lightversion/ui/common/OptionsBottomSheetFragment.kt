/*
 * Shows a titled bottom sheet with one row per option and reports the tapped row to delegate.
 * newInstance stores the title and options in the arguments Bundle, with the options wrapped by
 * Parceler. The fragment reads them back lazily when the view is built, so it must be created
 * through newInstance or given the same argument keys. Selecting a row or Cancel dismisses the
 * sheet.
 */
package com.wellevia.lightversion.ui.common

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.wellevia.lightversion.databinding.BottomSheetOptionBinding
import com.wellevia.lightversion.databinding.FragmentOptionsBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.parceler.Parcel
import org.parceler.ParcelConstructor
import org.parceler.Parcels

class OptionsBottomSheetFragment : BottomSheetDialogFragment() {
    interface Listener {
        fun optionSelected(index: Int, option: Option)
    }

    private val title: String? by lazy { arguments?.getString(EXTRA_TITLE) }
    /**
     * Restores the list wrapped by newInstance through Parceler, read on first access in
     * onViewCreated.
     */
    private val options: List<Option> by lazy { Parcels.unwrap(arguments?.getParcelable<Parcelable>(EXTRA_ITEMS)) }
    lateinit var bindings: FragmentOptionsBottomSheetBinding
    var delegate: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindings = FragmentOptionsBottomSheetBinding.inflate(inflater, container, false)

        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindings.tvTitle.text = title

        // Removes any children already in the container so that only the option rows added below
        // remain.
        bindings.optionsContainer.removeAllViews()
        val inflater = LayoutInflater.from(context)
        for ((i, option) in options.withIndex()) {
            val binding = BottomSheetOptionBinding.inflate(inflater)

            binding.tvTitle.text = option.title
            binding.ivIcon.setImageResource(option.iconRes)

            bindings.optionsContainer.addView(binding.root)

            // The captured index and option are passed before dismiss; with no delegate, the tap
            // only closes the sheet.
            binding.root.setOnClickListener {
                delegate?.optionSelected(i, option)
                dismiss()
            }
        }

        bindings.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    @Parcel
    data class Option @ParcelConstructor constructor(
        val id: Int,
        val title: String,
        @DrawableRes
        val iconRes: Int,
        val correspondingState: String
    )

    companion object {
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_ITEMS = "EXTRA_ITEMS"

        fun newInstance(title: String, options: List<Option>): OptionsBottomSheetFragment {
            val args = Bundle().also {
                it.putString(EXTRA_TITLE, title)
                it.putParcelable(EXTRA_ITEMS, Parcels.wrap(options))
            }

            return OptionsBottomSheetFragment().apply {
                arguments = args
            }
        }
    }
}
