/*
 * Translates the numeric app id from the configuration into an AppName with a single when
 * expression, which AppConfig and appIsOneOf use to decide per-app behaviour such as the ATS and
 * marketplace choices. Each listed id maps to exactly one name, and every id without a branch,
 * including gaps in the sequence, falls back to the same value as id 3.
 */
package com.velvotia.serveturelibrary.util

object AppConfigBase {
    /**
     * Never returns null or throws. Ids with no branch, such as 1, 2, 4, 5, 10, 26, 27, 50, 108,
     * 128, 0, negatives and anything above 130, yield AppName.workn, so an unknown id behaves like
     * id 3. For example, appIdToAppName(50) and appIdToAppName(3) both give workn, while 49 gives
     * atlas and 51 gives alliance.
     */
    fun appIdToAppName(appId: Int): AppName {
        return (when (appId) {
            // Id 3 also matches the fallback branch, so the result cannot tell a real id 3 from an
            // unmapped one.
            3 -> AppName.workn
            6 -> AppName.hss
            7 -> AppName.staffmark
            8 -> AppName.trc
            9 -> AppName.cas
            11 -> AppName.blazerworks
            12 -> AppName.hirescene
            13 -> AppName.hiredynamics
            14 -> AppName.hourz
            15 -> AppName.cds
            16 -> AppName.coregroup
            17 -> AppName.deepwater
            18 -> AppName.nightingale
            19 -> AppName.spg
            20 -> AppName.gigworkx
            21 -> AppName.pridestaffEdge
            22 -> AppName.pridestaffFinancialEdge
            23 -> AppName.insuranceReliefEdge
            24 -> AppName.rxReliefEdge
            25 -> AppName.capableStaff
            28 -> AppName.laborFinders
            29 -> AppName.balance
            30 -> AppName.alto
            31 -> AppName.advanceServices
            32 -> AppName.jobPro
            33 -> AppName.powerPersonnel
            34 -> AppName.alignStaffing
            35 -> AppName.rphOnTheGo
            36 -> AppName.starStaffing
            37 -> AppName.availatemp
            38 -> AppName.reserve
            39 -> AppName.worx
            40 -> AppName.eliteMedical
            41 -> AppName.locumCentral
            42 -> AppName.allegiance
            43 -> AppName.csd
            44 -> AppName.vertical
            45 -> AppName.isg
            46 -> AppName.gospindle
            47 -> AppName.shiftFillers
            48 -> AppName.embers
            49 -> AppName.atlas
            // Ids 51 and 52 here are app ids; the same numbers in AppConfig.getMarketPlaceLogo are
            // marketplace ids with unrelated meanings.
            51 -> AppName.alliance
            52 -> AppName.atwork
            53 -> AppName.shcweconnect
            54 -> AppName.myflexicrew
            55 -> AppName.oppengine
            56 -> AppName.luttrellworks
            57 -> AppName.nextaff
            58 -> AppName.archworks
            59 -> AppName.kellynow
            60 -> AppName.coworx
            61 -> AppName.adecco
            62 -> AppName.worknscheduler
            63 -> AppName.premiernursing
            64 -> AppName.renhill
            65 -> AppName.tusk
            66 -> AppName.kimco
            67 -> AppName.avionte
            68 -> AppName.vensure
            69 -> AppName.es247
            70 -> AppName.jobbarn
            71 -> AppName.qtijobs
            72 -> AppName.kable
            73 -> AppName.gqr
            74 -> AppName.greatlakes
            75 -> AppName.revel
            76 -> AppName.wood
            77 -> AppName.wisemed
            78 -> AppName.workbox
            79 -> AppName.prorecruiter
            80 -> AppName.debbie
            81 -> AppName.yes
            82 -> AppName.cannabizteam
            83 -> AppName.masis
            84 -> AppName.thejobcenter
            85 -> AppName.partnerspersonnel
            86 -> AppName.reliableconnect
            87 -> AppName.proresources
            88 -> AppName.wellspringstaffing
            89 -> AppName.readyshift
            90 -> AppName.automationpersonnel
            91 -> AppName.jobforce
            92 -> AppName.workforce
            93 -> AppName.teamindustry
            94 -> AppName.staffmax
            95 -> AppName.imaginestaffing
            96 -> AppName.advanceservicesinc
            97 -> AppName.medOP
            // Similar names belong to distinct ids, such as 42 allegiance and 98
            // allegianceMedical, or 31 advanceServices and 96 advanceservicesinc, so lookups must
            // use the exact id.
            98 -> AppName.allegianceMedical
            99 -> AppName.tqmdrivenow
            100 -> AppName.fassnight
            101 -> AppName.cornerstonestaffing
            102 -> AppName.rennstaff
            103 -> AppName.tradegig
            104 -> AppName.cruciallink
            105 -> AppName.pearlcare
            106 -> AppName.osrmedicalstaffing
            107 -> AppName.worktron
            109 -> AppName.primero
            110 -> AppName.consilio
            111 -> AppName.altoPRN
            112 -> AppName.change
            113 -> AppName.theservicecompanies
            114 -> AppName.fivestarnursing
            115 -> AppName.trisourcehealthcare
            116 -> AppName.nurstaff
            117 -> AppName.americanstaffing
            118 -> AppName.carlton
            119 -> AppName.hospitalityJobsWorkNow
            120 -> AppName.cleanTecGo
            121 -> AppName.frankCrumStaffing
            122 -> AppName.employmentFirm
            123 -> AppName.threeWayStaffing
            124 -> AppName.employmentAH
            125 -> AppName.gandaHR
            126 -> AppName.mastersonStaffing
            127 -> AppName.hoTrecConnect
            129 -> AppName.dohertyJobs
            // 130 is the highest mapped id; a new app id needs its own branch here, or it will
            // resolve to workn.
            130 -> AppName.gpsJobs
            else -> AppName.workn
        })
    }
}
