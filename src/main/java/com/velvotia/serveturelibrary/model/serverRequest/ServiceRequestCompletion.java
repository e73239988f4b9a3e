/*
 * Builds the JSON body that closes a request, either as completed or as cancelled. The id, time,
 * place and flag fields are boxed types left null until their setter runs, so only the values a
 * caller sets reach the JSON. Attribute values go into one shared array. Both forms of
 * setResolvedAttributes and setCancelComment append entries to it in call order, either taken from
 * resolved attributes or built by createAttribute.
 */
package com.velvotia.serveturelibrary.model.serverRequest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.model.ListChoice;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.ResolvedAttribute;

import java.util.List;

/**
 * Body of end_svc_request and cancel_scheduled_job: ends a request as completed (times, place,
 * breaks, the review's attributes) or cancels it (by request id, or every shift of a job by
 * provider, job and instance) with an optional reason. Unset values are left out of the JSON.
 */
public class ServiceRequestCompletion {

    @SerializedName("request_id")
    private Integer requestId;

    @SerializedName("provider_id")
    private Integer providerId;

    @SerializedName("job_id")
    private Integer jobId;

    @SerializedName("job_instance")
    private Integer jobInstance;

    /**
     * Only ever set to true, by setComplete. Like cancelled, it is otherwise absent, so a body
     * names whichever of the two the caller chose.
     */
    @SerializedName("complete")
    private Boolean complete;

    @SerializedName("cancelled")
    private Boolean cancelled;

    @SerializedName("checkin_datetime")
    private String checkinDatetime;

    @SerializedName("checkout_datetime")
    private String checkoutDatetime;

    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    /**
     * Kept by reference, so changes the caller makes to the list before the body is serialized are
     * sent too.
     */
    @SerializedName("breaks")
    private List<SubmitBreakRequest> breaks;

    @SerializedName("override_breaks")
    private Boolean overrideBreaks;

    /**
     * Starts empty and is always sent, as [] when nothing was added. No method removes entries, so
     * repeated calls pile up.
     */
    @SerializedName("attrib_list")
    private JsonArray attributeList = new JsonArray();

    @SerializedName("dynamic_attrib_list")
    private List<JsonObject> resolvedDynamicFields;

    public ServiceRequestCompletion() {
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public void setJobInstance(int jobInstance) {
        this.jobInstance = jobInstance;
    }

    public void setComplete() {
        complete = true;
    }

    public void setCancelled() {
        cancelled = true;
    }

    public void setCheckinDatetime(String checkinDatetime) {
        this.checkinDatetime = checkinDatetime;
    }

    public void setCheckoutDatetime(String checkoutDatetime) {
        this.checkoutDatetime = checkoutDatetime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setBreaks(List<SubmitBreakRequest> breaks) {
        this.breaks = breaks;
    }

    public void setOverrideBreaks(boolean overrideBreaks) {
        this.overrideBreaks = overrideBreaks;
    }

    public void setResolvedDynamicFields(List<JsonObject> resolvedDynamicFields) {
        this.resolvedDynamicFields = resolvedDynamicFields;
    }

    /**
     * Adds the JSON value of each resolved attribute; those without a value are skipped.
     */
    public void setResolvedAttributes(List<ResolvedAttribute> resolvedAttributes) {
        // A null list adds nothing.
        if (resolvedAttributes == null) return;
        for (ResolvedAttribute resolvedAttribute : resolvedAttributes) {
            // The entry is added as returned, not copied, so later changes to that object also
            // reach the body.
            JsonObject value = resolvedAttribute.getAttributeJsonValue();
            if (value != null) {
                attributeList.add(value);
            }
        }
    }

    /**
     * A chosen reason goes as its choice id; a null choice sends the attribute with no value, that
     * is, no reason given.
     */
    public void setResolvedAttributes(ListChoice choice, int attributeId, String name) {
        // Example: a choice with id 4, attribute 17 and name "Reason" gives
        // {"attrib_id":17,"name":"Reason","value_single_list":4}. With a null choice only the
        // first two keys are sent.
        JsonObject attribute = createAttribute(attributeId, name);
        if (choice != null) {
            attribute.addProperty("value_single_list", choice.getId());
        }
        attributeList.add(attribute);
    }

    public void setCancelComment(String comment, int attributeId, String name) {
        JsonObject attribute = createAttribute(attributeId, name);
        // The comment text goes as "value_text" beside the id and name, for example
        // {"attrib_id":18,"name":"Comment","value_text":"Ran late"}.
        attribute.addProperty("value_text", comment);
        attributeList.add(attribute);
    }

    /**
     * Shared by the reason and comment helpers, so both send the same id and name keys.
     */
    private JsonObject createAttribute(int attributeId, String name) {
        JsonObject attribute = new JsonObject();
        attribute.addProperty("attrib_id", attributeId);
        attribute.addProperty("name", name);
        return attribute;
    }
}
