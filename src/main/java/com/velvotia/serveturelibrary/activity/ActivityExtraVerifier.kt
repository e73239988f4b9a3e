package com.velvotia.serveturelibrary.activity

/**
 * Held by the brand's Koin module as a single instance; no screen asks it for anything yet.
 */
class ActivityExtraVerifier
