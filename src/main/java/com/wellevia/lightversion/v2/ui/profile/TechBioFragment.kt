/*
 * Shows a technician's profile screen in Compose: read-only personal details, an editable bio, and
 * buttons to save the bio or start account deletion. TechBioFragment hosts the screen in a
 * ComposeView and supplies the navigation, dialog and clipboard callbacks. TechBioView reads the
 * details from TechBioViewModel and hands edits back through saveTechBio. The bio editor is a
 * view-based CustomInputField embedded with AndroidView, and its listener feeds three remembered
 * states that decide when Save is enabled. PersonalInfoRow renders each labelled value.
 */
package com.wellevia.lightversion.v2.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.extensions.copyToClipboard
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.wellevia.lightversion.v2.ui.compose.RedButton
import com.wellevia.lightversion.v2.ui.shared.CustomInputField
import com.bridelor.technicians.domain.validators.MaxLengthValidator

class TechBioFragment : BaseFragment() {

    /**
     * Scoped to this fragment and passed explicitly to TechBioView, so the default viewModel()
     * argument there is not used on this path.
     */
    val viewModel by viewModels<TechBioViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    TechBioView(
                        model = viewModel,
                        onBack = {
                            activity?.onBackPressed()
                        },
                        onDeleteAccount = {
                            DeleteAccountDialogFragment()
                                .show(childFragmentManager, "delete-account-dialog")
                        },
                        onTechIdClicked = {
                            if (it != null) {
                                // A null techId, which the model returns when there is no current
                                // user, is skipped so nothing is copied; otherwise the integer id
                                // is copied as its decimal string along with the fixed label
                                // string.
                                baseActivity.copyToClipboard("puls-tech-id", it.toString())
                            }
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun TechBioView(
    model: TechBioViewModel = viewModel(),
    onBack: (() -> Unit)? = null,
    onDeleteAccount: () -> Unit,
    onTechIdClicked: (techId: Int?) -> Unit,
) {
    val scrollState = rememberScrollState(0)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This is a plain local, not remembered: the factory below assigns it once the view
        // exists, and the listener reads it through the closure, so validate() runs on the same
        // view that raised the change.
        var customInputField: CustomInputField? = null
        // Holds the latest text typed into the bio field and stays null until the first edit,
        // since the prefilled bio is never copied here.
        val techBioTxt: MutableState<String?> = remember { mutableStateOf(null) }
        val isButtonEnabled = remember { mutableStateOf(false) }
        val isTextChanged = remember { mutableStateOf(false) }
        // isButtonEnabled tracks the latest validation result, and isTextChanged turns true on the
        // first edit and never goes back, so Save needs a valid edit. On open both are false and
        // Save is disabled; after valid typing both are true and it enables; an edit that fails
        // validation disables it again.
        val saveBtnEnabled = isButtonEnabled.value && isTextChanged.value

        Row(
            modifier = Modifier
                .padding(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_actionbar_back_btn),
                contentDescription = "",
                modifier = Modifier
                    .clickable {
                        // onBack is optional; when it is null, tapping the back icon does nothing.
                        onBack?.invoke()
                    }
            )

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "About me",
                color = PulsColors.smokingBlue,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )

        }
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .weight(1f, false)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PulsText(text = "My info", color = PulsColors.smokingBlue, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Row(modifier = Modifier.clickable {
                // Passes the raw nullable id up; the fragment decides what to do with null.
                onTechIdClicked(model.techId)
            }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                PulsText(text = "ID: ${model.techId}", color = PulsColors.smokingBlue, fontSize = 16.sp)
                Spacer(modifier = Modifier.width(5.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_copy_small),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(Color.Black)
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            PersonalInfoRow(title = "First name", value = model.firstName)
            Spacer(modifier = Modifier.height(10.dp))
            PersonalInfoRow(title = "Last name", value = model.lastName)
            Spacer(modifier = Modifier.height(10.dp))
            PersonalInfoRow(title = "Phone number", value = model.phoneNumber)
            Spacer(modifier = Modifier.height(10.dp))
            PersonalInfoRow(title = "Email address", value = model.email)
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "If you wish to update any of the following info, reach out to your tech engagement manager.",
                color = PulsColors.smokingBlue,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                color = PulsColors.smokingBlue,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                text = "My bio"
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                color = PulsColors.smokingBlue,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                text = "Let customers know what sets you apart by showcasing your experience, skillset, or hobbies. FYI: This info is shared every time you claim a job."
            )
            // Embeds the view-based editor; the factory runs when the view is first created, so
            // the configuration inside it, including the initial text, is applied then and not on
            // later recompositions.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp),
                factory = { context ->
                    val customInputFieldEt = CustomInputField(context)

                    customInputFieldEt.apply {
                        multiline = true
                        placeholder = ("Hello! I’m thrilled to be your Puls Tech. I’m licensed " +
                                "in electrical services and have happily been in the Home Care/Warranty " +
                                "business for 7+ years. If you need anything else done around the " +
                                "house, let me know!")
                        validators = listOf(MaxLengthValidator(512))
                        // Prefills with the stored bio, or empty text when the user or bio is
                        // null. This happens before the listener is assigned, so the prefill does
                        // not reach onValueChanged through it and Save stays disabled.
                        setText(model.techBio ?: "")
                        listener = (object : CustomInputField.Listener {
                            override fun onValueChanged(newValue: String) {
                                techBioTxt.value = newValue
                                // Falls back to false when customInputField has not been assigned
                                // yet, which keeps Save disabled.
                                isButtonEnabled.value = customInputField?.validate() ?: false
                                isTextChanged.value = true
                            }
                        })
                        setup()
                    }
                    customInputField = customInputFieldEt
                    customInputField!!
                }
            )

            // Both buttons show model.isLoading, which saveTechBio sets to true, so they reflect a
            // save that is in flight.
            PulsMainButton(
                title = "Save",
                enabled = saveBtnEnabled,
                loading = model.isLoading.value,
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Sends only text typed in this session, and nothing is saved while techBioTxt is
                // null. The screen closes through onBack only after saveTechBio reports success.
                techBioTxt.value?.let { model.saveTechBio(it){onBack?.invoke()} }
            }

            Spacer(modifier = Modifier.height(20.dp))
            RedButton(
                title = "Delete my account",
                loading = model.isLoading.value,
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                // Only forwards the tap; the fragment opens the deletion dialog.
                onDeleteAccount()
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
/**
 * Renders a label over a fixed 50dp rounded, bordered box; wrapContentHeight centres the value
 * vertically inside that height, and a null value shows as empty text.
 */
@Composable
fun PersonalInfoRow(title: String, value: String?) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            color = Color(0xFF333333),
            fontSize = 14.sp,
            text = title
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(Color(0xFFf7f7f8), RoundedCornerShape(10.dp))
                .border(1.dp, Color(0xFFD9D9D9), RoundedCornerShape(10.dp))
                .wrapContentHeight(align = Alignment.CenterVertically)
                .padding(horizontal = 12.dp),
            color = Color(0xFF908E8E),
            fontSize = 14.sp,
            text = value
                ?: ""
        )
    }
}
