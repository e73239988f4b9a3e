package com.velvotia.serveturelibrary.model;

/**
 * A request update received while the requester's job service runs. The service only keeps a list
 * of them, so nothing of an update is read yet.
 */
public class RequestUpdatePayload {
}
