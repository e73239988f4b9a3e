/*
 * Groups the available requests of one job instance into a single list and map entry. The
 * constructor stores the standing request and puts it first in the list; appendRequest adds
 * further requests, and removeItem drops one by request id. Every AvailableListItem getter reads
 * the standing request, so the entry keeps its position and timing whatever the list holds.
 */
package com.velvotia.serveturelibrary.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The available requests of one job instance, shown as one entry. The first request stands for
 * the job: its id, position, timing and details come from it.
 */
public class Job implements AvailableListItem {

    private final Request request;
    private final List<Request> allRequest = new ArrayList<>();

    public Job(Request request) {
        this.request = request;
        allRequest.add(request);
    }

    public Request getRequest() {
        return request;
    }

    /**
     * The live list of the job's requests, the first one included.
     */
    public List<Request> getAllRequest() {
        return allRequest;
    }

    @Override
    public void appendRequest(Request request) {
        allRequest.add(request);
    }

    /**
     * Removes the request with the same request id; the standing request stays the job's even
     * when it is removed from the list.
     */
    public void removeItem(Request request) {
        // Matching is by request id, not by object, so a copy of a request removes the listed one.
        // Only the first match goes, and an unknown id changes nothing. For example, a job built
        // from request 10 with request 11 appended is left holding [10] after removeItem is called
        // with another object whose id is 11.
        for (int i = 0; i < allRequest.size(); i++) {
            if (allRequest.get(i).getRequestId() == request.getRequestId()) {
                allRequest.remove(i);
                return;
            }
        }
    }

    @Override
    public LatLng getPosition() {
        return request.getPosition();
    }

    @Override
    public int getJobId() {
        return request.getJobId();
    }

    @Override
    public int getJobInstanceId() {
        return request.getJobInstanceId();
    }

    @Override
    public long getTimeTilExpires() {
        return request.getTimeTilExpires();
    }

    @Override
    public int getWhenType() {
        return request.getWhenType();
    }

    @Override
    public boolean isJob() {
        return true;
    }
}
