package com.velvotia.serveturelibrary.model;

/**
 * Body of update_multi_marketplace_user. No screen builds it yet.
 */
public class LinkUser {
}
