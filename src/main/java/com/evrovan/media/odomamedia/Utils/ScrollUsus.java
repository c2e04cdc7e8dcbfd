package com.evrovan.media.odomamedia.Utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollUsus {
    private static final int NAHE_POSITION = 5;

    /**
     * Smooth-scrolls to the first item. With vonNaheStarten a list that is further down first jumps to a few
     * items from the top, so the smooth scroll does not run through the whole list.
     */
    public static void smoothScrollToZero(RecyclerView recyclerView, boolean vonNaheStarten) {
        if (vonNaheStarten && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > NAHE_POSITION) {
            recyclerView.scrollToPosition(NAHE_POSITION);
        }
        recyclerView.smoothScrollToPosition(0);
    }
}
