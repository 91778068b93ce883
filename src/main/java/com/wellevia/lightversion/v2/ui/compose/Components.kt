/*
 * Builds shared screen pieces: a scaffold with a centered top bar over a vertically scrolling
 * body, and a thin divider line. One scroll state is shared between the body's scroll modifier and
 * the bar's shadow, so the bar lifts only after the user scrolls. The back button uses the host
 * activity's back dispatcher.
 */
package com.wellevia.lightversion.v2.ui.compose

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity
import com.wellevia.lightversion.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PulsAppBar(
    title: String,
    content: @Composable BoxScope.() -> Unit
) {
    val context = LocalContext.current
    // Null when the context is not a FragmentActivity; the back button then does nothing on click.
    val activity = context as? FragmentActivity
    // Kept across recompositions and read by both the elevation animation and the body's
    // verticalScroll, so the two stay in step.
    val scrollState = rememberScrollState()
    // Scroll offset 0 means the content is at its top, so the bar is flat; any other offset
    // animates to the default bar elevation.
    val elevation by animateDpAsState(
        targetValue = if (scrollState.value == 0) 0.dp else AppBarDefaults.TopAppBarElevation
    )

    // The bar sits above the content in the column; its zIndex of 10 keeps the shadow drawn over
    // content scrolled beneath it.
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // App Bar
        Surface(
            modifier = Modifier
                .zIndex(10f)
                .fillMaxWidth(),
            shadowElevation = elevation
        ) {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = title,
                        color = PulsColors.smokingBlue,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { activity?.onBackPressedDispatcher?.onBackPressed() }) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = "Back",
                            tint = PulsColors.gray600
                        )
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = Color.White
                ),
            )
        }

        // Scrollable Content
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(2f)
                .verticalScroll(scrollState),
        ) {
            // Content runs in BoxScope inside the scrolling box, which takes the height left below
            // the bar, so taller content scrolls.
            content()
        }
    }
}

/**
 * Draws a full-width line one dp tall, filled with the given color.
 */
@Composable
fun HorizontalSeparator(color: Color = PulsColors.gray300) {
    Box(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(color)
    ) {}
}
