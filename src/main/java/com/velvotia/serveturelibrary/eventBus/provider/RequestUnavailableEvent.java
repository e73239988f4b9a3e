/*
 * Pairs a request id with a message, both fixed at construction, and is posted through
 * EventBus.putRequestUnavailableEvent. The message is stored as given and may be null.
 */
package com.velvotia.serveturelibrary.eventBus.provider;

/**
 * The server refused the provider's acceptance of a request; message is the server's reason.
 */
public class RequestUnavailableEvent {
    private final int requestId;
    private final String message;

    public RequestUnavailableEvent(int requestId, String message) {
        this.requestId = requestId;
        this.message = message;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getMessage() {
        return message;
    }
}
