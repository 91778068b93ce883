/*
 * Bottom sheet that lists options in a RecyclerView and forwards a tapped option's adapter
 * position to a listener. The close button dismisses it. newInstance puts the options into the
 * arguments bundle as a Parceler wrapper, so they survive recreation. The listener is set only as
 * a field.
 */
package com.wellevia.lightversion.ui.local_parts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.wellevia.lightversion.data.model.LocalPart
import com.wellevia.lightversion.databinding.FragmentOptionMenuBinding
import com.wellevia.lightversion.ui.common.BaseBottomSheetFragment
import com.wellevia.lightversion.v2.ui.shared.OptionMenuRecyclerAdapter
import com.wellevia.lightversion.v2.ui.shared.OptionModel

import org.parceler.Parcels

class AddPartBottomSheetFragment : BaseBottomSheetFragment<OptionModel>() {

    private lateinit var adapter : OptionMenuRecyclerAdapter
    lateinit var bindings: FragmentOptionMenuBinding
    private lateinit var itemClickListener: AddPartsBottomSheetClickListener

    private var localPart: LocalPart? = null

    /**
     * Unwrapped on first access in onViewCreated. It needs the arguments that newInstance puts
     * under the same OPTIONS key string.
     */
    private val options: List<OptionModel> by lazy {
        Parcels.unwrap( arguments?.getParcelable(com.bridelor.technicians.domain.BundleKeys.OPTIONS.toString()) )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // bindings is assigned only here, so it must not be used before onCreateView runs.
        bindings = FragmentOptionMenuBinding.inflate(inflater, container, false)
        return bindings.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)

        bindings.optionItemsRecyclerView.layoutManager = layoutManager

        // itemClickListener is set only in newInstance. A sheet recreated by the system has no
        // listener, so a tap there just closes it.
        adapter = OptionMenuRecyclerAdapter( options, { pos -> if (::itemClickListener.isInitialized) itemClickListener.onClick(pos) else dismiss() })

        bindings.optionItemsRecyclerView.adapter = adapter
        // Adds a vertical divider between option rows.
        bindings.optionItemsRecyclerView.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL));

        bindings.btnOptionsClose.setOnClickListener {
            this.dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(options: List<OptionModel>, listener: AddPartsBottomSheetClickListener): AddPartBottomSheetFragment =
            AddPartBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(com.bridelor.technicians.domain.BundleKeys.OPTIONS.toString(), Parcels.wrap(options))
                }
                // The listener lives only in this field and is not part of the arguments bundle.
                itemClickListener = listener
            }
    }


}
