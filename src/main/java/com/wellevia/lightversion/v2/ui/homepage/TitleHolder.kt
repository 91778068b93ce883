/*
 * Holds a title row's binding so the adapter can set its data directly.
 */
package com.wellevia.lightversion.v2.ui.homepage

import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.databinding.TitleViewHolderBinding

class TitleHolder(val binder: TitleViewHolderBinding): RecyclerView.ViewHolder(binder.root)
