/*
 * Workflow payload with snake_case fields: an optional list of steps, each with all-nullable
 * fields except external_browser, which defaults to false.
 */
package com.velvotia.serveturelibrary.onboarding.model

data class Workflow(
    val workflow: List<WorkflowStep>?,
    val workflow_attribute_id: Int
) {
    data class WorkflowStep(
        val attribute_choice_id: Int?,
        val image_url: String?,
        val order: Int?,
        val button_url: String?,
        val button_title: String?,
        val step_title: String?,
        val step_description: String?,
        val no_action_text: String?,
        val button_mobile_partner: Int?,
        val external_browser: Boolean = false
    )
}
