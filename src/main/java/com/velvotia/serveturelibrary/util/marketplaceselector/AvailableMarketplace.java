/*
 * Holds one marketplace record as a Realm object. Only getters are present, so the fields are
 * filled through Realm when records are read.
 */
package com.velvotia.serveturelibrary.util.marketplaceselector;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A marketplace the user can switch to, stored in Realm and looked up by its name: where its
 * server and resources are, and the app token to use there (which may be null).
 */
public class AvailableMarketplace extends RealmObject {

    /**
     * As the primary key, id must differ between records. An unset int id stays 0.
     */
    @PrimaryKey
    private int id;

    private String name;
    private String appToken;
    private String serverBaseUrl;
    private String resourceBaseUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getServerBaseUrl() {
        return serverBaseUrl;
    }

    public String getResourceBaseUrl() {
        return resourceBaseUrl;
    }
}
