/*
 * Result of card provisioning, made of the opc string and a ProvisioningAddressDto.
 */
package com.velvotia.serveturelibrary.changecard

data class ProvisioningCardDto(val opc: String, val address: ProvisioningAddressDto)
