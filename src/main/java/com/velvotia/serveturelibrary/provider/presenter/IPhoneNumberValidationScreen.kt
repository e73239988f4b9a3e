/*
 * Outcomes after the texted code is checked: a known user, a talent who must first become a user,
 * or failure. Failure is shown as a full screen or as a popup carrying a message.
 */
package com.velvotia.serveturelibrary.provider.presenter

/**
 * The screen where the code texted to the phone is typed in.
 */
interface IPhoneNumberValidationScreen {
    /**
     * The code names the user; existingTalent tells that the user was just registered from the
     * staffing partner's talent record.
     */
    fun showSuccessScreen(userId: Int, validationCode: Int, existingTalent: Boolean = false)

    /**
     * The code names a talent of the staffing partner who is no user yet.
     */
    fun createNewUser(talentId: Int, validationCode: Int)

    fun showErrorScreen()

    fun showErrorPopup(message: String)
}
