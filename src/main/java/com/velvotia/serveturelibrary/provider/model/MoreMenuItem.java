/*
 * Gson bean for one extra row of the more menu. title, link and replace_referral come from JSON.
 * type can only be written, through setType. currentPosition is kept out of serialization and is
 * set when the row is placed.
 */
package com.velvotia.serveturelibrary.provider.model;

import com.google.gson.annotations.SerializedName;

/**
 * A link added to the worker's more menu: configured in the marketplace's app_more_links, or built
 * from the employee portal partner's items. The menu opens its link under its title.
 */
public class MoreMenuItem {

    @SerializedName("title")
    private String title;

    @SerializedName("link")
    private String link;

    @SerializedName("type")
    private MoreMenuType type;

    /**
     * 1 when this item takes the place of the menu's refer-a-colleague entry.
     */
    @SerializedName("replace_referral")
    private int replaceReferral;

    /**
     * Index of the item's row in the menu, set when the row is added; not part of the JSON.
     */
    private transient int currentPosition;

    public enum MoreMenuType {
        /**
         * The only type, matched to the JSON string by its exact name.
         */
        EmployeePortal
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setType(MoreMenuType type) {
        this.type = type;
    }

    /**
     * Returns the raw int despite the is prefix. It is 0 when the JSON leaves the key out, since
     * Gson leaves an unset int at its default.
     */
    public int isReplaceReferral() {
        return replaceReferral;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
