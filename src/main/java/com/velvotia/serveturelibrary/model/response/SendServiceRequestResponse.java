/*
 * The id reads 0 when request_id is missing, because the field is a primitive int.
 */
package com.velvotia.serveturelibrary.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of send_svc_request: the id of the request just created.
 */
public class SendServiceRequestResponse extends BaseResponse {

    @SerializedName("request_id")
    private int requestId;

    public int getRequestId() {
        return requestId;
    }
}
