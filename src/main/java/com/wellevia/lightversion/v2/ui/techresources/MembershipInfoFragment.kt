/*
 * Shows a membership menu as a Compose screen inside a fragment and sends each row's tap to a
 * navigation destination. The fragment wraps the screen in PulsTheme and hands it the view model
 * plus a callback into its NavController. Five rows open the web-view destination with a URL, and
 * the simulator row opens the add-membership destination. In onResume the fragment gives the view
 * model the host activity's home use case, which sets the badge count that the simulator row
 * reads.
 */
package com.wellevia.lightversion.v2.ui.techresources

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.wellevia.lightversion.v2.ui.tabhomepage.TabHomeActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.usecases.MembershipUseCase

class MembershipInfoFragment : BaseFragment() {

    /**
     * Scoped to this fragment by viewModels, so the badge count it holds outlives view recreation
     * while the fragment is kept.
     */
    val viewModel by viewModels<MembershipInfoViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    MembershipInfoScreen(
                        viewModel,
                        { navigateTo(it) }
                    )
                }
            }
            actionsDuringViewCreation(this)
        }
    }

    /**
     * Navigates with this fragment's NavController. The screen passes only directions, so from
     * there the single-argument navigate call is the one taken.
     */
    private fun navigateTo(directions: NavDirections, extras: Navigator.Extras? = null) {
        val nav = findNavController()
        if (extras != null) {
            nav.navigate(directions, extras)
        } else {
            nav.navigate(directions)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the badge is re-read whenever the user comes back to this
        // screen. If the host activity is not a TabHomeActivity, the use case is null and the
        // badge resets to 0.
        viewModel.homeUseCase = (activity as? TabHomeActivity)?.tabHomescreenUseCase
    }
}

/**
 * Holds no state of its own. Because membershipSimulatorBadge is Compose state, reading it here
 * makes the screen recompose when the view model changes it.
 */
@Composable
fun MembershipInfoScreen(
    model: MembershipInfoViewModel,
    navihateTo: (direction: NavDirections) -> Unit
){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    ){
        Spacer(modifier = Modifier.height(30.dp))
        Text(
            text = "Membership Info",
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp),
            color = PulsColors.smokingBlue,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(20.dp))
        // A new MembershipUseCase is made on each tap, so the URL is looked up at click time
        // rather than when the screen is composed.
        RowView(
            iconRes = R.drawable.ic_membership_introduction,
            title = "Membership Introduction",
            onClick = {
                val url = MembershipUseCase().getMembershipIntroductionUrl()
                navihateTo(
                    MembershipInfoFragmentDirections
                        .actionMembershipInfoFragNavToFunnelWebViewFragment2(url)
                )
            }
        )
        val badge = model.membershipSimulatorBadge
        // The simulator row is not tied to a real appointment here: it always passes
        // Appointment.DUMMY_APPOINTMENT_ID.
        RowView(
            iconRes = R.drawable.ic_membership_simulator_2,
            title = "Membership Simulator",
            badge = badge,
            onClick = {
                navihateTo(
                    MembershipInfoFragmentDirections
                        .actionMembershipInfoFragNavToAddMembershipActivity(
                            APPOINTMENTID = Appointment.DUMMY_APPOINTMENT_ID
                        )
                )
            }
        )
        // The leaderboard, FAQ and terms rows use URLs fixed in the code, while the introduction
        // and learning course rows get theirs from MembershipUseCase.
        RowView(
            iconRes = R.drawable.ic_membership_leaderboard,
            title = "Membership Leaderboard",
            onClick = {
                navihateTo(
                    MembershipInfoFragmentDirections
                        .actionMembershipInfoFragNavToFunnelWebViewFragment2(
                            "https://company.example/lp/tech-app/leaderboard"
                        )
                )
            }
        )
        RowView(
            iconRes = R.drawable.ic_membership_learning_course,
            title = "Tech Membership Learning Course",
            onClick = {
                navihateTo(
                    MembershipInfoFragmentDirections.actionMembershipInfoFragNavToFunnelWebViewFragment2(
                        MembershipUseCase().getMembershipLearningCourseUrl()
                    )
                )
            }
        )
        RowView(
            iconRes = R.drawable.ic_member_faq,
            title = "Member FAQ",
            onClick = {
                navihateTo(
                    MembershipInfoFragmentDirections
                        .actionMembershipInfoFragNavToFunnelWebViewFragment2(
                            "https://company.example/lp/membership-faq"
                        )
                )
            }
        )
        RowView(
            iconRes = R.drawable.ic_tac,
            title = "Member Terms & Conditions",
            onClick = {
                navihateTo(
                    MembershipInfoFragmentDirections
                        .actionMembershipInfoFragNavToFunnelWebViewFragment2(
                            "https://company.example/membership-terms-and-conditions"
                        )
                )
            }
        )
    }


}


/**
 * Draws one menu row: an icon with an optional badge dot, a title filling the free width, and a
 * trailing arrow. If onClick is null, the row still takes taps and shows the click indication but
 * does nothing.
 */
@Composable
private fun RowView(
    iconRes: Int,
    title: String,
    badge: Int? = null,
    onClick: (() -> Unit)? = null
){
    // The first 10dp padding sits outside clip and clickable, so the rounded tap area is inset
    // from the screen edge. The second sits inside it and insets the content. Reordering them
    // moves where the ripple is drawn.
    val modifier = Modifier
        .height(40.dp)
        .fillMaxWidth()
        .padding(horizontal = 10.dp, vertical = 0.dp)
        .clip(RoundedCornerShape(5.dp))
        .clickable {
            onClick?.invoke()
        }
        .padding(horizontal = 10.dp, vertical = 0.dp)
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ){
        // The Box lets the badge dot overlay the icon at its top end instead of taking its own
        // space in the row.
        Box() {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 3.dp, bottom = 0.dp)
            )
            // Red dot in the icon's top end corner when the badge count is positive
            (badge ?: 0 > 0).let { hasBadge ->
                if (hasBadge) {
                    Box(
                        modifier = Modifier
                            .size(10.dp)
                            .background(PulsColors.redAlert, shape = CircleShape)
                            .align(Alignment.TopEnd)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(19.dp))
        // As the only weighted child, the title takes all the width left after the icon, spacer
        // and arrow, which pushes the arrow to the row's end. The value 2f matters only relative
        // to other weights.
        Text(
            text = title,
            modifier = Modifier.weight(2f).fillMaxWidth(),
            color = PulsColors.smokingBlue,
            fontSize = 16.sp
        )
        Image(
            painter = painterResource(id = R.drawable.ic_more_arrow),
            contentDescription = ""
        )
    }
}
