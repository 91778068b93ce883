// Stand-in for the sectioned-recyclerview library on androidx: the served versions are built on the
// old support library. Each section is a header row followed by its item rows; the adapter maps the
// absolute positions of the RecyclerView to sections and positions within them. Sections are
// always expanded, and a section without items shows no header.
package com.afollestad.sectionedrecyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter<VH extends SectionedViewHolder>
        extends RecyclerView.Adapter<VH> {

    public static final int VIEW_TYPE_HEADER = -2;
    private static final int VIEW_TYPE_ITEM = -1;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section, boolean expanded);

    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        return VIEW_TYPE_ITEM;
    }

    /** The section of an absolute position and the position in it; a header's is -1. */
    public ItemCoord getRelativePosition(int absolutePosition) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int count = getItemCount(section);
            if (count == 0) continue;
            if (absolutePosition <= start + count) {
                return new ItemCoord(section, absolutePosition - start - 1);
            }
            start += count + 1;
        }
        return new ItemCoord(-1, -1);
    }

    /** The absolute position of an item, from its section and its position in that section. */
    public int getAbsolutePosition(int section, int relativePosition) {
        int start = 0;
        for (int previous = 0; previous < section; previous++) {
            int count = getItemCount(previous);
            if (count > 0) start += count + 1;
        }
        return start + 1 + relativePosition;
    }

    /** Headers take a whole row of a grid; items take one span each. */
    public void setLayoutManager(GridLayoutManager layoutManager) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == VIEW_TYPE_HEADER ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public final int getItemCount() {
        int total = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int count = getItemCount(section);
            if (count > 0) total += count + 1;
        }
        return total;
    }

    @Override
    public final int getItemViewType(int position) {
        ItemCoord coord = getRelativePosition(position);
        if (coord.relativePos() < 0) return VIEW_TYPE_HEADER;
        return getItemViewType(coord.section(), coord.relativePos(), position);
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        ItemCoord coord = getRelativePosition(position);
        if (coord.relativePos() < 0) {
            onBindHeaderViewHolder(holder, coord.section(), true);
        } else {
            onBindViewHolder(holder, coord.section(), coord.relativePos(), position);
        }
    }
}
