/*
 * Reports a server call's result as either a bare success or an error text.
 */
package com.velvotia.serveturelibrary.server.callback;

/**
 * Outcome of a call to the app's server; message is the server's or the failure's text.
 */
public interface VelvotiaApiCallback {
    void onSuccess();

    void onError(String message);
}
