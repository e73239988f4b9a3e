/*
 * Subclasses produce each element in nextJodaTime; next is final and only forwards to it, so both
 * always return the same value.
 */
package com.github.torrerix.kodatimes

/**
 * Base of the iterators over Joda-Time values: a subclass supplies hasNext and nextJodaTime, and
 * next returns nextJodaTime's value.
 */
abstract class JodaTimeIterator<T> : Iterator<T> {

    final override fun next(): T = nextJodaTime()

    abstract fun nextJodaTime(): T
}
