/*
 * Shows a technician resources screen as a Compose grid of tiles hosted in a fragment, and sends
 * each tile tap either to navigation or to the hosting activity's what's-new dialog. The fragment
 * builds a ComposeView in onCreateView, and on every resume hands the activity's home-screen use
 * case to its view model. The view model's setter copies the membership badge and the updates
 * counter into Compose state and keeps one live subscription to the counter, so the grid
 * recomposes when a badge value changes. Each tile logs an analytics event with its title before
 * running its own click action.
 */
package com.wellevia.lightversion.v2.ui.techresources

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.ui.BaseViewModel
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.wellevia.lightversion.v2.ui.tabhomepage.TabHomeActivity
import com.bridelor.technicians.data.model.entities.AppWalkthroughStep
import com.bridelor.technicians.domain.usecases.TabHomescreenUseCase
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase
import com.bridelor.technicians.domain.usecases.WhatsNewUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent

class TechResourcesFragment : BaseFragment() {

    /**
     * Created lazily by viewModels() and scoped to this fragment, so the same instance and its
     * subscription outlive a view rebuild.
     */
    val viewModel: ResourcesViewModel by viewModels()

    val whatsNewUseCase = WhatsNewUseCase()

    /**
     * Holds both badge counts as Compose state, so TechResourcesScreen recomposes the affected
     * tiles whenever the setter or the subscription writes a new value.
     */
    class ResourcesViewModel : BaseViewModel() {
        // Starts at 0 and is then written both by the setter and by each emission of the use
        // case's counter observable.
        var updatesCount by mutableStateOf(0)
        // Unlike updatesCount, this is read only when homeUseCase is assigned and is not observed,
        // so it refreshes only on the next assignment.
        var membershipSimulatorBadge by mutableStateOf(0)

        // The subscription to the counter observable of the previously assigned use case.
        private var updatesDisposable: Disposable? = null

        // Assigning a use case refreshes both badges and swaps the counter subscription. Assigning
        // null resets both counts to 0 and leaves no subscription.
        var homeUseCase: TabHomescreenUseCase? = null
            set(value) {
                field = value
                membershipSimulatorBadge = value?.membershipSimulatorBadge() ?: 0
                // Seeds the count from the observable's current value, so a stored 3 shows an
                // Updates badge of "3" at once instead of waiting for the next emission.
                updatesCount = value?.updatesCounterObservable?.value ?: 0

                // Disposing first means repeated onResume assignments never stack subscriptions
                // that would all write to updatesCount.
                updatesDisposable?.dispose()
                // The view model is passed to applySchedulers as given. An error is only logged;
                // under Rx rules it ends this subscription, so updatesCount keeps its last value
                // until homeUseCase is assigned again.
                updatesDisposable = value?.updatesCounterObservable?.applySchedulers(this)?.subscribe(
                    { count -> updatesCount = count },
                    { error -> Timber.e(error) }
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    // The second lambda casts the activity; when the host is not a
                    // TabHomeActivity, the What's New tile does nothing. The argument true is
                    // passed through unchanged.
                    TechResourcesScreen(
                        viewModel,
                        { direction ->
                            navigateTo(directions = direction)
                        },
                        {
                            (activity as? TabHomeActivity)?.showWhatsNewDialogIfNeeded(
                                true
                            )
                        }
                    )
                }
            }
        }
        actionsDuringViewCreation(composeView)
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only while walkthrough mode is on does this screen post its own step, so the walkthrough
        // knows the resources screen is showing.
        if (WalkthroughUseCase.isInWalkthroughMode) {
            WalkthroughUseCase.currentStep.postValue(AppWalkthroughStep.RESOURCES_SCREEN)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not once, so the badges are re-read after returning from a tile's
        // destination. A host that is not TabHomeActivity assigns null and both badges drop to 0.
        viewModel.homeUseCase = (activity as? TabHomeActivity)?.tabHomescreenUseCase
    }

    /**
     * Every caller in this file passes only directions, so extras is always null here and the
     * plain navigate call runs.
     */
    private fun navigateTo(
        directions: NavDirections,
        extras: Navigator.Extras? = null,
    ) {
        // The Elvis branch runs only when extras is null, because the navigate call inside let
        // returns Unit, which is not null.
        findNavController().also { controller ->
            extras?.let {
                controller.navigate(directions, it)
            } ?: controller.navigate(directions)
        }
    }
}

/**
 * Stateless apart from the two view-model counts it reads. Navigation and the dialog are left to
 * the two callbacks, so the fragment decides how each tile's action is carried out.
 */
@Composable
fun TechResourcesScreen(
    viewModel: TechResourcesFragment.ResourcesViewModel,
    onTileSelected: (NavDirections) -> Unit,
    showWhatsNewDialog: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(20.dp, 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(30.dp))
        Image(
            painterResource(R.drawable.ic_resources_2), contentDescription = "",
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = "Tech Resources",
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
        )

        // Twelve tiles in three fixed columns give four rows. The horizontal padding comes from
        // the enclosing Column, so the grid itself adds only vertical padding.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                item {
                    // This tile and three others open the same web-view destination, differing
                    // only in the URL argument they pass.
                    TileView(
                        R.drawable.ic_resources_performance,
                        "Your Performance",
                        onClick = {
                            onTileSelected(TechResourcesFragmentDirections.actionResourcesFragNavToFunnelWebViewFragment2(
                                "https://company.example/lp/technician-preformance"))
                        }
                    )
                }
                item {
                    TileView(
                        R.drawable.ic_resources_earnings,
                        "Earnings",
                        onClick = {
                            onTileSelected(TechResourcesFragmentDirections.actionResourcesFragNavToPayoutFragment())
                        }
                    )
                }
                item {
                    // takeIf turns 0 or a negative count into null, which hides the badge. A count
                    // of 2 is shown as "2".
                    TileView(
                        icon = R.drawable.ic_resources_membership_info,
                        title = "Membership Info",
                        badge = viewModel.membershipSimulatorBadge.takeIf { it > 0 }?.toString(),
                        onClick = {
                            onTileSelected(
                                TechResourcesFragmentDirections.actionResourcesFragNavToMembershipInfoFragNav()
                            )
                        }
                    )
                }
                item {
                    TileView(
                        R.drawable.ic_payment_information,
                        "Payment Information",
                        onClick = {
                            onTileSelected(TechResourcesFragmentDirections.actionResourcesFragNavToFunnelWebViewFragment2(
                                url = "https://company.example/lp/tech-app/payment"
                            ))
                        }
                    )
                }
                item {
                    // Reads Compose state that the view model's subscription updates, so this
                    // badge changes while the screen is visible without another resume.
                    TileView(
                        R.drawable.ic_resources_updates,
                        "Updates",
                        onClick = {
                            onTileSelected(TechResourcesFragmentDirections.actionResourcesFragNavToUpdatesFragNav())
                        },
                        badge = viewModel.updatesCount.takeIf { it > 0 }?.toString()
                    )
                }
                item {
                    TileView(
                        R.drawable.ic_resources_assessments,
                        "Skills Assessments",
                        onClick = {
                            onTileSelected(TechResourcesFragmentDirections.actionResourcesFragNavToSkillsFragment())
                        }
                    )
                }
                item {
                    TileView(
                        R.drawable.ic_resources_discounted_parts,
                        "Discounted\nParts Info",
                        onClick = {
                            onTileSelected(TechResourcesFragmentDirections.actionResourcesFragNavToFunnelWebViewFragment2(
                                url = "https://company.example/lp/tech-app/discounted-parts"
                            ))
                        }
                    )
                }
                item {
                    TileView(
                        R.drawable.ic_resources_pm,
                        "Property Mgmt\n(PM) Info",
                        onClick = {
                            onTileSelected(TechResourcesFragmentDirections.actionResourcesFragNavToFunnelWebViewFragment2(
                                url = "https://company.example/lp/tech-app/property-managers"
                            ))
                        }
                    )
                }
                item {
                    TileView(
                        R.drawable.ic_resources_refferal,
                        "Refer friends",
                        onClick = {
                            onTileSelected(TechResourcesFragmentDirections.actionResourcesFragNavToReferFriendFragment())
                        }
                    )
                }
                item {
                    TileView(
                        R.drawable.ic_more_faq,
                        "FAQ",
                        onClick = {
                            onTileSelected(TechResourcesFragmentDirections.actionResourcesFragNavToFaqLink())
                        }
                    )
                }
                item {
                    // Unlike the other tiles, this one does not navigate; it calls the fragment's
                    // dialog callback directly.
                    TileView(
                        R.drawable.ic_whats_new,
                        "What's New",
                        onClick = { showWhatsNewDialog() },
                    )
                }
                item {
                    TileView(
                        R.drawable.ic_swag_store,
                        "Swag Store",
                        onClick = {
                            onTileSelected(TechResourcesFragmentDirections.actionResourcesFragNavToSawgStore())
                        }
                    )
                }
            })
    }
}


/**
 * The Box stacks the optional badge over the tile. When onClick is null, a tap still logs the
 * analytics event but does nothing else.
 */
@Composable
fun TileView(@DrawableRes icon: Int, title: String, badge: String? = null, onClick: (() -> Unit)? = null) {
    val shape = RoundedCornerShape(8.dp)
    Box(contentAlignment = Alignment.TopStart) {
        // Background and border cover the full tile, while clip and clickable come after padding
        // and so act only on the area inside the 4 dp inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(73.dp)
                .background(Color.White, shape)
                .border(1.dp, Color(0xFFEBDBD2), shape)
                .padding(4.dp)
                .clip(shape)
                .clickable {
                    // Logs before invoking onClick, so the event is recorded even if the click
                    // action navigates away. Titles are logged as written, including line breaks
                    // such as in "Discounted\nParts Info".
                    analyticsLogEvent(
                        AnalyticsEvent.RESOURCES_SCREEN_ITEM_SELECTED,
                        bundleOf(
                            "action" to title
                        ))
                    onClick?.invoke()
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painterResource(icon),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Inside,
                alignment = Alignment.Center
            )
            Text(
                title, modifier = Modifier.fillMaxWidth(),
                color = PulsColors.smokingBlue,
                fontSize = 14.sp, textAlign = TextAlign.Center
            )
        }

        // Round badge drawn over the tile's top-end corner
        badge?.let {
            // The test tag is built from the title, so the Updates badge is tagged
            // "Updates_badge".
            Text(
                text = badge,
                textAlign = TextAlign.Center,
                color = Color.White,
                fontSize = 14.sp,
                modifier = Modifier
                    .size(22.dp)
                    .background(PulsColors.redAlert, CircleShape)
                    .border(1.dp, Color.White, CircleShape)
                    .align(Alignment.TopEnd)
                    .testTag(title + "_badge")
            )
        }
    }
}
