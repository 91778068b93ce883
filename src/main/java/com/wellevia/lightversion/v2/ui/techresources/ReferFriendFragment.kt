/*
 * Renders a referral screen entirely in Jetpack Compose inside a ComposeView returned as the
 * fragment's view. The screen shows promotional text, the user's referral URL, a button that
 * copies that URL, and a button that shares it through the system chooser. The URL is read once
 * from the injected UserUseCase while the screen is composed, and the copy and share handlers both
 * capture that same value. Hilt injects the fragment's fields before onCreateView runs, so
 * userUseCase is ready when the screen is composed.
 */
package com.wellevia.lightversion.v2.ui.techresources

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.extensions.copyToClipboard
import com.wellevia.lightversion.v2.ui.compose.BasePulsButton
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.bridelor.technicians.domain.usecases.UserUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ReferFriendFragment : Hilt_ReferFriendFragment() {

    /**
     * This lateinit field is read only inside View, during composition. Reading it before Hilt has
     * injected it would throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userUseCase: UserUseCase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView uses the fragment's context, and its content is composed only once the
        // view is attached to a window.
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    // This call resolves to the composable member View below rather than the
                    // imported android.view.View, because member functions take priority over
                    // imports in Kotlin.
                    View(onBack = {
                        activity?.onBackPressed()
                    })
                }
            }
        }

        actionsDuringViewCreation(composeView)
        return composeView
    }

    @Composable
    fun View(
        onBack: (() -> Unit)? = null
    ) {
        // The content is laid out top-down and centred horizontally inside 20dp of padding on a
        // white background.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(10.dp)
                        .clickable {
                            // Going through onBackPressedDispatcher lets any registered back
                            // callbacks handle the press before the default back action.
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                )

                Text(
                    text = "Refer friends",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    color = PulsColors.smokingBlue,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            Image(
                painter = painterResource(id = R.drawable.ic_refer_friend_illustration),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth()
            )

            // maxLines = 2 matches the explicit line break. In a Kotlin string, $ followed by a
            // digit is not a template, so "$200" is shown as literal text.
            PulsText(
                text = "Refer your friends and receive\n$200 in rewards.",
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 2,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(18.dp))

            PulsText(
                text = "Share your referral code and you’ll receive a $200 referral bonus for each tech you refer to the Puls Technician App who completes 10 paid jobs, while they receive a $100 sign-on bonus as well!",
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                maxLines = 5,
                modifier = Modifier.fillMaxWidth()
            )

            // This spacer is the only weighted child of the Column, so it takes all the leftover
            // height whatever the weight value. For example, if 300dp remain, it takes all 300dp,
            // which pushes the URL box and the button to the bottom.
            Spacer(modifier = Modifier
                .fillMaxHeight()
                .weight(2f))

            // This value is a plain read, not Compose state, so a later change in userUseCase does
            // not recompose the screen. Both click lambdas below use the value captured here.
            val referUrl = userUseCase.referUrl
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color(0xFFF2F1F1),
                        shape = RoundedCornerShape(10.dp)
                    )
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight makes the text fill whatever width the copy icon leaves. A long URL
                // is cut to one line with an ellipsis, but the full value is still what gets
                // copied and shared.
                Text(
                    text = referUrl,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(2f)
                )

                Image(
                    painter = painterResource(R.drawable.ic_copy),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable {
                            // This copies the same referUrl that is displayed, using the
                            // fragment's context. It fails if the fragment is detached when the
                            // click arrives.
                            requireContext().copyToClipboard(
                                "refer-url",
                                referUrl,
                                "URL Copied"
                            )
                        }
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            BasePulsButton(
                title = "Share & Earn",
                onClick = {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        // A text/plain ACTION_SEND intent lets any app that accepts plain text
                        // receive the share. Wrapping the intent in createChooser makes the system
                        // show its app picker instead of going straight to a default app.
                        type = "text/plain"
                        // Here $referUrl is a real string template, so the user's URL is appended
                        // after "Apply here: ".
                        val text = "Become a Puls Tech through my referral link and earn a $100 bonus after completing your 10th paid job! Apply here: $referUrl"
                        putExtra(Intent.EXTRA_TEXT, text)
                    }
                    requireContext().startActivity(Intent.createChooser(shareIntent, "Share URL"))
                }, modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
