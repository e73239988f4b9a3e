/*
 * Immutable holder of one flag, set in the constructor and read through isAcceptingJobs. A changed
 * availability needs a new instance.
 */
package com.velvotia.serveturelibrary.provider.model;

/**
 * The worker's own standing as the hub knows it before the profile is loaded: whether they are
 * accepting jobs (the availability stored at the last set_available_status).
 */
public class ProviderStatus {

    private final boolean acceptingJobs;

    public ProviderStatus(boolean acceptingJobs) {
        this.acceptingJobs = acceptingJobs;
    }

    public boolean isAcceptingJobs() {
        return acceptingJobs;
    }
}
