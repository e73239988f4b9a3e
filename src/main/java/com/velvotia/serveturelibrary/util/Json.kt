/*
 * Builds Gson trees with a small DSL. array converts each argument to a JSON value, and Builder
 * keeps a stack of objects so that key-value calls write into the innermost object being built.
 */
package com.velvotia.serveturelibrary.util

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Stack

class Json private constructor() {
    companion object {
        fun obj(content: Builder.() -> Unit): JsonObject {
            return Builder().apply(content).obj(content)
        }

        fun array(vararg args: Any): JsonArray {
            val array = JsonArray()
            for (a in args) {
                when (a) {
                    is Char -> array.add(a)
                    is Number -> array.add(a)
                    is String -> array.add(a)
                    is Boolean -> array.add(a)
                    is JsonElement -> array.add(a)
                    else -> array.add(a.toString())
                }
            }
            return array
        }

        class Builder {
            /**
             * The bottom object is pushed at construction, so current has an object to peek even
             * outside any obj block.
             */
            private val objects = Stack<JsonObject>().apply { add(JsonObject()) }

            private val current: JsonObject
                get() = objects.peek()

            fun array(vararg args: Any): JsonArray = Json.array(*args)

            fun obj(content: Builder.() -> Unit): JsonObject {
                val jsonObject = JsonObject()
                objects.push(jsonObject)
                content(this)
                objects.pop()
                return jsonObject
            }

            /**
             * As a member extension, this takes precedence over Kotlin's Pair-building to inside
             * the builder. In "a" to obj { "b" to 1 }, the inner obj runs first and is then added
             * to the outer object, giving {"a":{"b":1}}. Values of other types, such as a List,
             * are stored as their toString text.
             */
            infix fun String.to(value: Any) {
                when (value) {
                    is Char -> current.addProperty(this, value)
                    is Number -> current.addProperty(this, value)
                    is String -> current.addProperty(this, value)
                    is Boolean -> current.addProperty(this, value)
                    is JsonElement -> current.add(this, value)
                    else -> current.addProperty(this, value.toString())
                }
            }
        }
    }
}
