/*
 * With no SerializedName on the field, Gson sends it as {"userType":4}.
 */
package com.velvotia.serveturelibrary.model.serverRequest

/**
 * The user type registration asks for: the app registers providers (workers), type 4 as in
 * UserAuth.USER_TYPE_PROVIDER.
 */
class UserType {
    val userType: Int = 4
}
