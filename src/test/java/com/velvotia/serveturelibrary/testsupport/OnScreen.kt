/*
 * Drives the app the way a user would, through the views Robolectric holds. tree walks a view and
 * what it contains, texts collects what those views show, and windows orders the visible root
 * views so the top one comes first. tap, shows, press and type repeat their check through waitFor
 * until it holds, then act on the first match in that top-first order. openAs starts the app for a
 * user and returns the screen it lands on. close finishes every activity, so the next test starts
 * with none.
 */
package com.velvotia.serveturelibrary.testsupport

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.velvotia.hospitalityjobsworknow.start.AppStart
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.ModelUtil
import com.velvotia.serveturelibrary.util.UserAuth
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import kotlin.math.abs

/** What a user sees and touches of the app AppStart runs: texts on screen, taps, dialogs. */

/** The view and those within it; of a pager, only the page it is on (its scroll moves as it draws). */
fun View.tree(): Sequence<View> = sequenceOf(this) + when (this) {
    is ViewPager -> (0 until childCount).asSequence().map { getChildAt(it) }
        .filter { abs(it.left - paddingLeft - currentItem * (width + pageMargin)) < width / 2 }.flatMap { it.tree() }
    is ViewGroup -> (0 until childCount).asSequence().flatMap { getChildAt(it)?.tree().orEmpty() }
    else -> emptySequence()
}


/** The texts shown in this view. */
fun View.texts(): List<String> = tree().filter { it.isShown }
    .flatMap { listOfNotNull((it as? TextView)?.text?.toString(), it.contentDescription?.toString()) }.toList()

/** The windows on screen, the top one first: the top activity's and the dialogs and pop-ups above it. */
fun AppStart.windows(): List<View> {
    // Hidden roots are dropped first. The global list is taken as ordered bottom to top, so
    // reversing it puts the newest window first.
    val all = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }
    // Windows below the top activity's decor view are dropped. If that view is not in the list,
    // indexOf gives -1 and coerceAtLeast turns it into 0, so every shown window is kept. Example:
    // with shown roots [A, B, C, D] and the activity's root at index 1, the result is [D, C, B].
    return all.drop(all.indexOf(top?.window?.decorView).coerceAtLeast(0)).reversed()
}

/** The texts on screen. */
fun AppStart.onScreen(): List<String> = windows().flatMap { it.texts() }

/** The logged-in user's start: the launcher intent, the splash, then the screen T it routes to. */
inline fun <reified T : Activity> AppStart.openAs(user: String?): T {
    // A null user skips logIn, so the app starts with nobody logged in.
    user?.let { logIn(it) }
    run(0, 0)
    return screen()
}

/**
 * Taps what the user sees showing all the texts (a button, a tab, a row; the first innermost one),
 * scrolling the lists on screen until it shows.
 */
fun AppStart.tap(vararg texts: String) {
    // hit and looked are set inside the waitFor lambda and outlive it: looked across passes, hit
    // for the click after the wait.
    var hit: View? = null
    var looked = false
    runCatching { waitFor {
        // The screen a tap before opened shows first.
        if (!looked) return@waitFor false.also { looked = true }
        // Windows are searched top first, so a match in a dialog wins over one in the activity
        // beneath it.
        hit = windows().firstNotNullOfOrNull { root ->
            val all = root.tree().filter { (it.isClickable || it.parent is AdapterView<*>) && it.isShown && it.texts().containsAll(texts.toList()) }.toList()
            // The first candidate that no other candidate lies inside is chosen, found by walking
            // each other candidate's parent chain. If a clickable row holds a clickable button
            // that shows all the texts, the button is hit, not the row.
            all.firstOrNull { outer -> all.none { it !== outer && generateSequence(it.parent) { p -> p.parent }.any { p -> p === outer } } }
        }
        // With no hit, only the top window's shown RecyclerViews move. Each scrolls down by half
        // its height, and one already at its end jumps back to position 0, so repeated passes
        // cycle through the whole list.
        if (hit == null) windows().firstOrNull()?.tree()?.filterIsInstance<RecyclerView>()?.filter { it.isShown }?.forEach {
            if (it.canScrollVertically(1)) it.scrollBy(0, it.height / 2) else it.scrollToPosition(0)
        }
        hit != null
    } }.onFailure { throw AssertionError("no ${texts.toList()} on ${top?.javaClass?.simpleName}: ${onScreen()}", it) }
    // A hit whose parent is an AdapterView is clicked through the list, so the item-click listener
    // gets its position and id. Any other view gets a plain performClick.
    val list = hit!!.parent as? AdapterView<*>
    if (list == null) hit!!.performClick()
    else list.getPositionForView(hit).let { list.performItemClick(hit, it, list.getItemIdAtPosition(it)) }
}

/** Waits until the screen shows all the texts. */
fun AppStart.shows(vararg texts: String) = waitFor { onScreen().containsAll(texts.toList()) }

/** A shift as the backend keeps it now, read through its path as the logged-in user. */
fun shift(requestId: Int): Request =
    Server.getInstance().getRequestDetails(UserAuth.getAuthToken(RuntimeEnvironment.getApplication()), ModelUtil.getMapBody(requestId))
        .execute().body()!!.createRequest()

/** Presses a button of the dialog over the top screen (DialogInterface.BUTTON_POSITIVE, ...). */
fun AppStart.press(button: Int = DialogInterface.BUTTON_POSITIVE) {
    // The latest dialog only counts while it is showing and its decor view is among the visible
    // windows. An older dialog that ShadowDialog still reports is therefore ignored.
    fun shown() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.window!!.decorView in windows() }
    waitFor { shown() != null }
    val dialog = shown()
    // AppCompat and platform AlertDialog are both handled; any other dialog type fails the cast.
    when (dialog) {
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(button)
        else -> (dialog as android.app.AlertDialog).getButton(button)
    }.performClick()
    // Waits until the pressed dialog is no longer the shown one, either dismissed or replaced, so
    // the next step sees the screen after the press.
    waitFor { shown() !== dialog }
}

/** Types into the first text field of the top window (a dialog's, or the screen's). */
fun AppStart.type(text: String) {
    // The wait only needs some shown EditText in the top window. The next line then takes the
    // first one in depth-first tree order.
    waitFor { windows().firstOrNull()?.tree()?.any { it is EditText && it.isShown } == true }
    windows().first().tree().first { it is EditText && it.isShown }.let { (it as EditText).setText(text) }
}

/** The user leaves: each screen closes, the top one first, so nothing of the app runs on into the next test. */
fun AppStart.close() {
    // Finishing one activity can bring another to the top, so the loop runs until top is null.
    while (true) {
        val screen = top ?: return
        screen.finish()
        // Waiting for top to change keeps the same activity from being finished twice.
        waitFor { top !== screen }
    }
}
