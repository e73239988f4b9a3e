package com.velvotia.serveturelibrary.model.prism

import java.io.Serializable

/**
 * Answer of prism_hr_get_pay_and_hours_for_user, handed to the pay list in a Bundle. Nothing of it
 * is read yet.
 */
class PrismResponse : Serializable
