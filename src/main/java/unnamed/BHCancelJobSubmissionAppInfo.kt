/*
 * Gson-serialized app info holding a deleted flag and a status string.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class BHCancelJobSubmissionAppInfo(
    @SerializedName("isDeleted") val isDeleted: Boolean,
    @SerializedName("status") val status: String
)
