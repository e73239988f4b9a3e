/*
 * Gson model of the home menu configuration: each row holds one or more links, each tagged with a
 * MenuType and possibly a mobile partner id or redirection settings. Every constructor parameter
 * and field has a default, which is what a row or link keeps when its JSON leaves that key out.
 * Enum values are matched to the JSON strings by exact constant name, which is why the constants
 * keep the server's spelling.
 */
package com.velvotia.serveturelibrary.provider.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One row of the home menu, as the marketplace's app_ordered_links lists them. A nested item is a
 * group that expands into its links; any other item is a single row acting on its first link.
 */
data class HomeMenuItem(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("is_nested")
    val isNested: Boolean = false,
    @SerializedName("url_data")
    val urlData: List<UrlData> = emptyList()
) {

    /**
     * One link of a menu item: what it opens (its type, a web link or a mobile partner) and how.
     * It travels as the "url_data" extra through the Auth0 login screen, hence Serializable.
     */
    class UrlData : Serializable {
        /**
         * Null for a type this app doesn't know; the menu then reports it as not available.
         */
        @SerializedName("type")
        val type: MenuType? = null

        /**
         * One of only two writable fields of the link, with mobilePartnerId, so it can be changed
         * after parsing.
         */
        @SerializedName("title")
        var title: String = ""

        @SerializedName("link")
        val link: String = ""

        @SerializedName("icon")
        val icon: String = ""

        /**
         * 0 when the link belongs to no mobile partner.
         */
        @SerializedName("mobile_partner_id")
        var mobilePartnerId: Int = 0

        @SerializedName("external_browser")
        val externalBrowser: Boolean = false

        /**
         * A link flagged false is hidden; without the flag it is shown.
         */
        @SerializedName("enabled")
        val enabled: Boolean = true

        @SerializedName("redirection_params")
        val redirectionParams: RedirectionParams? = null
    }

    /**
     * The smart link a redirection item is opened through, and the app it hands over to.
     */
    class RedirectionParams : Serializable {
        /**
         * Nullable, unlike the package name, which falls back to an empty string.
         */
        @SerializedName("smart_link")
        val smartLink: String? = null

        @SerializedName("android_package_name")
        val androidPackageName: String = ""
    }

    /**
     * What a link opens. The constants are the server's own names.
     */
    enum class MenuType {
        /**
         * Lower-case on purpose: Gson matches enum constants to JSON strings by name. Renaming one
         * to Kotlin style would turn those links' type into null.
         */
        notifications, share, job_preferences, branch, ep_target, review, redirection, external,
        mobile_partner_id, pay_hours, none, nest, profile
    }

    /**
     * How a mobile partner signs the worker in; other kinds are told apart by partner id.
     */
    enum class MobilePartnerType {
        /**
         * Compared against MobilePartner.partnerType in HomeScreenPresenter.isAvionteJwtRequired,
         * so the names must match what the server sends.
         */
        avionte_sso, saml
    }
}
