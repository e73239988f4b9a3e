/*
 * Only the sort choice is modelled here. Its int value is what gets saved, and
 * getSortOptionByValue turns a saved int back into the enum.
 */
package com.velvotia.serveturelibrary.provider.presenter;

/**
 * The screen where the worker chooses how the available shifts are sorted and which skills they
 * are filtered by. The choices live in SessionManager.
 */
public interface IProviderAvailableSessionsSortFilterScreen {

    /**
     * The point the available shifts are sorted by distance from: the device's location or the
     * worker's profile address. value is what SessionManager stores.
     */
    enum SortOption {
        SORT_BY_LOCATION(0),
        SORT_BY_ADDRESS(1);

        /**
         * Saved as these ints, not ordinals, so reordering the constants keeps stored choices as
         * long as the values stay.
         */
        public final int value;

        SortOption(int value) {
            this.value = value;
        }

        /**
         * An unknown value, such as the 0 read when nothing was stored, gives location sort.
         */
        public static SortOption getSortOptionByValue(int value) {
            // For example, 1 gives SORT_BY_ADDRESS, while 0, 2 or -1 give SORT_BY_LOCATION.
            for (SortOption option : values()) {
                if (option.value == value) {
                    return option;
                }
            }
            return SORT_BY_LOCATION;
        }
    }
}
