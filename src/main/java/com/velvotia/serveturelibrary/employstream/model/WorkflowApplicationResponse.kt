/*
 * Holds one workflow application record; every field is nullable, and e_verify has type Any.
 */
package com.velvotia.serveturelibrary.employstream.model

data class WorkflowApplicationResponse(
        val e_verify: Any?,
        val id: String?,
        val name: String?,
        val order: String?,
        val status: String?,
        val workflow_id: String?
)
