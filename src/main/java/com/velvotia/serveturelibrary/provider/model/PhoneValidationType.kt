/*
 * The constant names are what Java serialization writes for an enum, so renaming one breaks a
 * value read back under the old name.
 */
package com.velvotia.serveturelibrary.provider.model

/**
 * Why a phone number is being validated: TEB signs a logged-out user in (or registers them) by the
 * code texted to their phone, MFA confirms a logged-in user. An enum is Serializable, so it travels
 * as a navigation argument.
 */
enum class PhoneValidationType {
    MFA,
    TEB
}
