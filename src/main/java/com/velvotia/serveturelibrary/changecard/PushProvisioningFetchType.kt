/*
 * HARDWARE_ID, WALLET_ID and ENVIRONMENT share their names with subjects of
 * PushProvisioningService.
 */
package com.velvotia.serveturelibrary.changecard

/**
 * What a TapAndPay call fetched, for PushProvisioningHelper's logging and to pick the subject a
 * result goes to.
 */
enum class PushProvisioningFetchType {
    HARDWARE_ID,
    WALLET_ID,
    ENVIRONMENT,
    IS_TOKENIZED,
    TOKEN_LIST
}
