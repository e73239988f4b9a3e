/*
 * Wraps a JsonObject so it can be Java-serialized: the field is transient, and the private
 * writeObject and readObject hooks write and read it as one JSON string after the default fields.
 */
package com.velvotia.serveturelibrary.model.parcel

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Carries a JsonObject (for example a resolved dynamic field) in an Intent. A JsonObject is not
 * Serializable, so the object travels as its JSON text and is parsed back on arrival.
 */
class JsonParcel(obj: JsonObject) : Serializable {

    @Transient
    var obj: JsonObject = obj
        private set

    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        // writeObject, not writeUTF: a field holding an encoded image can exceed writeUTF's 64 KB.
        out.writeObject(obj.toString())
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        // Must read in the same order writeObject wrote; the text always came from a JsonObject,
        // so asJsonObject succeeds.
        obj = JsonParser.parseString(input.readObject() as String).asJsonObject
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
