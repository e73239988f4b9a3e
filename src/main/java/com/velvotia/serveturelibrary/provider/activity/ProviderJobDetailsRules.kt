package com.velvotia.serveturelibrary.provider.activity

import com.velvotia.serveturelibrary.model.Request
import org.joda.time.DateTime
import kotlin.math.max

/**
 * The button set at the bottom of a shift's details.
 */
enum class BottomButtons { NONE, ACCEPT_DECLINE, APPLY_INTEREST, REMOVE_INTEREST, CHECK_IN, END_JOB }

/**
 * What the worker can do next with the shift: answer an offer (accept or decline, or for a shift
 * that takes interest apply or withdraw), check in once committed (where the shift is checked in
 * through the app), check out while in progress; nothing once it is done.
 */
fun bottomButtonsFor(request: Request): BottomButtons = when (request.statusType) {
    Request.ACTIVE -> BottomButtons.END_JOB
    Request.COMMITTED -> if (request.isCheckInEnabled) BottomButtons.CHECK_IN else BottomButtons.NONE
    Request.PENDING, Request.OPEN ->
        if (!request.isInterest) BottomButtons.ACCEPT_DECLINE
        else if (request.isApplied) BottomButtons.REMOVE_INTEREST
        else BottomButtons.APPLY_INTEREST
    Request.INTEREST -> if (request.isApplied) BottomButtons.REMOVE_INTEREST else BottomButtons.APPLY_INTEREST
    Request.WAITING_DECISION -> BottomButtons.REMOVE_INTEREST
    else -> BottomButtons.NONE
}

/**
 * The time worked: from check-in to end (the check-out, or now while the shift goes on), less the
 * breaks taken; never negative.
 */
fun timeWorkedMillis(checkIn: DateTime, end: DateTime, breakMillis: Long): Long =
    max(0L, end.millis - checkIn.millis - breakMillis)
