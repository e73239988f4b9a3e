/*
 * Holds a postal address and phone number as non-null strings, nested inside ProvisioningCardDto.
 */
package com.velvotia.serveturelibrary.changecard

data class ProvisioningAddressDto(
        val line1: String,
        val line2: String,
        val countryCode: String,
        val city: String,
        val state: String,
        val phoneNumber: String,
        val zipCode: String
)
