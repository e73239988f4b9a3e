package com.velvotia.serveturelibrary.util

import com.velvotia.serveturelibrary.R

/**
 * Small helpers to deal with the many app configurations of the Work'n app engine.
 */
class AppConfig {
    companion object {
        /**
         * Determines if the current app uses BullHorn as it's Applicant Tracking System 
         */
        fun isBH(): Boolean {
            // Unlike doesAppUseBullHornATS this list includes staffmark and omits kellynow, atlas
            // and kimco, so the two checks disagree for those apps.
            val appName = getAppName(Config.getInstance().appId)
            return (appName == AppName.masis || appName == AppName.pridestaffEdge
                    || appName == AppName.rphOnTheGo || appName == AppName.staffmark
                    || appName == AppName.coregroup || appName == AppName.jobPro
                    || appName == AppName.gospindle || appName == AppName.gigworkx
                    || appName == AppName.archworks || appName == AppName.oppengine
                    || appName == AppName.gqr)
        }

        /**
         * Determines if the current app uses BullHorn as it's Applicant Tracking System
         */
        fun doesAppUseBullHornATS(): Boolean {
            // An app id not mapped in AppConfigBase resolves to workn, which is in neither list,
            // so such ids count as not using it.
            val appName = getAppName(Config.getInstance().appId)
            return (appName == AppName.masis || appName == AppName.pridestaffEdge
                    || appName == AppName.rphOnTheGo || appName == AppName.coregroup
                    || appName == AppName.jobPro || appName == AppName.gospindle
                    || appName == AppName.gigworkx || appName == AppName.archworks
                    || appName == AppName.oppengine || appName == AppName.gqr
                    || appName == AppName.kellynow || appName == AppName.atlas
                    || appName == AppName.kimco)
        }

        fun getAppName(appId: Int): AppName {
            return AppConfigBase.appIdToAppName(appId)
        }

        /**
         * Helper for retrieving a marketplace logo from its id
         */
        fun getMarketPlaceLogo(marketPlaceId: Int?): Pair<String, Int>? {
            // The keys are marketplace ids, not app ids; 52 and 61 share one logo with different
            // names, and any other id, including null, yields no logo.
            return when (marketPlaceId) {
                52 -> Pair(toLocalized(R.string.arnacomm_marketplace_name), R.drawable.advanced_resourcing_logo_transparent)
                61 -> Pair(toLocalized(R.string.arnatech_marketplace_name), R.drawable.advanced_resourcing_logo_transparent)
                72 -> Pair(toLocalized(R.string.hh_marketplace_name), R.drawable.hunter_hamilton_logo_transparent)
                51 -> Pair(toLocalized(R.string.prostaff_marketplace_name), R.drawable.pro_staff_logo_transparent)
                73 -> Pair(toLocalized(R.string.dp_marketplace_name), R.drawable.digital_people_logo_transparent)
                74 -> Pair(toLocalized(R.string.ware_marketplace_name), R.drawable.ware_technology_services_logo_transparent)
                76 -> Pair(toLocalized(R.string.staffmark_marketplace_name), R.drawable.staffmark_logo_transparent)
                77 -> Pair(toLocalized(R.string.xpo_marketplace_name), R.drawable.xpo_logo_transparent)
                else -> null
            }
        }
    }
}

/**
 * True when the running app is one of the given apps.
 */
fun appIsOneOf(vararg apps: AppName): Boolean {
    return AppConfig.getAppName(Config.getInstance().appId) in apps
}
