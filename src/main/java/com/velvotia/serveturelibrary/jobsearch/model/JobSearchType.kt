/*
 * Declares four search type constants, ordered ER, RGS, BH, TW.
 */
package com.velvotia.serveturelibrary.jobsearch.model

enum class JobSearchType {
    ER, RGS, BH, TW
}
