/*
 * Checks the rules the response and request models carry by parsing small JSON samples with Gson,
 * or building request objects directly, and then reading the result back. Look-ups by name ignore
 * case and give null when nothing matches. The request objects are turned back into JSON with
 * `toJson` and parsed as a tree, so the assertions check what would go over the wire rather than
 * the objects' fields. `attributes` is the shared helper that pulls the `attrib_list` entries out
 * of a serialized completion.
 */
package com.velvotia.serveturelibrary.model.response

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velvotia.serveturelibrary.model.ListChoice
import com.velvotia.serveturelibrary.model.serverRequest.ServiceRequestCompletion
import com.velvotia.serveturelibrary.model.serverRequest.UserProfileDiff
import com.velvotia.serveturelibrary.model.serverRequest.resolvedValues.ResolvedMultiList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the response and request models carry: look-ups by name or id, and the JSON they send. */
class ModelRulesResponseTest {

    /**
     * One plain Gson instance, with no adapters registered, both reads the samples and writes the
     * requests, so field names come only from the models' own serialized names.
     */
    private val gson = Gson()

    @Test
    fun configInfoPicksCancelActionByNameIgnoringCase() {
        // Two cancel actions whose names differ in case from the look-ups below, so a match can
        // only come from comparing without regard to case.
        val config = gson.fromJson(
            """{"cancel_actions":[{"action":"REQUEUE","time_start":48,"time_end":24},{"action":"cancel","time_start":24,"time_end":-1}]}""",
            ConfigInfo::class.java
        )
        // "CANCEL" finds the entry stored as "cancel", whose `time_end` of -1 comes back as given.
        assertEquals(-1, config.getCancelAction("CANCEL").timeEnd)
        assertEquals(48, config.getCancelAction("requeue").timeStart)
        // A name that matches no action gives null, not an exception.
        assertNull(config.getCancelAction("NONE"))
        // Without the key the gps mode keeps its default, so the check-in switch has a case to take.
        assertEquals("OFF", config.checkinGpsWarning)
        // A config built without JSON has no cancel actions, and the look-up still gives null
        // rather than failing.
        assertNull(ConfigInfo().getCancelAction("CANCEL"))
    }

    @Test
    fun initialDataFindsGeneralDataAndPartnerInfo() {
        val data = gson.fromJson(
            """{"general_data":[{"data_name":"App_Settings","data_content":"{}"}],
               "mobile_partners":[{"mobile_partner_id":33,"partner_info":{"apply_data":{"applicationSource":"app"}}}]}""",
            InitialDataResponse::class.java
        )
        // "app_settings" finds the entry stored as "App_Settings", so this look-up also ignores
        // case.
        assertEquals("{}", data.getGeneralName("app_settings").data_content)
        assertNull(data.getGeneralName("landing_page"))
        assertTrue(data.getPartnerInfoForMobilePartnerID(33).containsKey("apply_data"))
        // Partner 5 is not in `mobile_partners`, so the look-up gives null.
        assertNull(data.getPartnerInfoForMobilePartnerID(5))
        // `only_change_wallet` is absent from the sample, so the flag stays false.
        assertFalse(data.onlyChangeWallet)
    }

    @Test
    fun userProfileDiffTakesIdsFromTheProfileAndPurgesImages() {
        val profile = gson.fromJson("""{"attrib_id":7,"name":"first_name","type":"text"}""", ProfileInfo::class.java)
        // The diff starts from a copy of the profile list, which is where it later takes attribute
        // ids from by name.
        val diff = UserProfileDiff(mutableListOf(profile))
        diff.addProfileTextAttribute("first_name", "Ann")
        diff.addProfileTextAttribute("nickname", "A")
        // An image attribute whose `value_image` holds base64 text, added under the name
        // `profile_picture`.
        diff.addAttribute(JsonParser.parseString("""{"attrib_id":9,"value_image":"QUJD"}""").asJsonObject, "profile_picture")
        // Drops the base64 payloads from the image entries, so the picture is not sent inside the
        // profile request.
        diff.purgeProfileBase64String()

        // The diff serialized and parsed back, so the array checked is exactly what the request
        // body would hold.
        val sent = JsonParser.parseString(gson.toJson(diff)).asJsonObject.getAsJsonArray("profile_info")
        // Four entries, with the three attributes added above at positions 1 to 3 in the order
        // they were added.
        assertEquals(4, sent.size())
        // `first_name` takes `attrib_id` 7 from the profile entry of that name.
        assertEquals(7, sent[1].asJsonObject["attrib_id"].asInt)
        assertEquals("Ann", sent[1].asJsonObject["value_text"].asString)
        // `nickname` has no profile entry, so its id falls back to 0.
        assertEquals(0, sent[2].asJsonObject["attrib_id"].asInt)
        // After the purge the image entry has no `value_image` but keeps its name.
        assertFalse(sent[3].asJsonObject.has("value_image"))
        assertEquals("profile_picture", sent[3].asJsonObject["name"].asString)
    }

    @Test
    fun cancelReasonIsSentAsCommentOrChoice() {
        // A typed cancel reason goes out as the `value_text` of attribute 13, and `setCancelled`
        // sets the request's `cancelled` flag.
        val withComment = ServiceRequestCompletion().apply { setCancelComment("sick", 13, "cancel_reason"); setCancelled() }
        // No choice given: the attribute is still sent with its id, but without a
        // `value_single_list`.
        val withoutChoice = ServiceRequestCompletion().apply { setResolvedAttributes(null, 13, "cancel_reason") }

        val comment = attributes(withComment)[0]
        assertEquals("sick", comment["value_text"].asString)
        assertTrue(JsonParser.parseString(gson.toJson(withComment)).asJsonObject["cancelled"].asBoolean)
        val noReason = attributes(withoutChoice)[0]
        assertEquals(13, noReason["attrib_id"].asInt)
        assertFalse(noReason.has("value_single_list"))
    }

    @Test
    fun multiListSendsOnlySelectedChoices() {
        // Choice 3 is selected and choice 4 is not; `asJson` builds the request form of the
        // multi-list attribute.
        val json = ResolvedMultiList(listOf(ListChoice(3, "a", true), ListChoice(4, "b", false)), 21, "skills").asJson

        val sent = json.getAsJsonArray("value_multi_list")
        // Only the selected choice is sent, so the array holds one entry, for choice 3.
        assertEquals(1, sent.size())
        assertEquals(3, sent[0].asJsonObject["choice_id"].asInt)
        assertEquals(21, json["attrib_id"].asInt)
    }

    /**
     * Serializes the completion, parses it back and returns each entry of `attrib_list` as an
     * object, in the order the completion holds them.
     */
    private fun attributes(completion: ServiceRequestCompletion): List<JsonObject> =
        JsonParser.parseString(gson.toJson(completion)).asJsonObject.getAsJsonArray("attrib_list").map { it.asJsonObject }
}
