/*
 * Builds the JSON body of a worker's reply to one service request. It holds the request id, the
 * accept flag, and an attribute array. setEta and setDeclineReason each append one entry to that
 * array, pairing an attribute id with a chosen list id.
 */
package com.velvotia.serveturelibrary.model.serverRequest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.model.ListChoice;

/**
 * Body of answer_svc_request: the worker accepts (optionally with an ETA) or declines (optionally
 * with a reason) one request. Each extra value travels as a resolved attribute in "attrib_list".
 */
public class ServiceRequestAnswer {

    @SerializedName("request_id")
    private int requestId;

    @SerializedName("answer_flag")
    private boolean answer;

    /**
     * Starts empty, so with neither extra set the body still sends "attrib_list" as []. Each
     * setter call appends, so calling one twice sends two entries.
     */
    @SerializedName("attrib_list")
    private JsonArray attributeList = new JsonArray();

    public ServiceRequestAnswer() {
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }

    /**
     * The chosen ETA is the choice id of the accept-job attribute.
     */
    public void setEta(int etaChoiceId, int attributeId) {
        addSingleListAttribute(attributeId, etaChoiceId);
    }

    public void setDeclineReason(ListChoice declineReason, int attributeId) {
        // declineReason must not be null, since its id is read here.
        addSingleListAttribute(attributeId, declineReason.getId());
    }

    private void addSingleListAttribute(int attributeId, int choiceId) {
        JsonObject attribute = new JsonObject();
        attribute.addProperty("attrib_id", attributeId);
        attribute.addProperty("value_single_list", choiceId);
        attributeList.add(attribute);
    }
}
