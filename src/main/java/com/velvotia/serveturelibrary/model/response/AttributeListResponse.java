/*
 * Holds the server's attribute lists keyed by realm number and offers three lookups: a realm's
 * whole list, a realm's first attribute, or the first attribute with a given name in any realm.
 * Each lookup scans realms in the order received and returns null rather than throwing when the
 * outer list is missing.
 */
package com.velvotia.serveturelibrary.model.response;

import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.model.Attribute;

import java.util.List;

/**
 * Attributes grouped by the realm they were asked for (get_realm_attribs, get_request_attribs).
 */
public class AttributeListResponse extends BaseResponse {

    @SerializedName("realm_list")
    private List<RealmAttributes> realmList;

    /**
     * Every attribute of the given realm; null when the realm is absent.
     */
    public List<Attribute> getAttributeList(int realm) {
        if (realmList != null) {
            for (RealmAttributes realmAttributes : realmList) {
                if (realmAttributes.realm == realm) {
                    // Returns the first matching realm's list as it is, which may itself be null
                    // or empty; a later realm with the same number is never reached.
                    return realmAttributes.attributeList;
                }
            }
        }
        return null;
    }

    /**
     * First attribute of the given realm; null when the realm is absent or has no attribute.
     */
    public Attribute getByRealm(int realm) {
        if (realmList != null) {
            for (RealmAttributes realmAttributes : realmList) {
                // Unlike getAttributeList, a matching realm with a null or empty list is skipped
                // and the scan goes on, so a later realm with the same number can still answer.
                if (realmAttributes.realm == realm && realmAttributes.attributeList != null && !realmAttributes.attributeList.isEmpty()) {
                    return realmAttributes.attributeList.get(0);
                }
            }
        }
        return null;
    }

    /**
     * First attribute of any realm whose name matches exactly; null when there is none.
     */
    public Attribute getByName(String name) {
        if (realmList != null) {
            for (RealmAttributes realmAttributes : realmList) {
                if (realmAttributes.attributeList != null) {
                    for (Attribute attribute : realmAttributes.attributeList) {
                        // The argument must not be null, since equals is called on it; attributes
                        // whose own name is null simply do not match.
                        if (name.equals(attribute.getName())) {
                            return attribute;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * The attributes of one realm.
     */
    static class RealmAttributes {
        @SerializedName("realm")
        int realm;

        @SerializedName("attrib_list")
        List<Attribute> attributeList;
    }
}
