/*
 * Lets the available list and the clustered map treat single requests, grouped jobs and external
 * jobs alike. Each entry gives a map position, job and instance ids, an expiry and a when-type,
 * plus one standing request. Grouping relies on appendRequest, and only entries that are jobs act
 * on it.
 */
package com.velvotia.serveturelibrary.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * An entry of the available list and map: a single request, a job grouping the requests of one
 * job instance, or an external job. Map markers are clustered, so every entry is a ClusterItem;
 * the markers carry no title or snippet.
 */
public interface AvailableListItem extends ClusterItem {

    @Override
    LatLng getPosition();

    @Override
    default String getTitle() {
        return null;
    }

    @Override
    default String getSnippet() {
        return null;
    }

    int getJobId();

    int getJobInstanceId();

    long getTimeTilExpires();

    int getWhenType();

    /**
     * The request that stands for the entry.
     */
    Request getRequest();

    boolean isJob();

    /**
     * Adds a request of the same job instance; entries that are not jobs ignore it.
     */
    void appendRequest(Request request);
}
