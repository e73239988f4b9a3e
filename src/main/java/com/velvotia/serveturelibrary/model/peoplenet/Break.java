/*
 * Realm stores one row per request id. goOnBreak and endBreak are meant to alternate, and each
 * ignores a call made in the wrong state, so a repeated start neither restarts a break nor counts
 * one twice.
 */
package com.velvotia.serveturelibrary.model.peoplenet;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The PeopleNet break state of one request, kept on the device: whether the worker is on a break
 * now, when that break began, and the total length of the breaks already ended, in milliseconds.
 * There is one per request; storing it again replaces the stored one.
 */
public class Break extends RealmObject {

    @PrimaryKey
    private int requestId;

    private boolean onBreak;

    /**
     * Start of the current break in epoch milliseconds; only meaningful while on a break.
     */
    private long breakStartTime;

    /**
     * Grows only in endBreak, by whole break lengths; nothing in the class lowers or resets it.
     */
    private long sumBreakTime;

    public Break() {
    }

    /**
     * A copy that is not the stored object, so it can be changed without changing the store.
     */
    public Break copy() {
        Break copy = new Break();
        copy.requestId = requestId;
        copy.onBreak = onBreak;
        copy.breakStartTime = breakStartTime;
        copy.sumBreakTime = sumBreakTime;
        return copy;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public boolean isOnBreak() {
        return onBreak;
    }

    /**
     * Starts a break now. While a break is already running nothing changes, so its start is kept.
     */
    public void goOnBreak() {
        if (onBreak) {
            return;
        }
        onBreak = true;
        breakStartTime = System.currentTimeMillis();
    }

    /**
     * Ends the running break and adds its length to the sum; without a running break nothing
     * changes.
     */
    public void endBreak() {
        if (!onBreak) {
            return;
        }
        // Math.max keeps a clock set back during the break from lowering the sum. For example, a
        // break started at 10000 and ended at 70000 adds 60000, while an end reading of 8000 adds
        // 0.
        sumBreakTime += Math.max(System.currentTimeMillis() - breakStartTime, 0);
        onBreak = false;
    }

    /**
     * Total length of the ended breaks in milliseconds; a running break is not counted yet.
     */
    public long getSumBreakTime() {
        return sumBreakTime;
    }
}
