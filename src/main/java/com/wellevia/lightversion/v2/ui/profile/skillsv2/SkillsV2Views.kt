/*
 * Renders the technician skills screen as one collapsible section per skill vertical, each holding
 * tappable chips for its skills and an action button. Chip taps go to the view model's
 * onSkillClicked, and each chip redraws from its skill's newState flow, falling back to
 * originalSate when no edit is pending. A per-section change flag, recomputed on composition and
 * after each tap, enables the button, which either applies edits through updateSkills or starts an
 * assessment. A per-section loading flag handed to the view model drives a progress overlay, and a
 * confirmation dialog shows while the view model's back-warning flag is set.
 */
package com.wellevia.lightversion.v2.ui.profile.skillsv2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.ui.extentions.startEmailActivity
import com.wellevia.lightversion.v2.extensions.addIf
import com.wellevia.lightversion.v2.ui.compose.BasePulsButton
import com.wellevia.lightversion.v2.ui.compose.BaseScreen
import com.wellevia.lightversion.v2.ui.compose.PulsAppBar
import com.wellevia.lightversion.v2.ui.compose.PulsClickableText
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.wellevia.lightversion.v2.ui.suspend.MessageDialog
import com.bridelor.technicians.data.model.entities.SkillVertical

/**
 * Top-level screen: an info line with a tappable email part, then one CategorySection per entry of
 * viewModel.technicianSkills, then the unsaved-changes dialog on top when requested.
 */
@Composable
fun SkillsV2FragmentView(
    viewModel: SkillsV2ViewModel,
    startAssesment: (skillVertical: SkillVertical) -> Unit,
    goBack: () -> Unit,
) {
    // Read here because the click lambda below is not composable and cannot read LocalContext
    // itself.
    val context = LocalContext.current
    BaseScreen(viewModel) {
        PulsAppBar("Skills") {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Tapping the listed part passes that text to startEmailActivity, but only when
                // the context is a BaseActivity; for any other context the tap does nothing.
                PulsClickableText(
                    text = "Skills update might take 1-3 days. If you encounter an issue, please email us at engagement@mail.example",
                    style = TextStyle(
                        color = PulsColors.smokingBlue,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    ),
                    clickableParts = listOf("engagement@mail.example"),
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    (context as? BaseActivity)?.startEmailActivity(it)
                }
                // Each vertical gets its own loading flag, remembered by its position in the loop,
                // so a request for one section shows the overlay only on that section.
                viewModel.technicianSkills.forEach { skill ->
                    val loading = remember { mutableStateOf<Boolean>(false) }

                    // Both callbacks hand the same loading state to updateSkills, which lets the
                    // view model switch this section's overlay on and off while a request runs.
                    CategorySection(skill = skill,
                        viewModel = viewModel,
                        isLoading = loading.value,
                        updateSkills = { verticalOpen -> viewModel.updateSkills(verticalOpen, loading) },
                        startAssesment = { verticalOpen ->
                            viewModel.updateSkills(verticalOpen, loading) {
                                // Runs only if the view model invokes the trailing lambda, so the
                                // assessment starts after updateSkills gets that far, not at tap
                                // time.
                                startAssesment(verticalOpen)
                            }
                        }
                    )
                }
            }
            // "No" just clears the view model flag and hides the dialog; "Yes" calls goBack
            // without clearing it.
            if (viewModel.showBackButtonWarning) {
                MessageDialog(
                    title = "Continue with unsaved changes?",
                    message = "You didn\u2019t submit the changes.\nAre you sure you want to go back?",
                    cancelButtonText = "No",
                    confirmButtonText = "Yes",
                    cancelClicked = { viewModel.showBackButtonWarning = false },
                    confirmClicked = goBack
                )
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CategorySection(
    initiallyExpanded: Boolean = false,
    skill: SkillVertical,
    viewModel: SkillsV2ViewModel,
    isLoading: Boolean,
    updateSkills: (SkillVertical) -> Unit,
    startAssesment: (SkillVertical) -> Unit,
) {
    val shape = RoundedCornerShape(5.dp)
    // Expansion lives only in this composable and starts from initiallyExpanded; the view model
    // never sees it.
    val isExpanded = remember { mutableStateOf(initiallyExpanded) }
    // Animates between 0 and 180 degrees over 250 ms, so the arrow flips upside down while the
    // section is open.
    val arrowRotation = animateFloatAsState(
        targetValue = if (isExpanded.value) 180f else 0f,
        animationSpec = tween(durationMillis = 250)
    )
    // Active verticals get a green header with white text and arrow; inactive ones a light blue
    // header with blue text and arrow.
    val headerColor = if (skill.active)
        PulsColors.secondaryGreen else PulsColors.lightBlue
    val textColor = if (skill.active)
        Color.White else PulsColors.pulsBlue
    val arrowTint = if (skill.active)
        Color.White else PulsColors.secondaryPulsBlue

    // The clickable sits on the whole column, so taps on the open body that miss the chips and the
    // button also collapse the section.
    Column(
        modifier = Modifier
            .background(
                color = Color.White,
                shape = shape,
            )
            .clip(shape)
            .clickable {
                isExpanded.value = !isExpanded.value
            }
    ) {
        Row(
            modifier = Modifier
                .background(headerColor)
                .padding(horizontal = 12.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PulsText(
                text = skill.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f),
                fontSize = 18.sp,
                color = textColor,
                fontWeight = FontWeight.Bold,
            )
            Image(
                painter = painterResource(R.drawable.ic_skills_section_arrow),
                contentDescription = "",
                modifier = Modifier.rotate(arrowRotation.value),
                colorFilter = ColorFilter.tint(arrowTint),
            )
        }
        // Once hidden, this content leaves composition, so the hasChanges flag remembered inside
        // is created afresh on each expand.
        AnimatedVisibility(visible = isExpanded.value) {
            Box {
                Column(
                    modifier = Modifier
                        .fillMaxWidth().border(1.dp, PulsColors.lightBlue, RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 5.dp,
                            bottomStart = 5.dp,
                        )),
                ) {
                    val hasChanges = remember {
                        mutableStateOf(false)
                    }

                    FlowRow(
                        modifier = Modifier
                            .padding(8.dp)
                            .fillMaxWidth()
                            .animateContentSize(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        SkillChips(skill, viewModel, hasChangesChecker = hasChanges)
                    }

                    // Enabled when there are pending edits, or when an inactive vertical has non-new skills
                    fun refreshButtonState() {
                        // Example: a vertical that is not disabled, with one skill whose
                        // originalSate is EXISTING and newState REMOVED, enables the button; an
                        // inactive vertical whose skills are all NEW with no pending edit leaves
                        // it off.
                        hasChanges.value = !skill.disabled && skill.skills.any {
                            it.newState.value != null && it.newState.value != it.originalSate
                        } || !skill.active && skill.skills.any { it.originalSate != SkillVertical.State.NEW }
                    }
                    // Runs on every recomposition of this column, so the flag is rebuilt from the
                    // skills' current states rather than kept from earlier taps.
                    refreshButtonState()

                    // Enabled follows only hasChanges, while the grey background follows only
                    // skill.disabled, so a disabled vertical can show a grey button that still
                    // reacts to taps.
                    BasePulsButton(
                        title = if (skill.active) "Apply" else "Start assessment",
                        enabled = hasChanges.value,
                        modifier = Modifier.align(Alignment.End),
                        background = if (skill.disabled)
                            PulsColors.disabledGrey else PulsColors.secondaryGreen,
                        shape = RoundedCornerShape(
                            topStart = 5.dp,
                            topEnd = 0.dp,
                            bottomEnd = 5.dp,
                            bottomStart = 0.dp,
                        ),
                        height = 27.dp,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        minWidth = 20.dp,
                    ) {
                        // Checked first so a disabled vertical only gets an error message; an
                        // inactive vertical whose needsAssessment is false does nothing on tap.
                        if (skill.disabled) {
                            viewModel.sendMessage(Error("This assessment is no longer available due to multiple failures"))
                        } else {
                            if (skill.active) updateSkills(skill)
                            else if (skill.needsAssessment) startAssesment(skill)
                        }
                    }
                }
                // Drawn after the column in the same Box and sized with matchParentSize, so the
                // translucent layer and spinner sit over the whole open body while isLoading is
                // true.
                if (isLoading) {
                    Box(modifier = Modifier
                        .background(PulsColors.transparentWhite)
                        .matchParentSize()) {
                        CircularProgressIndicator(
                            modifier = Modifier.width(40.dp).height(40.dp).align(
                                Alignment.Center),
                            color = PulsColors.pulsBlue,
                        )
                    }
                }
            }
        }
    }
}

/**
 * One chip per skill of the vertical. A tap toggles the skill's pending state and refreshes the
 * vertical's change flag.
 */
@Composable
fun SkillChips(skill: SkillVertical, viewModel: SkillsV2ViewModel, hasChangesChecker: MutableState<Boolean>) {
    // Chips are emitted straight into the caller's FlowRow, which wraps them onto new rows as
    // width runs out.
    skill.skills.forEach { item ->
        SkillView(item) {
            viewModel.onSkillClicked(item)
            // Set right after onSkillClicked, using only the pending-edit test; the next
            // recomposition of the section then runs refreshButtonState with its full rule.
            hasChangesChecker.value = skill.skills.any {
                it.newState.value != null && it.newState.value != it.originalSate
            }
        }
    }
}

@Composable
fun SkillView(skill: SkillVertical.Skill, onClick: () -> Unit) {
    // Collecting the flow makes the chip recompose whenever its newState changes; a null newState
    // means no pending edit, so the stored originalSate is shown.
    val state = skill.newState.collectAsState().value ?: skill.originalSate

    val shape = RoundedCornerShape(20.dp)
    // Skills under review and existing skills draw without an outline; every other state gets a 1
    // dp blue border.
    val border = if (skill.isBeingReviewed || state == SkillVertical.State.EXISTING) null
    else BorderStroke(1.dp, PulsColors.smokingBlue)
    // Review status wins over state, so a reviewed skill stays grey even when EXISTING; then
    // EXISTING is green and all else white.
    val color = if (skill.isBeingReviewed) PulsColors.gray300
    else if (state == SkillVertical.State.EXISTING) PulsColors.secondaryGreen else Color.White
    val textColor = if (state == SkillVertical.State.EXISTING) Color.White else PulsColors.smokingBlue
    // Only ADDED and REMOVED carry an icon, which marks the pending edit; NEW and EXISTING chips
    // show text alone.
    val icon = when (state) {
        SkillVertical.State.ADDED -> R.drawable.ic_skill_added
        SkillVertical.State.REMOVED -> R.drawable.ic_skill_removed
        else -> null
    }
    // Clip comes before clickable so the touch ripple stays inside the rounded shape, and the
    // horizontal padding comes after it so the padded area is tappable too.
    Row(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .height(32.dp)
            .clip(shape)
            .background(color, shape)
            .addIf(border != null) { this.border(border!!, shape) }
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A missing deviceName yields an empty label rather than failing, leaving only the chip's
        // padding and any icon.
        PulsText(
            skill.deviceName ?: "",
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
        // The spacer is added only together with the icon, so chips without an icon end right
        // after their text.
        icon?.let {
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                painter = painterResource(it),
                contentDescription = ""
            )
        }
    }
}
