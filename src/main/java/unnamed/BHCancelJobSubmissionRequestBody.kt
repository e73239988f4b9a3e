/*
 * Gson request body: submission_id plus a nested app_info object.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class BHCancelJobSubmissionRequestBody(
    @SerializedName("submission_id") val submissionId: Long,
    @SerializedName("app_info") val appInfo: BHCancelJobSubmissionAppInfo
)
