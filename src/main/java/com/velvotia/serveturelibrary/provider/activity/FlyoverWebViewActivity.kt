/*
 * Hosts a full-screen web view that shows a URL or an HTML string taken from the launching intent,
 * and finishes at once if there is no intent. Navigation goes through FlyoverWebViewClient, which
 * shows a progress bar, sends PDF and some links to outside apps, and applies per-app rules during
 * onboarding. SubmitFormWebViewClient extends it to hide the view and auto-submit the first form
 * of HTML loaded with no base URL. File inputs on the page open a dialog to pick a file or take a
 * photo, and onActivityResult answers the callback held in one of two fields. A script bridge lets
 * the page report an expired token, which stores the current URL and finishes with a custom result
 * code, or ask to close.
 */
package com.velvotia.serveturelibrary.provider.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.google.gson.Gson
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.util.AppConfig
import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.isHtml

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class FlyoverWebViewActivity : AppCompatActivity() {

    /**
     * Result code given to setResult in handleAuth0Error when the page reports an expired token.
     */
    var RESULT_AUTH0_UNAUTHORIZED = 12345
    /**
     * Absolute path of the last temp file made for the camera. It is set by createImageFile, read
     * when REQUEST_TAKE_PHOTO returns, and never cleared.
     */
    private var mCurrentPhotoPath: String? = null
    /**
     * URL of the page most recently started or finished. Before any page starts it is null, so
     * handleAuth0Error stores the text "null".
     */
    private var mCurrentRequestUrl: String? = null
    /**
     * Callback from the openFileChooser overloads. It is answered and cleared only by the
     * FILECHOOSER_RESULTCODE result.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    private val REQUEST_TAKE_PHOTO = 4000
    val FILECHOOSER_RESULTCODE = 1
    val FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2
    /**
     * Callback from onShowFileChooser. It is answered by the file chooser result, the camera
     * result or a cancelled dialog, and cleared after each.
     */
    private var mUploadMessageForAndroid5: ValueCallback<Array<Uri>>? = null


    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Replaces any earlier VM policy with one built with no checks, so no VM violations are
        // detected for the rest of the process.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)

        setContentView(R.layout.activity_flyover_webview)

        // Every call looks the view up again by id and uses ?., so if the layout has no
        // wv_content, all of these steps do nothing.
        findViewById<WebView>(R.id.wv_content)?.webViewClient = FlyoverWebViewClient()
        findViewById<WebView>(R.id.wv_content)?.settings?.allowFileAccess = true
        findViewById<WebView>(R.id.wv_content)?.settings?.allowContentAccess = true
        findViewById<WebView>(R.id.wv_content)?.settings?.javaScriptEnabled = true
        // File access in general stays on, but pages loaded from file URLs may not read other file
        // URLs or other origins.
        findViewById<WebView>(R.id.wv_content)?.settings?.allowFileAccessFromFileURLs = false
        findViewById<WebView>(R.id.wv_content)?.settings?.allowUniversalAccessFromFileURLs = false
        findViewById<WebView>(R.id.wv_content)?.webChromeClient = getChromeClient()


        findViewById<WebView>(R.id.wv_content)?.settings?.run {

            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true

        }

        // Page script reaches JavaScriptInterface under this name. Its token-expired event ends
        // through handleAuth0Error, and its close event only finishes.
        findViewById<WebView>(R.id.wv_content)?.addJavascriptInterface(
                JavaScriptInterface(object : Auth0FailedCallback {

                    override fun onAuth0Failed() {
                        handleAuth0Error()
                    }

                    override fun closeWebView() {
                        finish()
                    }

                }), "AvionteWebInterface")


        // run returns its last expression, and the if at the end yields Unit. So the second run
        // always executes when intent is non-null, and finish is reached only for a null intent.
        intent?.run {

            // The headers are used only if the extra is a HashMap, and its entries are cast to
            // String without a check. Without that extra the URL loads with no added headers.
            getStringExtra("action_url")?.let {

                getSerializableExtra("flyover_webview_auth_header")?.run {
                    if (this is HashMap<*, *>) this else null
                }?.run {
                    findViewById<WebView>(R.id.wv_content).loadUrl(it, this as HashMap<String, String>)
                } ?: findViewById<WebView>(R.id.wv_content).loadUrl(it)
            }

            // Loading with a null base URL makes the page's URL about:blank.
            // SubmitFormWebViewClient checks for that URL to submit the form.
            if (hasExtra("action_html")) {
                findViewById<WebView>(R.id.wv_content)?.webViewClient = SubmitFormWebViewClient()
                findViewById<WebView>(R.id.wv_content)?.settings?.run {

                    domStorageEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    javaScriptEnabled = true

                }

                getStringExtra("action_html")?.let { html ->

                    findViewById<WebView>(R.id.wv_content)?.loadDataWithBaseURL(null, html, MIME_TYPE, ENCODING, null)
                }
            }

        }?.run {

            if (intent.hasExtra("flyover_webview_title")) {
                findViewById<TextView>(R.id.tv_title)?.text = intent.getStringExtra("flyover_webview_title")
            }

            // A form page stays with the client that submits it; other HTML is shown as it is.
            if (intent.hasExtra("action_html") && intent.getStringExtra("action_html")?.contains("<form", true) != true) {
                // This replaces the load started above with the same HTML through the plain
                // client. The match ignores case, so HTML containing "<FORM" still counts as a
                // form page and is auto-submitted.
                findViewById<WebView>(R.id.wv_content)?.settings?.javaScriptEnabled = true
                findViewById<WebView>(R.id.wv_content)?.webViewClient = FlyoverWebViewClient()
                findViewById<WebView>(R.id.wv_content)?.loadData(intent.getStringExtra("action_html").toString(), "text/html", "UTF-8"
                )
            }

        } ?: finish()

        // The close button uses the same finish-and-animate path as the back key.
        findViewById<ImageButton>(R.id.btn_close)?.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The three openFileChooser overloads override nothing and all forward to openFileChooserImpl,
     * ignoring acceptType and capture. onShowFileChooser returns true, so this activity takes on
     * answering the callback.
     */
    @Suppress("VIRTUAL_MEMBER_HIDDEN")
    private fun getChromeClient(): WebChromeClient {
        return object : WebChromeClient() {

            @JvmName("openFileChooser")
        fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
            openFileChooserImpl(uploadMsg)
        }

            @JvmName("openFileChooser")
            fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?) {
                openFileChooserImpl(uploadMsg)
            }

            @JvmName("openFileChooser")
            fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
                openFileChooserImpl(uploadMsg)
            }

            override fun onShowFileChooser(webView: WebView, uploadMsg: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
                openFileChooserImplForAndroid5(uploadMsg)
                return true
            }
        }
    }

    /**
     * The pick compares the chosen item with items[0] for files and items[1] for camera. Files
     * opens a system chooser for any openable type, and camera goes to dispatchTakePictureIntent,
     * whose result answers this same field. Cancelling the dialog sends null so the page's file
     * input can be used again.
     */
    private fun openFileChooserImplForAndroid5(uploadMsg: ValueCallback<Array<Uri>>) {
        mUploadMessageForAndroid5 = uploadMsg
        AlertDialog.Builder(this@FlyoverWebViewActivity).setItems(items) { di, i ->
            if (items[i] == items[0]) {
                val i: Intent = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.setType("*/*")
                val cIntent: Intent = Intent(Intent.ACTION_CHOOSER)
                cIntent.putExtra(Intent.EXTRA_INTENT, i)
                cIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser")
                startActivityForResult(cIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5)
            } else if (items[i] == items[1]) {
                dispatchTakePictureIntent()
            }
            di.dismiss()
        }.setOnCancelListener {
            mUploadMessageForAndroid5?.onReceiveValue(null)
            mUploadMessageForAndroid5 = null
            it.dismiss()
        }.show()
    }

    /**
     * The same dialog for the single-Uri callback. Here cancelling drops the stored callback
     * without calling it.
     */
    private fun openFileChooserImpl(uploadMsg: ValueCallback<Uri>) {
        mUploadMessage = uploadMsg
        AlertDialog.Builder(this@FlyoverWebViewActivity).setItems(items) { di, i ->
            if (items[i] == items[0]) {
                val i: Intent = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.setType("*/*")
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE)
            } else if (items[i] == items[1]) {
                dispatchTakePictureIntent()
            }
            di.dismiss()
        }.setOnCancelListener {
            mUploadMessage = null
            it.dismiss()
        }.show()
    }

    /**
     * Dialog entries. The handlers use only index 0 for files and index 1 for camera.
     */
    val items = arrayOf("Select from Files", "Take picture")

    /**
     * When no camera app resolves the intent, nothing is started and only the dialog closes.
     */
    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            // The camera app writes the photo through a content URI that this app grants it; it
            // can't write to a file path in this app's private storage.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoFile?.let { FileProvider.getUriForFile(this, packageName, it) })
            // Lets the camera app write to the content URI created above.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
        }
    }

    /**
     * The name follows "JPEG_" plus the yyyyMMdd_HHmmss pattern in the default locale.
     * createTempFile adds a random part before ".jpg", so two photos in the same second still get
     * distinct files in filesDir.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = filesDir
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        val image: File = File.createTempFile(imageFileName /* prefix */, ".jpg" /* suffix */, storageDir /* directory */)
        // Remember the path for the camera result
        mCurrentPhotoPath = image.getAbsolutePath()
        return image
    }

    /**
     * Sends each result to the callback that matches its request code. Any other code is ignored
     * apart from the super call.
     */
    override fun onActivityResult(
            requestCode: Int, resultCode: Int, intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Returns at once if the dialog was cancelled or the callback was already answered.
            if (null == mUploadMessage) return
            var result: Uri? = null
            // A cancelled or failed pick leaves result null, and null is passed to the callback.
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData()
            }
            mUploadMessage?.onReceiveValue(result)
            mUploadMessage = null
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5) {
                return
            }
            var result: Uri? = null
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData()
            }
            // An empty array, not null, tells the page that nothing was picked.
            if (result != null) {
                mUploadMessageForAndroid5?.onReceiveValue(arrayOf(result))
            } else {
                mUploadMessageForAndroid5?.onReceiveValue(arrayOf())
            }
            mUploadMessageForAndroid5 = null
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            // resultCode is not checked here. With a saved path, the file is announced to the
            // media scanner and passed to the page as a file Uri. With no saved path, no callback
            // is answered.
            mCurrentPhotoPath?.let {
                val f: File = File(it)
                val contentUri: Uri = Uri.fromFile(f)
                val mediaScanIntent: Intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri)
                sendBroadcast(mediaScanIntent)
                val uri = Uri.fromFile(f)
                mUploadMessageForAndroid5?.onReceiveValue(arrayOf(uri))
                mUploadMessageForAndroid5 = null
            }
        }
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
    }

    /**
     * The transition is set right after finish, so the closing animation uses these two resources.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)
    }

    /**
     * As an inner class it reads this activity's views, intent and mCurrentRequestUrl. It is open
     * so SubmitFormWebViewClient can extend it.
     */
    open inner class FlyoverWebViewClient() : WebViewClient() {

        override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean = super.shouldOverrideKeyEvent(view, event)

        override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
            super.onUnhandledKeyEvent(view, event)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            mCurrentRequestUrl = url

            // A page whose URL ends in ".pdf" is also handed to an outside viewer, and the
            // progress bar is not shown for it.
            if (url != null && url.endsWith(".pdf")) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } else {
                findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // && binds tighter than ||, so this reads as (url non-null and ends with ".pdf") or
            // contains "page.link". Returning true stops the web view from loading it.
            if (url != null && url.endsWith(".pdf") || url?.contains("page.link") == true) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            } else {
                return false
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            mCurrentRequestUrl = url
            findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        }

        @RequiresApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

            // The app-specific rules apply only when the launch set is_onboarding to true.
            // Otherwise the base WebViewClient behaviour runs, which falls back to the String
            // overload above.
            if (intent.hasExtra("is_onboarding") && intent.getBooleanExtra("is_onboarding", false)) {

                val url: String? = request?.url?.toString()

                when (AppConfig.getAppName(Config.getInstance().appId)) {

                    // In this case, PDFs, one fixed article link and links carrying compid,
                    // customerId and token all open outside the web view.
                    AppName.kellynow -> {
                        // Some onboarding links are opened outside of the web view
                        if (url != null && (url.contains("establishing-the-armed-forces-service-medal")
                                        || url.contains(".pdf")
                                        || url.contains("compid") && url.contains("customerId") && url.contains("token"))) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            return true
                        }
                        return false
                    }

                    AppName.staffmark -> {

                        // Returns true when the URL contains none of the three keywords and isHtml
                        // is false. For example, a link containing "hrx" stays in the view.
                        fun String.hasAlternateStartPage(): Boolean {
                            return when {
                                contains(STAFFMARK_BASE_KEY_WORD_1)
                                        || contains(STAFFMARK_BASE_KEY_WORD_2)
                                        || contains(STAFFMARK_BASE_KEY_WORD_3)
                                        || isHtml() -> false
                                else -> true
                            }
                        }

                        url?.split("/")

                        // `!= false` also treats a null URL as true, so a request with no URL is
                        // sent to the browser too.
                        if (url?.hasAlternateStartPage() != false) {
                            openUrlInBrowser((request?.url).toString())
                            return true
                        }
                        return false
                    }

                    else -> return super.shouldOverrideUrlLoading(view, request)
                }
            }

            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Keeps the view invisible from each page start until a page other than about:blank finishes,
     * so the auto-submitted form never shows.
     */
    inner class SubmitFormWebViewClient : FlyoverWebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            findViewById<WebView>(R.id.wv_content).visibility = View.INVISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The first finish after the HTML loads reports about:blank, and the script then
            // submits the form. The view becomes visible when the page that the form leads to
            // finishes.
            if (url == ABOUT_BLANK) {
                view?.evaluateJavascript(SUBMIT_FORM_JS) {}
            } else {
                findViewById<WebView>(R.id.wv_content).visibility = View.VISIBLE
            }
        }
    }

    private fun openUrlInBrowser(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Stores the current URL through DataManager, adds it and the activity title to the launching
     * intent, and returns that intent as result data before finishing.
     */
    private fun handleAuth0Error() {
        DataManager.putStringValueWithKey(
                "auth0_failed_url",
                mCurrentRequestUrl.toString()
        )

        val returnIntent =
                intent.putExtra(
                        "url",
                        mCurrentRequestUrl.toString()
                )

        returnIntent.putExtra("flyover_webview_title", title)

        setResult(RESULT_AUTH0_UNAUTHORIZED, returnIntent)

        finish()
    }

    private class JavaScriptInterface(val callback: Auth0FailedCallback) {
        private var auth0FailedTimes = 0
        private val gson = Gson()

        @JavascriptInterface
        fun postMessage(eventJson: String) {

            // Gson maps the JSON field eventName by name. If it is missing, eventName ends up null
            // despite its type and matches neither constant. Malformed JSON throws.
            val event = gson.fromJson(eventJson, JSEvent::class.java)

            // Only the first token-expired event for this instance is acted on. Later ones fall
            // through, match nothing and are ignored.
            if (event.eventName == ACCESS_TOKEN_EXPIRED && auth0FailedTimes < 1) {
                auth0FailedTimes++
                callback.onAuth0Failed()
                return
            }

            if (event.eventName == CLOSE_WEBVIEW_WINDOW) callback.closeWebView()
        }

        companion object WebviewEvent {
            const val ACCESS_TOKEN_EXPIRED = "AccessTokenExpired"
            const val CLOSE_WEBVIEW_WINDOW = "close_webview_window"
        }

        data class JSEvent(val eventName: String)
    }

    /**
     * Lets the script bridge call back into the activity without holding a reference to it.
     */
    interface Auth0FailedCallback {
        fun onAuth0Failed()
        fun closeWebView()
    }

    companion object {
        private const val ENCODING = "utf-8"
        private const val MIME_TYPE = "text/html"
        private const val ABOUT_BLANK = "about:blank"
        /**
         * Submits the first form in the page, and raises a script error in the page if there is no
         * form.
         */
        private const val SUBMIT_FORM_JS = "document.getElementsByTagName('form')[0].submit();"

        /**
         * URLs containing any of these stay in the web view during onboarding in the second app
         * case.
         */
        private const val STAFFMARK_BASE_KEY_WORD_1 = "hrx"
        private const val STAFFMARK_BASE_KEY_WORD_2 = "ct2"
        private const val STAFFMARK_BASE_KEY_WORD_3 = "staffmarkgroup.com"

    }
}
