/*
 * Reusable Compose buttons share one styled base, which draws a Material button inside a Box and
 * overlays a spinner while loading. BasePulsButton holds all the shared logic: a remembered
 * interaction source drives the pressed colour, and the loading flag both disables the button and
 * shows the loader. Every named variant, apart from LinkButton, ImageButton and CircleIconButton,
 * only fixes colours, borders, sizes and icon slots before delegating to the base. LinkButton
 * wraps a TextButton, ImageButton adds a clipped ripple to a drawable, and CircleIconButton draws
 * a round outlined icon. The preview at the end stacks most variants in one column.
 */
package com.wellevia.lightversion.v2.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wellevia.lightversion.v2.extensions.addIf

/* - GENERIC BUTTON -------------------------------------------------------------------------- */
@Composable
fun BasePulsButton(
    title:String,
    enabled:Boolean=true,
    loading:Boolean=false,
    modifier:Modifier=Modifier,
    textModifier:Modifier=Modifier,
    style: TextStyle =TextStyle(),
    textColor:Color=Color.White,
    borderStroke:BorderStroke?=null,
    fontWeight:FontWeight=FontWeight.Medium,
    background:Color=PulsColors.pulsBlue,
    selectedBackgroundColor:Color?=PulsColors.pressedPulsBlue,
    fontSize:TextUnit=16.sp,
    cornersRadius: Dp =10.dp,
    shape: Shape=RoundedCornerShape(cornersRadius),
    height:Dp=50.dp,
    minWidth:Dp=40.dp,
    elevation:Boolean=false,
    leadingContent:(@Composable ()->Unit)?=null,
    trailingContent:(@Composable ()->Unit)?=null,
    onClick:()->Unit
) {

    // Remembered so the same source survives recomposition; it is passed to the Button below, so
    // its pressed state reflects touches on that Button.
    val interactionSource = remember { MutableInteractionSource() }
    // While pressed the button uses selectedBackgroundColor, for example pressedPulsBlue by
    // default. Passing null for it keeps the normal background when pressed.
    val backgroundColor = if (interactionSource.collectIsPressedAsState().value && selectedBackgroundColor!=null) selectedBackgroundColor else background
    val alignment = Alignment.Center
    // Only used as the disabled background, which is what the user sees while loading, because
    // loading also disables the button.
    val disabledColor = PulsColors.disabledGrey

    // elevation = true flattens the button, otherwise the default Material elevation applies
    val buttonElevation = if (elevation) ButtonDefaults.elevation(0.dp,0.dp,0.dp,0.dp)
    else ButtonDefaults.elevation()

    // a fixed height is only applied when a positive height is given
    Box(modifier =
        modifier.addIf(height > 0.dp) { this.height(height) }.width(IntrinsicSize.Max), contentAlignment = alignment) {
        // fillMaxSize makes the Button take the Box's size. The Box width comes from
        // IntrinsicSize.Max unless the caller's modifier already fixed it: the preview's "Full
        // width" passes fillMaxWidth and spans 300dp, while "Wrap content" shrinks to its title
        // plus padding.
        Button(

            onClick = onClick,
            modifier = Modifier.fillMaxSize() ,
            interactionSource = interactionSource,
            enabled = enabled && !loading,
            elevation = buttonElevation,
            shape = shape,
            border = borderStroke,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
                disabledBackgroundColor =disabledColor
            ),
            contentPadding = PaddingValues(minWidth,0.dp)
        ) {

            // The contents are spread to both edges only when both a leading and a trailing slot
            // are given. With one slot or none, they are centred.
            Row(
                modifier = Modifier,
                verticalAlignment = CenterVertically,
                horizontalArrangement = if (trailingContent!=null &&leadingContent!=null) Arrangement.SpaceBetween else Arrangement.Center
            ) {

                // Leading content sits before the title. Any spacing between them must come from
                // inside the slot, as ChatButton does with its Spacer.
                leadingContent?.invoke()
                // weight(1f) lets the title take whatever width the slots leave, and its text is
                // centred within that space. Because weight is applied after textModifier, the
                // caller's modifier chain comes first.
                Text(
                    text = title,
                    modifier = textModifier.weight(1f),
                    color = textColor,
                    textAlign = TextAlign.Center,
                    fontSize = fontSize, style = style,
                    fontWeight = fontWeight
                )
                // Trailing content is drawn after the title.
                trailingContent?.invoke()

            }


        }
        // Drawn after the Button inside the same Box, so the spinner sits on top of it, centred by
        // the Box alignment. The Button underneath is disabled and grey at the same time.
        if (loading) {
            // loader
            CircularProgressIndicator(
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp),
                color = Color.White
            )
        }
    }

}


// MARK:  - BUTTONS --------------------------------------------------

@Composable
fun PulsMainButton(
    title:String,
    fontSize:TextUnit=16.sp,
    enabled: Boolean=true,
    loading:Boolean=false,
    modifier:Modifier=Modifier,
    onClick:()->Unit
) {
    // Default blue style; only the title, size, state and click handler are exposed.
    BasePulsButton(
        title=title,
        enabled = enabled,
        loading = loading,
        modifier  = modifier, fontSize = fontSize,onClick=onClick
    )
}


/**
 * White background with a light grey 1dp border and black text by default; the pressed colour
 * still comes from the base default.
 */
@Composable
fun GrayBorderWhiteButton(
    title:String,
    fontSize:TextUnit=16.sp,
    enabled: Boolean=true,
    loading:Boolean=false,
    modifier:Modifier=Modifier,
    textColor:Color=Color.Black,
    onClick:()->Unit
) {
    // The border colour is fixed here and cannot be changed by callers.
    BasePulsButton(
        title=title,
        enabled = enabled,
        loading = loading,
        modifier  = modifier,
        fontSize = fontSize,
        borderStroke = BorderStroke(1.dp,Color(0xFFECECEC)),
        background = Color.White,
        textColor = textColor,
        onClick=onClick
    )

}
/**
 * Solid red background with the base's white text.
 */
@Composable
fun RedButton(
    title:String,
    fontSize:TextUnit=16.sp,
    enabled: Boolean=true,
    loading:Boolean=false,
    modifier:Modifier=Modifier,
    onClick:()->Unit
) {
    // The pressed background is still the base default, so a pressed red button turns
    // pressedPulsBlue.
    BasePulsButton(
        title=title,
        enabled = enabled,
        loading = loading, modifier = modifier, fontSize = fontSize,
        background = Color(0xFFEF4F5D)
        ,onClick=onClick
    )
}

/**
 * Outlined variant: a redAlert border and text on white.
 */
@Composable
fun RedButtonWhiteBackground(
    title:String,
    fontSize:TextUnit=16.sp,
    enabled: Boolean=true,
    loading:Boolean=false,
    modifier:Modifier=Modifier,
    onClick:()->Unit
) {
    // Border and text share PulsColors.redAlert.
    BasePulsButton(
        title=title,
        enabled = enabled,
        loading = loading, modifier = modifier, fontSize = fontSize,
        borderStroke = BorderStroke(1.dp,PulsColors.redAlert),
        background = Color.White,
        textColor = PulsColors.redAlert,
        onClick=onClick
    )
}

/**
 * Outlined blue variant. It is the only wrapper that exposes height (44dp by default instead of
 * 50dp) and both content slots.
 */
@Composable
fun BlueBorderWhiteButton(
    title:String,
    fontSize:TextUnit=16.sp,
    textColor:Color=PulsColors.pulsBlue,
    enabled: Boolean=true,
    loading:Boolean=false,
    modifier:Modifier=Modifier,
    leadingContent:(@Composable ()->Unit)?=null,
    trailingContent:(@Composable ()->Unit)?=null,
    height: Dp = 44.dp,
    onClick:()->Unit
) {
    // textColor can differ from the border, which always stays pulsBlue.
    BasePulsButton(
        title=title,
        enabled = enabled,
        loading = loading,
        modifier  = modifier,
        fontSize = fontSize,
        borderStroke = BorderStroke(1.dp,PulsColors.pulsBlue),
        background = Color.White,
        textColor = textColor,
        height=height, onClick = onClick,
        leadingContent = leadingContent,
        trailingContent = trailingContent)

}

/**
 * Plain text link with no background. loading only disables it, and no spinner is drawn.
 */
@Composable
fun LinkButton(
    title:String,
    fontSize:TextUnit=16.sp,
    textColor:Color=PulsColors.pulsBlue,
    enabled: Boolean=true,
    loading:Boolean=false,
    modifier:Modifier=Modifier,
    onClick:()->Unit
) {

    // The height is 35dp unless the passed modifier already sets one.
    TextButton(
        onClick = onClick,
        modifier =modifier.height(35.dp),
        enabled = enabled && !loading
    ) {
        // The explicit color keeps the title in textColor instead of the TextButton content
        // colour.
        Text(text = title, color = textColor, fontSize = fontSize)
    }

}



/**
 * Compact labelled button with a white phone icon in the trailing slot.
 */
@Composable
fun SupportButton(modifier:Modifier=Modifier,onClick:()->Unit) {

    // minWidth here means 10dp of horizontal padding on each side. With only a trailing slot, the
    // row is centred.
    BasePulsButton( title = "Support", modifier = modifier,fontSize = 12.sp,cornersRadius = 5.dp, height = 32.dp, minWidth = 10.dp,
        trailingContent = {

            val icon = com.wellevia.lightversion.R.drawable.ic_phone_white
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                Modifier.size(9.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
            Spacer(Modifier.width(6.dp))
        },
        onClick = onClick
    )
}

/**
 * Icon-only variant: the title is empty and the width is fixed at 40dp by the caller-side
 * modifier.
 */
@Composable
fun SupportButtonSmall(modifier:Modifier=Modifier,onClick:()->Unit) {

    // minWidth = 0.dp removes all horizontal padding, so the 12dp icon has the full 40dp to sit
    // in.
    BasePulsButton( title = "", modifier = modifier.width(40.dp),fontSize = 12.sp,
        cornersRadius = 5.dp,
        height = 32.dp,
        minWidth = 0.dp,
        trailingContent = {

            val icon = com.wellevia.lightversion.R.drawable.ic_phone_white
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                Modifier.size(12.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
        },
        onClick = onClick
    )
}

/**
 * Small light-blue button with bold text and a chat icon before the label.
 */
@Composable
fun ChatButton(modifier:Modifier=Modifier,onClick:()->Unit) {

    // 25dp high with no horizontal padding, so its width comes from the 15dp icon, the 6dp gap and
    // the text.
    BasePulsButton( title = "Chat", modifier = modifier, fontSize = 11.sp , cornersRadius = 5.dp, height = 25.dp, minWidth = 0.dp,textColor = PulsColors.secondaryPulsBlue,
        background = PulsColors.lightBlue, fontWeight = FontWeight.Bold,
        leadingContent = {

            val icon = com.wellevia.lightversion.R.drawable.ic_chat_on_border
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                Modifier.size(15.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
            Spacer(Modifier.width(6.dp))
        },
        onClick = onClick
    )
}

/**
 * Transparent 30 by 30dp button that shows only a white back arrow.
 */
@Composable
fun BackButton(modifier:Modifier=Modifier,onClick:()->Unit) {

    // elevation = true removes the Material shadow, which would otherwise show around the
    // transparent surface. Pressing still fills it with the default pressed blue.
    BasePulsButton( title = "", modifier = modifier.width(30.dp),
        fontSize = 12.sp, cornersRadius = 5.dp, height = 30.dp, minWidth = 0.dp,
        background = Color.Transparent, enabled = true, elevation = true,
        trailingContent = {

            val icon = com.wellevia.lightversion.R.drawable.ic_back_arrow
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
        },
        onClick = onClick
    )
}

// MARK:  - BUTTON OF IMAGE---------------------------------------------------------------------
@Composable
fun ImageButton(@DrawableRes drawableResId:Int, modifier:Modifier=Modifier,onClick:()->Unit) {
    // Both the interaction source and the ripple are remembered, so the same instances are reused
    // across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = remember { ripple() }
    // Order matters here. clip comes before clickable, so the ripple is cut to the 4dp rounded
    // shape. padding comes after clickable, so the 5dp margin is inside the touch area and
    // enlarges it around the image.
    val modifierWithClickable = modifier
        .background(Color.Transparent)
        .clip(RoundedCornerShape(4.dp))
        .clickable(
            interactionSource = interactionSource,
            indication = indication, // Provide ripple/other indication
            role = Role.Button,
            onClick = onClick,
        )
        .padding(5.dp)
    // The Box only hosts the clickable modifier, and the image is pinned to its top start.
    Box(
        modifier = modifierWithClickable,
        contentAlignment = Alignment.TopStart
    ) {
        // The image uses its drawable's intrinsic size.
        Image(
            painter = painterResource(id = drawableResId), contentDescription = ""
        )
    }
}


/* - BUTTON ICON -------------------------------------------------------------------------- */
    @Composable
fun CircleIconButton(
    icon:ImageVector,
    enabled: Boolean=true,
    edgeSize: Dp =30.dp,
    onClick:()->Unit={})
{
    // Grey used for the icon, border and content when disabled.
    val disabledColor=Color(0xFFACB3BC)

    // A 50 percent corner radius turns the square edgeSize button into a circle, for example 30dp
    // wide with 15dp corners.
    val circleShape: RoundedCornerShape = RoundedCornerShape(50)
    // No content padding, so the 12dp icon is centred in the circle.
    val contentPadding = PaddingValues(0.dp)
    // Width and height both equal edgeSize; callers cannot pass their own modifier.
    val modifier = Modifier.size(edgeSize)
    // The background is white only while enabled. For the disabled state, only the content colour
    // is set here.
    val buttonColor=ButtonDefaults.buttonColors(
        backgroundColor =Color.White,
        contentColor =if (enabled) PulsColors.pulsBlue else disabledColor,
        disabledContentColor =disabledColor
    )
    // The border follows the same rule as the icon tint: pulsBlue when enabled, grey when
    // disabled.
    val borderStroke=BorderStroke(1.dp,if (enabled) PulsColors.pulsBlue else disabledColor)
    // The same enabled flag disables clicks and picks the colours, so the two always agree.
    Button(onClick =onClick,
        modifier = modifier,
        enabled = enabled,
        shape = circleShape,
        border =borderStroke,
        colors = buttonColor
        , contentPadding =contentPadding
    ){
        // The tint is set directly on the image rather than read from the button's content colour.
        Image(
            imageVector = icon,
            contentDescription = null,
            modifier=Modifier.size(12.dp),
            colorFilter = ColorFilter.tint(if (enabled) PulsColors.pulsBlue else disabledColor)

        )
    }

}

/* - TEST -------------------------------------------------------------------------- */
@Preview(showBackground = true, widthDp = 300)
@Composable
fun PulsMainButtonPreview() {
    // The preview column is 300dp wide, so fillMaxWidth samples span 300dp while the others wrap
    // their content.
    Column(modifier = Modifier.width(300.dp),verticalArrangement = Arrangement.spacedBy(20.dp), horizontalAlignment = Alignment.Start) {

        // Stretched to the column width by its modifier.
        PulsMainButton(title = "Full width", modifier = Modifier.fillMaxWidth()) {

        }
        // No modifier, so the intrinsic-width rule sizes it to its title.
        PulsMainButton(title = "Wrap content") {

        }
        // Red variant with the default size.
        RedButton(title = "Red button") {

        }
        // Shows the grey disabled background with the white spinner on top.
        PulsMainButton(title = "Loading button", loading = true,) {

        }
        // Grey-outlined white variant.
        GrayBorderWhiteButton(title = "Gray border white bg") {

        }
        // Outlined blue variant stretched to the full width, at 44dp high.
        BlueBorderWhiteButton(title = "Blue border white bg", modifier = Modifier.fillMaxWidth()) {

        }
        // Shows how a long title wraps inside the weighted text area of a full-width button.
        PulsMainButton(title = "Button with a very very very long text", modifier = Modifier.fillMaxWidth()) {

        }
        // Transparent back arrow with no label.
        BackButton {

        }
        // Labelled support button with a trailing phone icon.
        SupportButton {

        }
        // Icon-only support button, fixed at 40dp wide.
        SupportButtonSmall {

        }
        // Text-only link without a background.
        LinkButton("Link button") {

        }
        // Drawable button with a ripple clipped to its rounded corners.
        ImageButton(com.wellevia.lightversion.R.drawable.ic_black_x) {

        }
        // Chat button with a leading icon and bold label.
        ChatButton  {

        }


    }
}
