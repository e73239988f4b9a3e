/*
 * Built with the no-argument constructor and the two setters, then written by Gson under
 * job_order_id and user_id. A field left unset is sent as 0.
 */
package com.velvotia.serveturelibrary.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of requeue_job_order: puts a bundled job order back on offer for everyone but the worker
 * who leaves it.
 */
public class JobRequestRequeueObject {

    @SerializedName("job_order_id")
    private int jobOrderId;

    @SerializedName("user_id")
    private int userId;

    public JobRequestRequeueObject() {
    }

    public void setJobOrderId(int jobOrderId) {
        this.jobOrderId = jobOrderId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
