/*
 * Gson fills these fields from the server's JSON by their SerializedName keys, and the getters
 * only read them. A key missing from the JSON leaves its default: 0 for the id, false for the note
 * flag, and null for the credentials and the mapping.
 */
package com.velvotia.serveturelibrary.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An external API configured for the marketplace (for example 2 TempWorks, 4 Bullhorn): its id,
 * its credentials and, for Bullhorn, how job notes and submission statuses are handled.
 */
public class ApiInfo {

    @SerializedName("api_id")
    private int apiId;

    @SerializedName("credentials")
    private List<Credential> credentials;

    @SerializedName("job_order_note")
    private boolean jobOrderNote;

    @SerializedName("job_submission_mapping")
    private JobSubmissionMapping jobSubmissionMapping;

    public int getApiId() {
        return apiId;
    }

    public List<Credential> getCredentials() {
        return credentials;
    }

    public boolean isJobOrderNote() {
        return jobOrderNote;
    }

    /**
     * Null when the API sends no mapping.
     */
    public JobSubmissionMapping getJobSubmissionMapping() {
        return jobSubmissionMapping;
    }

    /**
     * The status names the external system uses for a submitted and for a declined application.
     */
    public static class JobSubmissionMapping {

        /**
         * Either name is null when the JSON leaves it out.
         */
        @SerializedName("submitted")
        private String submitted;

        @SerializedName("declined")
        private String declined;

        public String getSubmitted() {
            return submitted;
        }

        public String getDeclined() {
            return declined;
        }
    }
}
