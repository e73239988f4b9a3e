/*
 * Gives each attribute page the attribute it edits and one path for handing a finished value to
 * its host.
 */
package com.velvotia.serveturelibrary.requester.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velvotia.serveturelibrary.model.Attribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.ResolvedAttribute;
import com.velvotia.serveturelibrary.requester.controller.AttributesManager;

/**
 * A page that collects the value of one attribute, given in the "attribute" argument, with items
 * of type T. The value goes to the AttributesManager that hosts the page: the parent fragment, or
 * else the activity.
 */
public abstract class AttributeFragment<T> extends Fragment {

    protected Attribute attribute;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page must be created with an arguments Bundle that holds a Parcelable under
        // "attribute".
        attribute = getArguments().getParcelable("attribute");
    }

    protected void onAttributeValueResolved(ResolvedAttribute resolvedAttribute) {
        // The parent fragment is chosen whenever there is one, even if only the activity
        // implements AttributesManager, and a host that implements neither drops the value
        // silently.
        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
        if (host instanceof AttributesManager) {
            ((AttributesManager) host).putResolvedAttribute(attribute.getAttributeId(), resolvedAttribute);
        }
    }
}
