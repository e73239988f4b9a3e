package com.velvotia.serveturelibrary.model.serverRequest;

/**
 * Body of set_push_token. No caller builds one yet.
 */
public class PushTokenUpdate {
}
