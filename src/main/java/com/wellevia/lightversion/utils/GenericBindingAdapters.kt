/*
 * Data-binding adapters that let layout XML toggle a view's gone state and set outline clipping.
 * They also load an image URL through PicassoWithAuth's loadRemoteOrLocal, using one drawable as
 * both the placeholder and the error image.
 */
package com.wellevia.lightversion.utils

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.wellevia.lightversion.v2.extensions.PicassoWithAuth
import com.wellevia.lightversion.v2.extensions.loadRemoteOrLocal
import com.wellevia.lightversion.v2.extensions.setGone
import com.wellevia.lightversion.v2.extensions.isGone
import timber.log.Timber

@BindingAdapter("setGone")
fun View.setSetGone(value: Boolean){
    this.setGone(value)
}
inline val View.setGone : Boolean get() = isGone()

@BindingAdapter("picassoImageUrl", "picassoPlaceholder")
fun ImageView.loadImage(url: String?, placeholderId: Int) {
    Timber.d("url: $url")
    // A null or empty URL leaves the ImageView unchanged, so it keeps whatever drawable it already
    // shows.
    if (!url.isNullOrEmpty()) {
        val applicationContext = context.applicationContext!!
        PicassoWithAuth(applicationContext).loadRemoteOrLocal(url)
            .error(placeholderId)
            .placeholder(placeholderId)
            .into(this)
    }
}

@BindingAdapter("clipToOutline")
fun View.clipToOutline(clip: Boolean){
    clipToOutline = clip
}
