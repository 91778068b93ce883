// Stand-in for the sectioned-recyclerview library on androidx (the served versions use the old
// support library): the view holder type that SectionedRecyclerViewAdapter binds.
package com.afollestad.sectionedrecyclerview;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedViewHolder extends RecyclerView.ViewHolder {
    public SectionedViewHolder(View itemView) {
        super(itemView);
    }
}
