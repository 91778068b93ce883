/*
 * Binds one incentive row by setting its positional background, message text and icon, and sends
 * taps to the adapter's alert callback with the incentive's alert type. The icon lookup is also
 * exposed as a static data-binding adapter for the "icon" attribute, so layouts can call it
 * directly.
 */
package com.wellevia.lightversion.v2.ui.homepage

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.IncentiveItemBinding
import com.bridelor.technicians.data.model.entities.Incentive
import com.bridelor.technicians.data.model.responses.Alert
import com.bridelor.technicians.data.model.responses.GetHomescreenResponse
import kotlin.jvm.JvmStatic

class IncentiveHolder(val view: View, val onClick: ((Alert.AlertType) -> Unit?)?) : RecyclerView.ViewHolder(view) {
    val binding = IncentiveItemBinding
        .bind(view)

    fun bind(incentive: Incentive) {
        view.setBackgroundBorder(incentive.position)

        binding.tvIncentivText.text = incentive.message
        binding.ivIcon.addIncentiveIcon(incentive.incentiveType)
        // click listener
        view.setOnClickListener {
            onClick?.invoke(incentive.alertType)
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter("icon")
        fun ImageView.addIncentiveIcon(type: GetHomescreenResponse.Incentive.IncentiveType) {

            // The when covers every IncentiveType, so adding a new type needs a new branch here.
            val ic = when(type){
                GetHomescreenResponse.Incentive.IncentiveType.NONE -> R.drawable.incentive_alert
                GetHomescreenResponse.Incentive.IncentiveType.POSITIVE -> R.drawable.incentive_positive
                GetHomescreenResponse.Incentive.IncentiveType.NEGATIVE -> R.drawable.incentive_negative
                GetHomescreenResponse.Incentive.IncentiveType.NEUTRAL -> R.drawable.incentive_negative
            }

            setImageDrawable(ContextCompat.getDrawable(context, ic))

        }
    }
}
