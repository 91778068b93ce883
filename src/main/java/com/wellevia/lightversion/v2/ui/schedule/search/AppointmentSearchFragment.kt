/*
 * Runs the appointment search screen. The fragment builds a Compose tree, passes the view model's
 * filtered results into a RecyclerView adapter, and supplies callbacks for the native date pickers
 * and the one-time filters tutorial. AppointmentSearchView reads view-model state to draw the
 * header, the search-by row, the date range and the search field, and keeps the filters in a
 * bottom sheet that the filter icon opens and closes. A date chosen in DatePickerDialog goes
 * through pickDate back into searchStartDate or searchEndDate. Below the header, isLoading and
 * emptyResults decide whether the screen shows a loading animation, a no-results message or the
 * results list.
 */
package com.wellevia.lightversion.v2.ui.schedule.search

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.ui.walkthrough.WalkthroughFragment
import com.wellevia.lightversion.v2.extensions.toMills
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import java.time.LocalDate
import android.graphics.Rect
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.membership.coloredShadow
import com.wellevia.lightversion.v2.ui.util.MarginItemDecorator2
import com.bridelor.technicians.data.model.entities.AppWalkthroughStep
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase
import kotlinx.coroutines.launch

class AppointmentSearchFragment: BaseFragment() {
    private val viewModel : AppointmentSearchViewModel by viewModels()
    /**
     * The adapter is created with the fragment rather than with its view, so the same instance is
     * given to the composable, fed by the observer in onViewCreated, and reused by any
     * RecyclerView the composable builds. Tapping a result opens the appointment flow for that
     * appointment's id, with overrideBackPress set to false.
     */
    private val searchResultsAdapter = SearchResultsRecyclerViewAdapter { appointment ->
        AppointmentFlowActivity.start(
            baseActivity,
            appointment.id,
            overrideBackPress = false,
        )
    }
    /**
     * Built lazily, so the walkthrough fragment exists only once the filters tutorial is first
     * shown.
     */
    val walkthroughFragment: WalkthroughFragment by lazy {
        WalkthroughFragment.newInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole UI is a ComposeView created with the fragment's context. Every user action the
        // composable cannot handle by itself reaches the fragment through the lambdas passed
        // below.
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    AppointmentSearchView(
                        viewModel,
                        searchResultsAdapter,
                        onDateRangeClicked = { date, callback ->
                            pickDate(date) { callback(it) }
                        },
                        onClose = { activity?.finish() },
                        showFiltersTutorial = {
                            if (!SharedPrefsRepository.getAppointmentSearchFiltersTutorialShown()) {
                                // This lambda runs from the filter button's onGloballyPositioned,
                                // which can fire on every layout pass. Checking the stored flag
                                // first and setting it right after showing means the tutorial
                                // appears at most once while the flag stays true.
                                walkthroughFragment.show(childFragmentManager, "appointmentSearchFiltersTutorial")
                                SharedPrefsRepository.setAppointmentSearchFiltersTutorialShown(true)
                            }
                        },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties the subscription to the view, so it ends when the
        // view is destroyed. Each emitted list is handed to the shared adapter.
        viewModel.filteredAppointments.observe(viewLifecycleOwner) {
            searchResultsAdapter.submitList(it)
        }
    }

    private fun pickDate(selectedDate: LocalDate, onDateSelected: (LocalDate) -> Unit) {
        // DatePickerDialog counts months from 0 while LocalDate counts from 1, so the month is
        // shifted down on the way in and back up in the listener. For example, 15 March gives
        // monthValue 3, so the picker opens on month 2; when the user confirms, month 2 becomes
        // LocalDate.of(year, 3, 15).
        val dpd = DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            val date = LocalDate.of(year, month + 1, dayOfMonth)
            // The listener fires only when the user confirms a date, so cancelling the dialog
            // leaves the range unchanged.
            onDateSelected(date)
        }, selectedDate.year, selectedDate.monthValue - 1, selectedDate.dayOfMonth)

        // Restrict the picker to the allowed search range
        dpd.datePicker.minDate = viewModel.minSearchDate.toMills()
        // The bounds follow the allowed search range only, so either end of the current range
        // can move earlier or later within it.
        dpd.datePicker.maxDate = viewModel.maxSearchDate.toMills()

        dpd.show()
    }

    /**
     * The name under which analytics records this screen.
     */
    override fun getAnalyticsScreenName(): String {
        return "APPOINTMENTS_SEARCH_SCREEN_OPEN"
    }

    companion object {
        /**
         * Arguments are set to an empty Bundle, so the fragment has an arguments object but no
         * values in it.
         */
        fun newInstance(): AppointmentSearchFragment {
            val args = Bundle()

            val fragment = AppointmentSearchFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/**
 * Lays out the search screen inside a BottomSheetScaffold. The filters sit in the sheet, and the
 * header, search controls and results sit in the main content. The composable keeps no search
 * state of its own: every value comes from viewModel, and user edits are written back to viewModel
 * or passed to the given callbacks.
 */
@Composable
private fun AppointmentSearchView(
    viewModel: AppointmentSearchViewModel,
    searchResultsAdapter: SearchResultsRecyclerViewAdapter,
    onDateRangeClicked: (closestDate: LocalDate, onDateSelected: (LocalDate) -> Unit) -> Unit,
    onClose: () -> Unit,
    showFiltersTutorial: () -> Unit
) {
    // The bottom sheet state needs the current density to convert sizes, and it starts collapsed.
    val density = LocalDensity.current
    val scaffoldState =
        rememberBottomSheetScaffoldState(bottomSheetState = BottomSheetState(BottomSheetValue.Collapsed, density))
    // Expanding and collapsing the sheet are suspend calls, so the click handlers launch them in
    // this composition-bound scope.
    val scope = rememberCoroutineScope()

    // The searching animation is loaded from the app's assets, and its value stays null until
    // parsing finishes.
    val source = rememberLottieComposition(LottieCompositionSpec.Asset("searching_animation.json"))

    // With sheetPeekHeight at 0 the collapsed sheet is fully hidden. The transparent sheet
    // background lets the Box's rounded, shadowed grey shape show as the sheet's visible edge.
    BottomSheetScaffold(sheetContent = {
        Box(modifier = Modifier
            .fillMaxWidth()
            .shadow(10.dp)
            .background(
                color = Color(0xFFEFEFEF), shape = RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp
                )
            )
            .padding(top = 12.dp)) {
            // The trailing lambda given to FiltersView collapses the sheet.
            FiltersView(viewModel = viewModel) {
                scope.launch {
                    scaffoldState.bottomSheetState.collapse()
                }
            }
        }
    },
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        sheetBackgroundColor = Color.Transparent,
        sheetPeekHeight = 0.dp,
        content = {

            val tagsTextStyle = TextStyle(
                color = PulsColors.smokingBlue,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            Column(modifier = Modifier.fillMaxSize()) {
                // The header block holds the title bar, the search-by row, the date range and the
                // search field, all on a white background with a coloured shadow.
                Column(modifier = Modifier
                    .coloredShadow(Color.Black)
                    .background(color = Color.White)
                    .padding(horizontal = 12.dp)) {
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The close icon calls onClose, which the fragment maps to finishing its
                        // activity.
                        Image(
                            painter = painterResource(id = R.drawable.ic_black_x),
                            contentDescription = "",
                            modifier = Modifier.clickable { onClose() })
                        // With weight(2f) the title takes the width left over by the close and
                        // filter icons.
                        Text(
                            text = "Search Appointment",
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(2f),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            color = PulsColors.smokingBlue
                        )

                        // The filter icon, with its sheet toggle and its walkthrough hook, exists
                        // only while filterButtonVisible is true.
                        if (viewModel.filterButtonVisible) {
                            Image(painter = painterResource(id = R.drawable.ic_filter),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(43.dp)
                                    .padding(10.dp)
                                    .clickable {
                                        scope.launch {
                                            // Each tap toggles the sheet: it expands when
                                            // collapsed and collapses otherwise.
                                            if (scaffoldState.bottomSheetState.isCollapsed)
                                                scaffoldState.bottomSheetState.expand()
                                            else
                                                scaffoldState.bottomSheetState.collapse()
                                        }
                                    }
                                    .onGloballyPositioned { layoutCoordinates ->
                                        // highlight the filter button in the walkthrough
                                        WalkthroughUseCase.currentStep
                                            .postValue(AppWalkthroughStep
                                                .SEARCH_APPOINTMENT_FILTERS.apply {
                                                    // The highlight rectangle is built from the icon's
                                                    // window position and pixel size, with fractions
                                                    // truncated. For example, at (300.7, 40.2) with a
                                                    // size of 129×129 it becomes Rect(300, 40, 429,
                                                    // 169). The rectangle is written onto the
                                                    // SEARCH_APPOINTMENT_FILTERS step itself, and that
                                                    // same step is posted to
                                                    // WalkthroughUseCase.currentStep on every position
                                                    // change.
                                                    highlitedViewPosition = Rect(
                                                        layoutCoordinates.positionInWindow().x.toInt(),
                                                        layoutCoordinates.positionInWindow().y.toInt(),
                                                        layoutCoordinates.positionInWindow().x.toInt() + layoutCoordinates.size.width,
                                                        layoutCoordinates.positionInWindow().y.toInt() + layoutCoordinates.size.height
                                                    )
                                                })

                                        // The tutorial request comes after the position is posted,
                                        // so the walkthrough already has the current rectangle.
                                        // The fragment's flag check keeps the repeated calls from
                                        // showing it more than once.
                                        showFiltersTutorial()

                                    },
                                colorFilter =
                                viewModel.filterButtonTintColor?.let {
                                    ColorFilter.tint(
                                        it
                                    )
                                })
                        }
                    }

                    Row(verticalAlignment = Alignment.Top) {

                        Text(
                            text = "Search by:",
                            modifier = Modifier.padding(top = 8.dp),
                            style = tagsTextStyle
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        AppointmentSearchViews(viewModel)
                    }

                    Spacer(modifier = Modifier.height(17.dp))

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = "Range:",
                            style = tagsTextStyle
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        // Shows the range start in the view model's date format. Tapping it opens
                        // the picker on the current start date and stores the confirmed date back
                        // into searchStartDate.
                        TextTagView(text = viewModel.searchStartDate.format(viewModel.dateFormat)) {
                            onDateRangeClicked(viewModel.searchStartDate) {
                                viewModel.searchStartDate = it
                            }
                        }
                        Text(
                            text = "-",
                            modifier = Modifier.padding(horizontal = 10.dp),
                            style = tagsTextStyle
                        )
                        // Same as the start tag, but it reads and writes searchEndDate.
                        TextTagView(text = viewModel.searchEndDate.format(viewModel.dateFormat)) {
                            onDateRangeClicked(viewModel.searchEndDate) {
                                viewModel.searchEndDate = it
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(17.dp))

                    // The row keeps a fixed 65dp height, and animateContentSize animates width
                    // changes as the search field and button appear or disappear.
                    Row(
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .height(65.dp)
                            .animateContentSize()
                    ) {
                        // The search field is shown exactly when searchFieldViewModel is non-null.
                        // In that case the button gets an empty label, and otherwise it reads
                        // "Search".
                        val searchFieldVisible = viewModel.searchFieldViewModel != null
                        val buttonText = if (searchFieldVisible) "" else "Search"
                        // When visible, the field takes the space left beside the button.
                        AnimatedVisibility(
                            visible = searchFieldVisible,
                            modifier = Modifier.weight(2f)
                        ) {
                            SearchFieldRow(viewModel)
                        }

                        // The button's visibility is controlled separately by searchButtonVisible,
                        // so the button can be shown with or without the field.
                        AnimatedVisibility(visible = viewModel.searchButtonVisible) {
                            SearchButton(
                                searchFieldVisible,
                                buttonText,
                                viewModel
                            )
                        }
                    }
                }
                //RecyclerView View
                Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                    // The three states come from two flags. Empty and not loading shows the
                    // no-results message. Results present and not loading shows the list. While
                    // isLoading is true, both branches are skipped and only the loading block at
                    // the bottom appears.
                    if (viewModel.emptyResults && !viewModel.isLoading) {

                        val noResultsTextPrimaryStyle =
                            SpanStyle(
                                color = PulsColors.smokingBlue,
                                fontWeight = FontWeight.Bold,
                                fontSize = 14.sp
                            )
                        val noResultsTextSecondaryStyle =
                            SpanStyle(
                                color = PulsColors.pulsBlue,
                                fontWeight = FontWeight.Medium,
                                fontSize = 14.sp
                            )

                        Column {

                            // The selected search-by filter is wrapped in a one-element list so
                            // the same filtersString formatting is used for it and for the full
                            // filter list.
                            val searchByFilterString =
                                viewModel.filtersString(listOf(viewModel.selectedSearchByFilter))
                            val filtersString = viewModel.filtersString(viewModel.filters)
                            val text = buildAnnotatedString {

                                withStyle(noResultsTextPrimaryStyle) {
                                    append("No search results found for\n")
                                }

                                withStyle(noResultsTextSecondaryStyle) {
                                    append(searchByFilterString)
                                }


                                // The "Filtered by" section appears only when the filter text is
                                // non-empty.
                                if (filtersString.isNotEmpty()) {
                                    withStyle(noResultsTextPrimaryStyle) {
                                        append("\n\nFiltered by:\n")
                                    }
                                    withStyle(noResultsTextSecondaryStyle) {
                                        append(filtersString)
                                    }
                                }
                            }

                            Spacer(modifier = Modifier.height(10.dp))


                            Text(text = text)
                            // Clear Filters uses the same condition as the "Filtered by" section,
                            // so it appears only when there is filter text to clear.
                            if (filtersString.isNotEmpty()) {

                                Spacer(modifier = Modifier.height(10.dp))
                                Text(
                                    text = "Clear Filters",
                                    style = TextStyle(textDecoration = TextDecoration.Underline),
                                    modifier = Modifier.clickable {
                                        viewModel.clearAllFilters()
                                    },
                                    color = PulsColors.pulsBlue,
                                    fontWeight = FontWeight.Bold,
                                    fontSize = 14.sp
                                )
                            }
                        }

                    } else if (!viewModel.isLoading) {
                        // The factory runs each time this branch enters composition, so a new
                        // RecyclerView is built whenever results are shown again after loading or
                        // after an empty result. The list contents survive because the adapter
                        // belongs to the fragment.
                        AndroidView(factory = { context ->
                            RecyclerView(context).apply {
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                layoutManager = LinearLayoutManager(context)
                                adapter = searchResultsAdapter
                                addItemDecoration(
                                    MarginItemDecorator2(10, false)
                                )
                            }
                        }, modifier = Modifier
                            .fillMaxSize()
                            .clipToBounds()
                            .weight(2f)
                        )
                    }
                    // This block sits outside the if/else above, so it is checked on its own and
                    // is the only results-area content while loading.
                    if (viewModel.isLoading) {
                        Column(modifier = Modifier.fillMaxWidth()) {
                            Text(
                                text = "Searching...\n(it might take a while)",
                                modifier = Modifier.padding(start = 10.dp, top = 15.dp),
                                color = PulsColors.smokingBlue,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // Until the asset has been parsed, the composition is null.
                            LottieAnimation(composition = source.value,
                                modifier = Modifier.height(150.dp))
                        }
                    }
                }
            }
        })
}
