/*
 * Shows a static payment schedule screen that maps the day a job is completed to the day payment
 * arrives, built entirely in Jetpack Compose with no XML layout. The fragment returns a
 * ComposeView whose content is wrapped in PulsTheme and drawn by the View composable. View stacks
 * a back-button header, a column-header row and three schedule rows. The rows use the
 * DescriptionText and VerticalDivider helpers to form a two-column table.
 */
package com.wellevia.lightversion.v2.ui.techresources

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsTheme

class PaymentScheduleFragment : BaseFragment(){
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).also { compose ->
            compose.setContent {
                // The back callback is remembered with the fragment as its key, so recompositions
                // reuse the same lambda. Because it calls activity?.onBackPressed(), a tap does
                // nothing while the fragment is detached.
                PulsTheme {
                    View(remember(this@PaymentScheduleFragment) { { activity?.onBackPressed() } })
                }
            }
            // This runs after setContent, on the same ComposeView that onCreateView returns.
            actionsDuringViewCreation(compose)
        }
    
    /**
     * With the default null callback, the back icon still accepts taps but invokes nothing.
     */
    @Composable
    fun View(onBackPressed: (() -> Unit)? = null) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_actionbar_back_btn),
                    contentDescription = "",
                    modifier = Modifier.clickable(onClick = remember(onBackPressed) { { onBackPressed?.invoke() } })
                )
                Text(
                    text = "Payment Schedule",
                    modifier = Modifier.weight(1f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    color = PulsColors.smokingBlue,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.height(33.dp))
            // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height. This
            // lets the divider's fillMaxHeight match the taller of the two texts. Without it, the
            // divider would try to take all the height available to the row.
            Row(modifier = Modifier.height(IntrinsicSize.Min), verticalAlignment = Alignment.CenterVertically) {
                DescriptionText("Day the job is completed", color = Color(0xFF004D9E))
                VerticalDivider()
                DescriptionText("Day you will see payment in your account", color = Color(0xFF004D9E))
            }
            // This 1dp full-width line appears only under the column headers. The schedule rows
            // below it have no separator between them.
            Box(modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(color = Color(0xFFE5E5EA)))
            // Each row pairs a completion day range in the left column with its payout day in the
            // right. The two columns use different text colors.
            Row(modifier = Modifier.height(IntrinsicSize.Min), verticalAlignment = Alignment.CenterVertically){
                DescriptionText("Monday - Tuesday", color = PulsColors.smokingBlue)
                VerticalDivider()
                DescriptionText("Thursday of the Same Week", color = Color(0xFF33AD64))
            }
            Row(modifier = Modifier.height(IntrinsicSize.Min), verticalAlignment = Alignment.CenterVertically){
                DescriptionText("Wednesday - Thursday", color = PulsColors.smokingBlue)
                VerticalDivider()
                DescriptionText("Monday of the Following Week", color = Color(0xFF33AD64))
            }
            Row(modifier = Modifier.height(IntrinsicSize.Min), verticalAlignment = Alignment.CenterVertically){
                DescriptionText("Friday - Sunday", color = PulsColors.smokingBlue)
                VerticalDivider()
                DescriptionText("Thursday of the Following Week", color = Color(0xFF33AD64))
            }
        }
    }
    
    @Composable
    fun RowScope.DescriptionText(text:String,color:Color){
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 7.dp)
                .weight(1f),
            color = color,
        )
    }
    
    @Composable
    fun VerticalDivider(){
        Box(modifier = Modifier
            .width(1.dp)
            .fillMaxHeight()
            .background(color = Color(0xFFE5E5EA)))
    }
}
