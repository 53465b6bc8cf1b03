/*
 * Callback for page changes, paired with an immutable event holding the previous and new page
 * numbers, a stay time and whether the first or last page is included. Events are built only
 * inside the package, and the one constructor always sets isFromUser to false.
 */
package com.talbeza.bookreader;

import androidx.annotation.NonNull;

import java.util.EventListener;

public interface PageChangeListener extends EventListener {
    void onPageChanged(@NonNull PageChangeEvent event);

    final class PageChangeEvent {
        private final int oldPageNumber;
        private final int newPageNumber;
        private final int stayTime;
        private final boolean containsFirstPage;
        private final boolean containsLastPage;
        private final boolean isFromUser;

        /* package */ PageChangeEvent(
                int oldPageNumber,
                int newPageNumber,
                int stayTime,
                boolean containsFirstPage,
                boolean containsLastPage) {
            this.oldPageNumber = oldPageNumber;
            this.newPageNumber = newPageNumber;
            this.stayTime = stayTime;
            this.containsFirstPage = containsFirstPage;
            this.containsLastPage = containsLastPage;
            this.isFromUser = false;
        }

        @Override
        @NonNull
        public String toString() {
            // Includes containsFirstPage and isFromUser, which have no getters, so this text is
            // the only place they are exposed.
            return "PageChangeEvent("
                    + "oldPageNumber=" + oldPageNumber
                    + ", newPageNumber=" + newPageNumber
                    + ", stayTime=" + stayTime
                    + ", containsFirstPage=" + containsFirstPage
                    + ", containsLastPage=" + containsLastPage
                    + ", isFromUser=" + isFromUser
                    + ")";
        }

        public int getOldPageNumber() {
            return oldPageNumber;
        }

        public int getNewPageNumber() {
            return newPageNumber;
        }

        public int getStayTime() {
            return stayTime;
        }

        public boolean isContainsLastPage() {
            return containsLastPage;
        }
    }
}
