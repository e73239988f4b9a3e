/*
 * Realm model of one stored notification, filled by Gson from the server keys. Realm keys its rows
 * by id, and read is the only value with a setter, so it is the one thing changed after storage.
 */
package com.velvotia.serveturelibrary.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A push notification kept in the notification history: what it says, what it opens (an action
 * and ids, or a URL), the day it arrived (ISO yyyy-MM-dd), the user it was for and whether it has
 * been read. Storing one again with the same id replaces it.
 */
public class VelvotiaNotification extends RealmObject {

    @PrimaryKey
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("action")
    private String action;

    @SerializedName("action_url")
    private String actionUrl;

    @SerializedName("job_id")
    private String jobId;

    @SerializedName("job_instance")
    private String jobInstance;

    @SerializedName("request_id")
    private String requestId;

    /**
     * Boxed Boolean, so a notification without this key keeps null, which stays distinct from
     * false.
     */
    @SerializedName("interest_flag")
    private Boolean interestFlag;

    @SerializedName("applied")
    private Boolean applied;

    /**
     * Kept as yyyy-MM-dd text, so comparing the strings orders days the same as comparing the
     * dates.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("user_id")
    private String userId;

    /**
     * Primitive, so a notification arriving without this key starts unread.
     */
    @SerializedName("read")
    private boolean read;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getAction() {
        return action;
    }

    /**
     * Null unless the notification opens a link.
     */
    public String getActionUrl() {
        return actionUrl;
    }

    public String getJobId() {
        return jobId;
    }

    public String getJobInstance() {
        return jobInstance;
    }

    public String getRequestId() {
        return requestId;
    }

    public Boolean getInterestFlag() {
        return interestFlag;
    }

    public Boolean getApplied() {
        return applied;
    }

    public String getDate() {
        return date;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * On an object Realm manages, this must run inside a write transaction, or Realm throws.
     */
    public void setRead(boolean read) {
        this.read = read;
    }
}
