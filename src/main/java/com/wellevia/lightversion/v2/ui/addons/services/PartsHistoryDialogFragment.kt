/*
 * Shows a bottom sheet listing saved parts from PartsHistoryViewModel. Tapping a row logs an
 * analytics event, passes the part to onOptionSelected and closes the sheet, while tapping the
 * trash icon asks the view model to delete that part. The fragment hosts a ComposeView,
 * PartsHistoryView draws the title and the scrolling list, and PartsHistoryItem draws each row
 * with its two tap targets.
 */
package com.wellevia.lightversion.v2.ui.addons.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.common.BaseBottomSheetFragment
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent

/**
 * Bottom sheet of the saved parts: the part tapped goes to onOptionSelected and the sheet closes.
 */
class PartsHistoryDialogFragment : BaseBottomSheetFragment<Service?>() {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes
     * but not the fragment itself.
     */
    private val viewModel: PartsHistoryViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The UI is built in Compose inside a ComposeView created in code, so no layout is
        // inflated.
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    // onOptionSelected is nullable, so with no listener set the chosen part is
                    // discarded, yet the sheet is still dismissed.
                    PartsHistoryView(viewModel) { part ->
                        onOptionSelected?.invoke(part)
                        dismiss()
                    }
                }
            }
        }
    }
}

@Composable
fun PartsHistoryView(
    viewModel: PartsHistoryViewModel,
    onPartClicked: (part: Service) -> Unit
) {
    // The height is fixed at 300dp, so once the title and the 20dp padding take their space, rows
    // beyond what fits scroll inside the LazyColumn. Only the top corners are rounded so the sheet
    // sits flush with the bottom edge.
    Column(
        modifier = Modifier
            .height(300.dp)
            .fillMaxWidth()
            .background(
                Color.White,
                RoundedCornerShape(
                    topStart = 10.dp,
                    topEnd = 10.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Your saved parts",
            Modifier.fillMaxWidth(),
            color = PulsColors.smokingBlue,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            fontSize = 16.sp
        )
        LazyColumn {
            // With an empty list only the title is shown.
            items(viewModel.partsHistory) { item ->
                PartsHistoryItem(viewModel, item) { part ->
                    analyticsLogEvent(AnalyticsEvent.SAVED_PART_SELECTED)
                    // The event is logged before the callback runs, because the callback dismisses
                    // the sheet.
                    onPartClicked(part)
                }
            }
        }
    }
}

@Composable
fun PartsHistoryItem(
    viewModel: PartsHistoryViewModel,
    part: Service,
    onClick: (part: Service) -> Unit
) {
    // The whole 50dp row is clickable, but the icon has its own clickable, so a tap on the icon is
    // consumed by the delete handler and does not select the row.
    Row(modifier = Modifier
        .height(50.dp)
        .clickable {
            onClick(part)
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null partTitle shows an empty label, and weight(1f) gives the text all remaining width
        // so the icon stays at the row's end.
        Text(
            text = part.partTitle?: "",
            modifier = Modifier.weight(1f)
        )
        Image(
            painter = painterResource(R.drawable.ic_trash_can), "",
            modifier = Modifier
                .fillMaxHeight()
                .padding(5.dp)
                .clickable {
                    // Deleting does not call onClick, so the sheet stays open after a part is
                    // removed.
                    viewModel.deleteSavedPart(part)
                })
    }
}
