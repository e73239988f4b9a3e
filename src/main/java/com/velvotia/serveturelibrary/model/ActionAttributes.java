/*
 * Filters one request's attribute list by realm, so each screen gets only its share, and looks
 * single attributes up by name or id. Every lookup walks the list from the start and takes the
 * first match, so with duplicates the earlier one wins. The list is set only in the constructors
 * and never replaced. getAllAttributes and every filtered list therefore hold the same Attribute
 * objects, and changing one through a filtered list changes it in the request too.
 */
package com.velvotia.serveturelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The attributes that come with a request, and the share of them each screen works with. Every
 * attribute belongs to one realm: the service request itself (what was ordered), accepting the
 * job (the ETA) or the provider's review at checkout (time worked, comments, issues, rating and
 * the supervisor's sign-off). The lists handed out are new lists, except getAllAttributes, which
 * is the list the request holds.
 */
public class ActionAttributes implements Parcelable {

    /**
     * These match the realm field each Attribute carries; getRealmAttributes compares with ==, so
     * an attribute with any other realm number lands in no screen's list.
     */
    public static final int SERVICE_REQUEST_REALM = 0;
    public static final int ACCEPT_JOB_REALM = 1;
    public static final int PROVIDER_REVIEW_REALM = 2;

    private static final String TIME_WORKED_NAME = "service_total_time";
    private static final String SKILL_NAME = "skill";

    private List<Attribute> attributes;

    public ActionAttributes(List<Attribute> attributes) {
        // A null list becomes an empty one, so the loops below never meet null.
        this.attributes = attributes != null ? attributes : new ArrayList<>();
    }

    protected ActionAttributes(Parcel in) {
        // Reads back the list writeToParcel wrote; the Attribute objects are rebuilt from the
        // parcel, so they are not the sender's objects.
        attributes = in.createTypedArrayList(Attribute.CREATOR);
    }

    public List<Attribute> getAllAttributes() {
        return attributes;
    }

    public List<Attribute> getServiceRequestAttributes() {
        return getRealmAttributes(SERVICE_REQUEST_REALM);
    }

    public List<Attribute> getAcceptJobAttributes() {
        return getRealmAttributes(ACCEPT_JOB_REALM);
    }

    public List<Attribute> getProviderReviewAttributes() {
        return getRealmAttributes(PROVIDER_REVIEW_REALM);
    }

    /**
     * The sign-off is part of the review, so this is the review's realm too; the sign-off screen
     * leaves out the attributes the review screen has already collected.
     */
    public List<Attribute> getSupervisorSignOffAttributes() {
        return getRealmAttributes(PROVIDER_REVIEW_REALM);
    }

    /**
     * The service_total_time attribute of any realm; null when the request has none.
     */
    public Attribute getTimeWorkedAttribute() {
        for (Attribute attribute : attributes) {
            if (TIME_WORKED_NAME.equals(attribute.getName())) {
                return attribute;
            }
        }
        return null;
    }

    /**
     * The skill the request is for (the attribute named skill, in any case), which the available
     * shifts are filtered by; an attribute without values when the request has none.
     */
    public Attribute getSkillAttribute() {
        for (Attribute attribute : attributes) {
            // Unlike the time-worked lookup, case is ignored here, so "Skill" or "SKILL" match
            // too. The empty Attribute returned otherwise has a null name and id 0, so callers
            // need no null check.
            if (SKILL_NAME.equalsIgnoreCase(attribute.getName())) {
                return attribute;
            }
        }
        return new Attribute();
    }

    /**
     * The first attribute with this id; null when there is none.
     */
    public Attribute getAttributeById(int attributeId) {
        for (Attribute attribute : attributes) {
            if (attribute.getAttributeId() == attributeId) {
                return attribute;
            }
        }
        return null;
    }

    private List<Attribute> getRealmAttributes(int realm) {
        List<Attribute> realmAttributes = new ArrayList<>();
        // Keeps the list's order; for example, realms 0, 2, 1, 2 give the second and fourth
        // attribute for PROVIDER_REVIEW_REALM, in that order.
        for (Attribute attribute : attributes) {
            if (attribute.getRealm() == realm) {
                realmAttributes.add(attribute);
            }
        }
        return realmAttributes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(attributes);
    }

    public static final Creator<ActionAttributes> CREATOR = new Creator<ActionAttributes>() {
        @Override
        public ActionAttributes createFromParcel(Parcel in) {
            return new ActionAttributes(in);
        }

        @Override
        public ActionAttributes[] newArray(int size) {
            return new ActionAttributes[size];
        }
    };
}
