/*
 * Mutable holder of one int kind. The constructor or one of the setType methods sets the kind, and
 * each setter overwrites the previous kind. It travels on EventBus as an element of a list, so one
 * post can name several kinds.
 */
package com.velvotia.serveturelibrary.eventBus;

/**
 * Asks for one kind of data to be fetched again. The kinds are numbers: 2 the provider's sessions,
 * 5 the external (TempWorks) jobs, 6 the Bullhorn jobs, 7 the RGS jobs; ProviderMainPresenter also
 * posts 8, 9 and 10 for the other job search back ends. The no-argument form carries 0, which names
 * no kind: subscribers that check the kind ignore it, those that reload everything still act on it.
 */
public class RefreshDataEvent {
    /**
     * A Java int field starts at 0, which the no-argument constructor leaves in place.
     */
    private int dataToRefresh;

    public RefreshDataEvent() {
    }

    public RefreshDataEvent(int dataToRefresh) {
        this.dataToRefresh = dataToRefresh;
    }

    public int getDataToRefresh() {
        return dataToRefresh;
    }

    public void setTypeAllSessions() {
        dataToRefresh = 2;
    }

    public void setTypeMyExternalJobs() {
        dataToRefresh = 5;
    }

    public void setTypeMyBhJobs() {
        dataToRefresh = 6;
    }

    public void setTypeMyRgsJobs() {
        dataToRefresh = 7;
    }
}
