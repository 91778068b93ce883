/*
 * Shows a Compose confirmation card for deleting the account and sends the user's choice back
 * through one Boolean callback. The fragment hands its view model to DeleteAccountDialogView. The
 * close icon and Cancel report false. Delete calls the view model and reports true only from its
 * success callback. The fragment then dismisses itself and, on true, opens the login screen.
 * onStart widens the window and clears its background, so only the card's own rounded white
 * surface shows.
 */
package com.wellevia.lightversion.v2.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels

import com.wellevia.lightversion.R
import com.wellevia.lightversion.Router
import com.wellevia.lightversion.v2.ui.compose.BlueBorderWhiteButton
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.wellevia.lightversion.v2.ui.shared.dialogs.BaseDialogFragment

/**
 * Hosts DeleteAccountDialogView. After a successful deletion (the use case also logs out) the
 * login screen opens; otherwise the dialog just closes.
 */
class DeleteAccountDialogFragment : BaseDialogFragment() {

    /**
     * viewModels ties the instance to this fragment, so isLoading and the pending request outlive
     * recompositions and configuration changes while the fragment exists.
     */
    val viewModel by viewModels<DeleteAccountDialogViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    DeleteAccountDialogView(viewModel = viewModel) { deleted ->
                        val context = requireContext()
                        dismiss()
                        if (deleted) {
                            Router.goToLoginScreen(context, false)
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The full-width window lets the Box's 20dp padding act as the side margins around the
        // card.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Clearing the window background leaves only the Column's white rounded shape visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}

@Composable
fun DeleteAccountDialogView(
    viewModel: DeleteAccountDialogViewModel,
    dismiss: (Boolean) -> Unit
) {
    // The outer padding forms the gap between the screen edge and the card, because the window
    // itself is MATCH_PARENT wide.
    Box(modifier = Modifier.padding(20.dp)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(20.dp)
        ) {
            // The close icon reports false, the same as Cancel, so the host only dismisses and
            // does not navigate.
            Image(painter = painterResource(id = R.drawable.ic_black_x), contentDescription = "",
                modifier = Modifier.clickable { dismiss.invoke(false)  })
            Image(painter = painterResource(id = R.drawable.ic_delete_account), contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center
            )
            Spacer(modifier = Modifier.height(14.dp))
            Text(text = "Are you sure?",
                color = PulsColors.smokingBlue,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(7.dp))
            Text(text = "Once you delete your account, your technician status will be inactive and you’ll not " +
                    "be able to log in to your account. \nIf you have any assigned or open jobs, please " +
                    "unassign yourself before deleting your account. ",
                color = PulsColors.smokingBlue,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(20.dp))
            BlueBorderWhiteButton("Cancel",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 18.sp,
                onClick = { dismiss.invoke(false) }
            )
            Spacer(modifier = Modifier.height(20.dp))
            // isLoading.value is a Compose MutableState read, so this button recomposes whenever
            // the view model changes the flag.
            BlueBorderWhiteButton("Delete my account",
                modifier = Modifier.fillMaxWidth(),
                textColor = PulsColors.redAlert,
                fontSize = 18.sp,
                loading = viewModel.isLoading.value,
                onClick = {
                    viewModel.deleteAccount {
                        // true is reported only from the success callback, so a failed deletion
                        // leaves the dialog open and the user stays on this screen.
                        dismiss.invoke(true)
                    }
                }
            )
        }
    }
}
