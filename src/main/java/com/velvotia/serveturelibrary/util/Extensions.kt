/*
 * Extension helpers for Android views, text, dates, location, permissions and preferences. The
 * TextView formatters show "-" when there is no value, and the static wrappers take the view as
 * their first argument. Geocoder lookups run on a background coroutine and report back on the main
 * thread through success and failure callbacks. The click helpers keep the time of the last click
 * in each listener and drop clicks that come too soon after it. Translation and localization calls
 * go through LanguageManager.getInstance() unless another manager is passed in.
 */
package com.velvotia.serveturelibrary.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.text.InputFilter
import android.util.Log
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.model.City
import com.velvotia.serveturelibrary.model.RegistrationInfo
import com.squareup.picasso.Picasso

import java.math.BigDecimal
import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

fun ImageView.loadUrl(url: String?, @DrawableRes placeholderId: Int = R.drawable.general_img_placeholder) {
    // A null or empty URL never reaches Picasso; the placeholder is set directly. Otherwise
    // Picasso shows the placeholder until the download finishes.
    if (url.isNullOrEmpty()) {
        setImageResource(placeholderId)
    } else {
        Picasso.get()
                .load(url)
                .placeholder(placeholderId)
                .into(this)
    }
}

fun String.isHtml(): Boolean {
    // Matches a start/end tag pair, a self-closing tag or an HTML entity
    val htmlPattern: String = "(" + "<\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)>" +
            ".*</\\w+>" +
            ")|(" + "<\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)/>" +
            ")|(" + "&[a-zA-Z][a-zA-Z0-9]+;" + ")"
    // DOTALL lets the .* between a start tag and an end tag run across newlines. The pattern is
    // compiled again on every call.
    val htmlRegex = Pattern.compile(htmlPattern, Pattern.DOTALL)

    // find() accepts a match anywhere in the string. For example, "a &amp; b" and "<b>x</b>"
    // return true, while "a < b" returns false.
    return htmlRegex.matcher(this).find()
}

fun TextView.verifySetText(text: String?) {
    // An empty string shows "-" just as null does, so the field never looks blank.
    if (text.isNullOrEmpty()) {
        this.text = "-"
    } else {
        this.text = text
    }
}

fun TextView.formatHoursAndMinutes(totalMinutes: Int?) {
    if (totalMinutes != null) {
        // Minutes are padded to two digits and then "00" is cut back to "0". For example, 125
        // gives "2 hrs : 05 mins" and 120 gives "2 hrs : 0 mins".
        var m = (totalMinutes % 60).toString()
        if (m.length == 1) m = "0$m"
        if (m == "00") m = "0"
        text = "${totalMinutes / 60} hrs : $m mins"
    } else {
        text = "-"
    }
}

fun TextView.formatHoursAndMinutesShorter(totalMinutes: Int?) {
    if (totalMinutes != null) {
        var m = (totalMinutes % 60).toString()
        // Unlike formatHoursAndMinutes, "00" is kept here. For example, 120 gives "2:00 hrs" and
        // 125 gives "2:05 hrs".
        if (m.length == 1) m = "0$m"
        text = "${totalMinutes / 60}:$m hrs"
    } else {
        text = "-"
    }
}


fun TextView.formatBreakHoursAndMinutes(totalMinutes: Int?) {
    if (totalMinutes != null) {
        // Uses the same padding as formatHoursAndMinutes. For example, 45 gives "0h:45m", 60 gives
        // "1h:0m" and 65 gives "1h:05m".
        var m = (totalMinutes % 60).toString()
        if (m.length == 1) m = "0$m"
        if (m == "00") m = "0"
        text = "${totalMinutes / 60}h:${m}m"
    } else {
        text = "-"
    }
}

/**
 * The output pattern comes before the input pattern. The input is parsed with patternFrom in an
 * English locale and then printed with patternTo. A string that does not fit patternFrom throws
 * from Joda, and nothing here catches it.
 */
fun TextView.formatDate(dateString: String, patternTo: String, patternFrom: String) {
    text = DateTimeFormat.forPattern(patternFrom)
            .withLocale(Locale.ENGLISH)
            .parseDateTime(dateString)
            .toString(patternTo)
}

// The verify screens call these with the view as the first argument.
@JvmName("verifySetTextOf") fun verifySetText(view: TextView, text: String?) = view.verifySetText(text)
@JvmName("formatHoursAndMinutesOf") fun formatHoursAndMinutes(view: TextView, totalMinutes: Int?) = view.formatHoursAndMinutes(totalMinutes)
@JvmName("formatHoursAndMinutesShorterOf") fun formatHoursAndMinutesShorter(view: TextView, totalMinutes: Int?) = view.formatHoursAndMinutesShorter(totalMinutes)
@JvmName("formatBreakHoursAndMinutesOf") fun formatBreakHoursAndMinutes(view: TextView, totalMinutes: Int?) = view.formatBreakHoursAndMinutes(totalMinutes)
@JvmName("formatDateOf") fun formatDate(view: TextView, dateString: String, patternTo: String, patternFrom: String) = view.formatDate(dateString, patternTo, patternFrom)

/**
 * The resource id is first resolved to an ARGB int, because setTextColor would otherwise treat the
 * id itself as a color.
 */
fun TextView.setTextColorRes(@ColorRes color: Int) =
        context.getColorCompat(color).let(this::setTextColor)

@ColorInt
fun Context.getColorCompat(@ColorRes color: Int) = ContextCompat.getColor(this, color)

fun View.makeInVisible() {
    // INVISIBLE keeps the view's layout space, unlike the GONE used by visibleIf and asVisibility.
    this.visibility = View.INVISIBLE
}

fun View.makeVisible() {
    this.visibility = View.VISIBLE
}

/**
 * setCornerRadii takes an x and a y radius for each corner, in the order top-left, top-right,
 * bottom-right, bottom-left. Each value is written twice, so every corner is circular.
 */
fun GradientDrawable.setCornerRadius(
        topLeft: Float = 0f,
        topRight: Float = 0f,
        bottomRight: Float = 0f,
        bottomLeft: Float = 0f
) = this.setCornerRadii(floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft))

/**
 * When the receiver is null, test is never run. The receiver is returned so calls can be chained.
 */
inline fun View?.visibleIf(test: () -> Boolean): View? {
    if (this != null)
        this.visibility = if (test()) View.VISIBLE else View.GONE
    return this
}

fun Geocoder.getFromLocationAsync(
        latitude: Double,
        longitude: Double,
        maxResults: Int,
        onSuccess: (MutableList<out Address>) -> Unit,
        onFailed: () -> Unit,
) {
    // The blocking geocoder call runs on the Default dispatcher inside GlobalScope, so no
    // lifecycle cancels it. Both callbacks are posted to Main.
    GlobalScope.launch(Dispatchers.Default) {
        try {
            val address = this@getFromLocationAsync.getFromLocation(latitude, longitude, maxResults)

            launch(Dispatchers.Main) {
                // A null or empty result is reported through onFailed, so onSuccess always
                // receives at least one address.
                if (address.isNullOrEmpty()) {
                    onFailed()
                } else {
                    onSuccess(address)
                }
            }
        } catch (e: Exception) {
            launch(Dispatchers.Main) {
                onFailed()
            }
        }
    }
}

fun Geocoder.getFromLocationAsync(
        locality: String,
        maxResults: Int,
        onSuccess: (MutableList<out Address>) -> Unit,
        onFailed: () -> Unit
) {
    // This overload geocodes a place name instead of coordinates. The threading and the failure
    // rules match the coordinate version.
    GlobalScope.launch(Dispatchers.Default) {
        try {
            val address = this@getFromLocationAsync.getFromLocationName(locality, maxResults)

            launch(Dispatchers.Main) {
                if (address.isNullOrEmpty()) {
                    onFailed()
                } else {
                    onSuccess(address)
                }
            }
        } catch (e: Exception) {
            launch(Dispatchers.Main) {
                onFailed()
            }
        }
    }
}

/**
 * Returns the default display's size in pixels as a pair, with width first and height second.
 */
val Context.screenSize: Pair<Int, Int>
    get() {
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.defaultDisplay
        val size = Pair<Int, Int>(display.width, display.height)
        return size
    }

fun View.clickWithThrottle(throttleTime: Long = 800L, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            // A click inside the window is dropped but still restarts the window. Taps that keep
            // coming faster than throttleTime apart therefore never run action again.
            if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) {
                lastClickTime = SystemClock.elapsedRealtime()
                return
            }
            else action()

            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

/**
 * The default argument fetches the LanguageManager instance at each call. Tests or callers can
 * pass another manager instead.
 */
fun String.translate(languageManager: LanguageManager = LanguageManager.getInstance()): String = languageManager.getString(this)

fun Int.translate(languageManager: LanguageManager = LanguageManager.getInstance()): String = languageManager.getString(this)

fun ExpandableListView.onGroupClickWithThrottle(throttleTime: Long = 800L, action: (parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long) -> Unit) {
    this.setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
        private var lastClickTime: Long = 0
        override fun onGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long): Boolean {
            // Returning false lets the list do its default expand or collapse for a throttled
            // click. Returning true after action marks the click as handled.
            if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) {
                lastClickTime = SystemClock.elapsedRealtime()
                return false
            }
            else action(parent, v, groupPosition, id)
            lastClickTime = SystemClock.elapsedRealtime()
            return true
        }
    })
}

fun ExpandableListView.onChildClickWithThrottle(throttleTime: Long = 800L, action: (parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long) -> Unit) {
    this.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
        private var lastClickTime: Long = 0
        override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
            // The same throttle as the group listener: false for a throttled click, true once
            // action has run.
            if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) {
                lastClickTime = SystemClock.elapsedRealtime()
                return false
            }
            else action(parent, v, groupPosition, childPosition, id)
            lastClickTime = SystemClock.elapsedRealtime()
            return true
        }
    })
}

/**
 * Removes only the space character. Tabs and newlines stay.
 */
fun String.removeWhiteSpace() = this.replace(" ", "")

fun String.toDate(pattern: String): DateTime? {
    // Any parse failure is logged and turned into null, so callers must handle a null result.
    return try {
        DateTime.parse(this, DateTimeFormat.forPattern(pattern))
    } catch (t: Throwable) {
        Log.d("!!!", "Date formatting problem !!!")
        t.printStackTrace()
        null
    }
}

val DateTime.searchItemDisplayDateTime: String
    get() = DateTimeFormat.forPattern("MM/dd/yyyy-HH:mm").print(this)

val DateTime.searchItemDisplayDate: String
    get() = DateTimeFormat.forPattern("MM/dd/yy").print(this)

val DateTime.searchItemDisplayTime: String
    get() = DateTimeFormat.forPattern("HH:mm").print(this)

fun Address.toCity(): City {
    // A missing locality becomes an empty string. adminArea and postalCode are passed on as they
    // are.
    return City(locality.orEmpty(), adminArea, postalCode)
}

fun Long.asTimeUnitString(singular: String, plural: String): String {
    // For example, 1 with "day"/"days" gives "1 day" and 3 gives "3 days". Zero and negative
    // values give an empty string.
    if (this == 1L) return "$this $singular"
    if (this > 1L) return "$this $plural"
    return ""
}

/**
 *  Check if the given [permission] is granted in the current context
 */
fun Context.permissionGranted(permission: String): Boolean {
    val permissionCheck = ContextCompat.checkSelfPermission(this, permission)
    return permissionCheck == PackageManager.PERMISSION_GRANTED
}

// LocationUtil and LandingActivity call it with the context as the first argument.
@JvmName("permissionGrantedOf") fun permissionGranted(context: Context, permission: String) = context.permissionGranted(permission)

/**
 *  Check if the given [permission] is granted in the current context
 */
fun Fragment.permissionGranted(permission: String): Boolean {
    // requireContext throws if the fragment is not attached, so call this only while it is
    // attached.
    val permissionCheck = ActivityCompat.checkSelfPermission(requireContext(), permission)
    return permissionCheck == PackageManager.PERMISSION_GRANTED
}

fun AppCompatActivity.setFragmentResultListener(requestKey: String, listener: FragmentResultListener) {
    // The activity is the lifecycle owner. Results arrive only while it is at least started, and
    // the listener is removed when it is destroyed.
    this.supportFragmentManager.setFragmentResultListener(requestKey, this, listener)
}

fun EditText.setMaxLengthFilter(maxLength: Int) {
    val filters = this.filters.toMutableList()
    // Only the first LengthFilter is replaced. Other filters keep their order, and the new limit
    // goes at the end.
    val oldLengthFilters = filters.find { it is InputFilter.LengthFilter }
    filters.remove(oldLengthFilters)
    // A zero or negative value, such as the -1 from getAttributeMaxLength, removes the length
    // limit.
    if (maxLength > 0) filters.add(InputFilter.LengthFilter(maxLength))
    this.setFilters(filters.toTypedArray())
}

/**
 * Kotlin converts the double through its decimal string, so 0.1 becomes 0.1 rather than its long
 * binary expansion.
 */
fun Double?.toBigDecimalOrZero() = this?.toBigDecimal() ?: BigDecimal.ZERO

fun List<RegistrationInfo>?.getAttributeMaxLength(attributeName: String): Int {
    // The name is matched ignoring case, and the first match wins. A null list or a missing name
    // gives -1.
    return this?.find { it.name.equals(attributeName, ignoreCase = true) }?.maxLength ?: -1
}

private val REGEX_UNACCENT = "\\p{Mn}+".toRegex()

/**
 * Remove accents from string.
 */
fun CharSequence.unaccent(): String {
    // NFD splits accented letters into a base letter and combining marks, which the Mn regex then
    // strips. For example, "café" becomes "cafe".
    val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
    return REGEX_UNACCENT.replace(temp, "")
}

inline fun <reified T : Any> Gson.fromJson(json: String): T =
        fromJson(json, object : TypeToken<T>() {}.type)

inline fun <reified T : Parcelable> Bundle.getParcelableList(key: String) : List<T>? {
    // Android 13 (TIRAMISU) and later use the typed overload, and older versions fall back to the
    // deprecated one. The result is copied into a read-only List, and a missing key gives null.
    val parcelableList = if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.TIRAMISU) {
            getParcelableArrayList(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableArrayList(key)
        }
    if (parcelableList == null) return null
    return parcelableList.toList()
}

fun Context.getBoolValueWithKey(key: String): Boolean {
    val sharedPreference = this.getSharedPreferences("velvotia-android", Context.MODE_PRIVATE)
    // A key that has never been written reads as false.
    return sharedPreference.getBoolean(key, false)
}

fun Context.putBoolValueWithKey(key: String, data: Boolean) {
    val sharedPreference = this.getSharedPreferences("velvotia-android", Context.MODE_PRIVATE)
    val editor = sharedPreference.edit()
    editor.putBoolean(key, data)
    // commit() writes to disk synchronously on the calling thread. Its success flag is ignored.
    editor.commit()
}

infix fun String?.space(operandB: Any?): String {
    // Both sides are trimmed. For example, " a " space 5 gives "a 5". A null on either side
    // becomes the text "null".
    return this.toString().trim() + " " + operandB.toString().trim()
}

infix fun String?.hyphen(operandB: Any?): String {
    // Works the same way as space but joins with " - ". For example, "a" hyphen "b" gives "a - b".
    return this.toString().trim() + " - " + operandB.toString().trim()
}

fun @receiver:StringRes Int.toLocalized(): String {
    return LanguageManager.getInstance().getString(this)
}

fun @receiver:StringRes Int.toLocalized(vararg params: String): String {
    // The params are spread into LanguageManager.getString as separate arguments.
    return LanguageManager.getInstance().getString(this, *params)
}

fun Boolean.asVisibility(): Int {
    // false maps to GONE rather than INVISIBLE, so the hidden view takes no layout space.
    return if (this) View.VISIBLE else View.GONE
}
