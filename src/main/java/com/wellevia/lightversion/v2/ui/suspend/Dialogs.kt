/*
 * Builds modal dialogs in Compose. PulsDialog wraps any content in a platform Dialog on a white
 * rounded surface, and MessageDialog fills it with a MessagePopup that shows a centered title and
 * message above a cancel and confirm button pair. Both dismiss gestures are off by default, so the
 * dialog stays on screen until the caller stops composing it. Each button callback is optional,
 * and a null callback makes its button do nothing.
 */
package com.wellevia.lightversion.v2.ui.suspend

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.wellevia.lightversion.v2.ui.compose.BlueBorderWhiteButton
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.compose.PulsText

/**
 * onDismissRequest calls onDismiss only when it is non-null. DialogProperties decide whether a
 * back press or an outside tap raises that request, and with the default false values neither one
 * does.
 */
@Composable
fun PulsDialog(
    dismissOnClickOutside: Boolean = false,
    dismissOnBackPress: Boolean = false,
    onDismiss: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // The background is applied before the padding, so the 20dp inset falls inside the white
    // rounded area rather than around it.
    val modifier = Modifier
        .background(Color.White, RoundedCornerShape(16.dp))
        .padding(20.dp)
    Dialog(
        onDismissRequest = {
            onDismiss?.invoke()
        },
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside
        )
    ) {
        Surface(
            modifier = modifier
        ) {
            content.invoke()
        }
    }
}

/**
 * Passes no dismiss flags or onDismiss to PulsDialog, so back presses and outside taps are
 * ignored, and closing depends on the button callbacks changing the caller's state.
 */
@Composable
fun MessageDialog(
    title :String,
    message :String,
    cancelButtonText : String,
    confirmButtonText : String,
    cancelClicked:(() -> Unit)? = null,
    confirmClicked :(() -> Unit)? = null
) {

    PulsDialog {
        // Uses a transparent background and zero padding because PulsDialog's surface already
        // supplies the white fill and a 20dp inset. With MessagePopup's defaults, the content
        // would sit 20 + 20 = 40dp from the dialog edge.
        MessagePopup(
            title = title,
            backgroundColor =  Color.Transparent,
            message = message,
            cancelButtonText = cancelButtonText,
            confirmButtonText = confirmButtonText,
            padding = 0.dp,
            cancelClicked = cancelClicked,
            confirmClicked = confirmClicked
        )
    }

}

/**
 * Can also be used outside a dialog. Its background rounds only the top two corners (10dp),
 * leaving the bottom corners square.
 */
@Composable
fun MessagePopup(
    title :String,
    message :String,
    cancelButtonText : String,
    confirmButtonText : String,
    padding: Dp = 20.dp,
    backgroundColor : Color = Color.White,
    cancelClicked:(() -> Unit)? = null,
    confirmClicked :(() -> Unit)? = null
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .background(backgroundColor, RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp))
        .padding(padding),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    PulsText(
        text = title,
        modifier = Modifier.fillMaxWidth(),
        color = PulsColors.smokingBlue,
        fontSize = 19.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )

    Spacer(modifier = Modifier.height(16.dp))

    PulsText(
        text = message,
        modifier = Modifier.fillMaxWidth(),
        color = PulsColors.gray,
        fontSize = 17.sp,
        textAlign = TextAlign.Center
    )

    Spacer(modifier = Modifier.height(20.dp))

    // Both buttons have weight 1f, so they share equally the width left after the 10dp spacer. For
    // example, a 300dp row gives each button 145dp.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        BlueBorderWhiteButton(
            title = cancelButtonText,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            onClick = {
                cancelClicked?.invoke()
            }
        )

        Spacer(modifier = Modifier.width(10.dp))

        PulsMainButton(
            title = confirmButtonText,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            onClick = {
                confirmClicked?.invoke()
            }
        )
    }
}
