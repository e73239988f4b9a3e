/*
 * A request form's host and its attribute pages share values through this interface. A page stores
 * a value under the attribute id with putResolvedAttribute, and the host reads it back with
 * getResolvedAttribute. Picker screens started through createResultActivity answer through
 * onActivityResult with the same request code.
 */
package com.velvotia.serveturelibrary.requester.controller;

import android.content.Intent;

import com.velvotia.serveturelibrary.model.Attribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.ResolvedAttribute;

/**
 * Keeps the values chosen for a request's attributes, keyed by attribute id, and takes the values
 * that picker screens return.
 */
public interface AttributesManager {

    /**
     * Starts a picker screen whose result comes back through onActivityResult with this code.
     */
    void createResultActivity(Intent intent, int requestCode);

    ResolvedAttribute getResolvedAttribute(Integer attributeId);

    void putResolvedAttribute(Integer attributeId, ResolvedAttribute resolvedAttribute);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void removeResolvedAttribute(Attribute attribute);
}
