/*
 * Three ints, fixed at construction, carried over EventBus.putChangeTabEvent.
 */
package com.velvotia.serveturelibrary.eventBus.provider;

/**
 * Moves the provider's main screen to a tab, then to a sub-tab and a third-level index inside it
 * (e.g. 1 is the available jobs tab). The one-argument form selects index 0 below the tab.
 */
public class ChangeTabEvent {
    private final int tab;
    private final int subTab;
    private final int thirdTab;

    public ChangeTabEvent(int tab) {
        // ChangeTabEvent(1) is therefore the same as ChangeTabEvent(1, 0, 0).
        this(tab, 0, 0);
    }

    /**
     * There is no range check: the indexes pass through as given, and the receiver decides what an
     * unknown tab does.
     */
    public ChangeTabEvent(int tab, int subTab, int thirdTab) {
        this.tab = tab;
        this.subTab = subTab;
        this.thirdTab = thirdTab;
    }

    public int getTab() {
        return tab;
    }

    public int getSubTab() {
        return subTab;
    }

    public int getThirdTab() {
        return thirdTab;
    }
}
