package com.velvotia.serveturelibrary.util;

/**
 * Names of general data entries of the initial data.
 */
public class Constants {
    /**
     * The ordered home menu links, a JSON list.
     */
    public static final String APP_ORDERED_LINKS = "app_ordered_links";
}
