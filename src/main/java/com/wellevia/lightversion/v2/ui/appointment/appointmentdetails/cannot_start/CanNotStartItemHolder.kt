/*
 * Binds one CanNotStartReason into a "can not start" row. The reason id picks the icon, title and
 * instruction text, and for two ids the isNear flag swaps in a wrong-location instruction. A
 * non-null title on the reason then replaces the built-in title. Last, isActive chooses the row
 * background and whether the instruction is visible.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ItemCanNotStartBinding
import com.wellevia.lightversion.v2.extensions.showIf
import com.bridelor.technicians.data.model.constants.AppointmentCancelReason
import com.bridelor.technicians.data.model.entities.CanNotStartReason

class CanNotStartItemHolder(v: View) : RecyclerView.ViewHolder(v) {

    /**
     * Bound once per holder; bindItem rewrites these views on every call because RecyclerView
     * reuses holders for different reasons.
     */
    private var binding: ItemCanNotStartBinding = ItemCanNotStartBinding.bind(v)

    fun bindItem(reason: CanNotStartReason) {
        // Cleared first so that an id matching none of the branches leaves no instruction from a
        // previously bound reason; that blank text then keeps the instruction hidden in the active
        // case below.
        binding.canNotStartInstruct.text = ""
        //Adding the left image and texts
    if(reason.id == AppointmentCancelReason.CUSTOMER_IS_NOT_HERE.value){
        binding.canNotStartImageView.setImageDrawable(binding.root.resources
            .getDrawable(R.drawable.ic_can_not_start_no_show,null))
        binding.canNotStartItemTitle.text = binding.root.resources.getText(R.string.can_not_start_is_not_here)
        // When isNear is false, the wrong-location instruction is shown instead of the not-here
        // instruction.
        if(reason.isNear){
                binding.canNotStartInstruct.text = binding.root.resources.getText(R.string.can_not_start_is_not_here_instruct)
            }else{
                binding.canNotStartInstruct.text = binding.root.resources.getText(R.string.can_not_start_wrong_location_instruct)
            }
    }else if(reason.id==AppointmentCancelReason.JOB_IS_REFUSED_BY_CUSTOMER.value){
        binding.canNotStartImageView.setImageDrawable(binding.root.resources
            .getDrawable(R.drawable.ic_can_not_start_refused,null))
        binding.canNotStartItemTitle.text = binding.root.resources.getText(R.string.can_not_start_refused)
        binding.canNotStartInstruct.text = binding.root.resources.getText(R.string.can_not_start_refused_instruct)
        // Same isNear rule as the not-here branch; whatever the line above set is replaced here
        // either way.
        if(reason.isNear){
                binding.canNotStartInstruct.text = binding.root.resources.getText(R.string.can_not_start_refused_instruct)
            }else{
                binding.canNotStartInstruct.text = binding.root.resources.getText(R.string.can_not_start_wrong_location_instruct)
            }
    }else if(reason.id==AppointmentCancelReason.OTHER_ISSUE.value){
        binding.canNotStartImageView.setImageDrawable(binding.root.resources
            .getDrawable(R.drawable.ic_can_not_start_other_issues,null))
        binding.canNotStartItemTitle.text = binding.root.resources.getText(R.string.can_not_start_other_issue)
        binding.canNotStartInstruct.text = binding.root.resources.getText(R.string.can_not_start_other_issue_instruct)
    }else if(reason.id==AppointmentCancelReason.CUSTOMER_UNSATISFIED.value){
        binding.canNotStartImageView.setImageDrawable(binding.root.resources
            .getDrawable(R.drawable.ic_can_not_start_unsatisfied,null))
        binding.canNotStartItemTitle.text = binding.root.resources.getText(R.string.can_not_start_unsatisfied)
        binding.canNotStartInstruct.text = binding.root.resources.getText(R.string.can_not_start_unsatisfied_instruct)
    }else if(reason.id == AppointmentCancelReason.JOB_IS_DONE_NO_PAYMENT.value){
        binding.canNotStartImageView.setImageDrawable(binding.root.resources
            .getDrawable(R.drawable.ic_can_not_start_no_payment,null))
        binding.canNotStartItemTitle.text = binding.root.resources.getText(R.string.can_not_start_no_payment)
        binding.canNotStartInstruct.text = binding.root.resources.getText(R.string.can_not_start_no_payment_instruct)
    }
    // Checked after every id branch, so a non-null reason title overrides the built-in title even
    // for a known id.
    if(reason.title!=null){
        binding.canNotStartItemTitle.text = reason.title
    }
        // Active row: blue-bordered background, and the instruction's visibility comes from showIf
        // on whether the text is non-blank. Inactive row: the instruction is GONE even if text was
        // set, for example OTHER_ISSUE while unselected.
        if(reason.isActive){
            binding.canNotStartInstruct.showIf{
                binding.canNotStartInstruct.text.isNotBlank()
            }
            binding.root.background = binding.root.resources
                .getDrawable(R.drawable.big_grey_button_with_blue_border,null)
        }else{
            binding.canNotStartInstruct.visibility = View.GONE
            binding.root.background = binding.root.resources.
            getDrawable(R.drawable.big_white_with_grey_border_button,null)
        }
    }
}
