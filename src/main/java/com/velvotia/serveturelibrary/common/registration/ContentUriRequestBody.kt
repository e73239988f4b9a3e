/*
 * Streams the data behind a content URI as an OkHttp request body, with the media type taken from
 * the content resolver.
 */
package com.velvotia.serveturelibrary.common.registration

import android.content.ContentResolver
import android.net.Uri
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class ContentUriRequestBody(private val contentResolver: ContentResolver, private val contentUri: Uri) : RequestBody() {

    /**
     * Null when the resolver knows no type for the URI or the type string cannot be parsed.
     */
    override fun contentType(): MediaType? = contentResolver.getType(contentUri)?.toMediaTypeOrNull()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        try {
            // A SecurityException is swallowed, so upload goes on under the current grant.
            contentResolver.takePersistableUriPermission(contentUri, 0)
        } catch (e: SecurityException) {
            // The grant is not persistable; the current grant is used for reading.
        }
        // A null stream fails with IllegalStateException, not IOException.
        val inputStream = contentResolver.openInputStream(contentUri)
                ?: throw IllegalStateException("Couldn't open content URI for reading: $contentUri")

        // Each call opens a fresh stream, and use closes the source even if writeAll throws.
        inputStream.source().use {
            sink.writeAll(it)
        }
    }
}
