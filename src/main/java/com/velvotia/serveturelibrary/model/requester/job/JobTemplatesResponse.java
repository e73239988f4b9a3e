/*
 * Gson fills jobList from the "job_list" key; it stays null when the key is missing, so a caller
 * has to handle null.
 */
package com.velvotia.serveturelibrary.model.requester.job;

import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.model.response.BaseResponse;

import java.util.List;

/**
 * Answer of get_jobs: the job templates the requester can order from.
 */
public class JobTemplatesResponse extends BaseResponse {

    @SerializedName("job_list")
    private List<JobTemplate> jobList;

    public List<JobTemplate> getJobList() {
        return jobList;
    }
}
