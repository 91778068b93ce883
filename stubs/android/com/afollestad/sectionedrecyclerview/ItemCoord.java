// Stand-in for the sectioned-recyclerview library on androidx (the served versions use the old
// support library): a section and a position inside it.
package com.afollestad.sectionedrecyclerview;

public class ItemCoord {
    private final int section;
    private final int relativePos;

    ItemCoord(int section, int relativePos) {
        this.section = section;
        this.relativePos = relativePos;
    }

    public int section() {
        return section;
    }

    public int relativePos() {
        return relativePos;
    }
}
