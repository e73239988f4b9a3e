/*
 * select stores one marketplace record in the default Realm and then marks it as the selected one
 * through UserAuth. The Realm must already be set up, and the server already started, so that the
 * stored URLs carry its real port.
 */
package stubs.server

import android.content.Context
import com.google.gson.Gson
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.marketplaceselector.AvailableMarketplace
import io.realm.Realm

/**
 * Stands in for the marketplace selection that would point the app at its real backend: it
 * points the app at the backend stand-in (stubs/server) instead. It stores an AvailableMarketplace
 * whose serverBaseUrl and resourceBaseUrl are the started server's loopback addresses and selects
 * it the way UserAuth does, so the app's own code (AppConfigData, Server) sends every call there;
 * no URL in the app changes. The id, name and app token are the seed's marketplace
 * (stubs/server/seed.json).
 */
object LoopbackMarketplace {

    const val ID = 303
    const val NAME = "Loopback Staffing"
    const val APP_TOKEN = "loopback-app-token"

    fun select(context: Context, server: BackendServer): AvailableMarketplace {
        // Building the marketplace from a map through Gson sets its fields directly, without
        // setters.
        val fields = mapOf(
            "id" to ID,
            "name" to NAME,
            "appToken" to APP_TOKEN,
            "serverBaseUrl" to server.serverBaseUrl(),
            "resourceBaseUrl" to server.baseUrl().removeSuffix("/")
        )
        val marketplace = Gson().fromJson(Gson().toJson(fields), AvailableMarketplace::class.java)
        // copyToRealmOrUpdate replaces a stored record with the same primary key, so calling
        // select twice still leaves one marketplace.
        Realm.getDefaultInstance().executeTransaction { it.copyToRealmOrUpdate(marketplace) }
        // The selection is made only after the transaction has committed the record.
        UserAuth.setSelectedMarketplaceName(context, marketplace)
        // The object returned is the unmanaged one built here, not the copy Realm manages.
        return marketplace
    }
}
