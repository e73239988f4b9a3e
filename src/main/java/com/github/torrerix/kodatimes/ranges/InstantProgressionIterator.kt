/*
 * Walks an Instant from first toward last by a fixed duration, ending on last. It keeps its
 * position in the next and hasNext fields.
 */
package com.github.torrerix.kodatimes.ranges

import com.github.torrerix.kodatimes.JodaTimeIterator
import org.joda.time.Instant
import org.joda.time.ReadableDuration
import java.util.NoSuchElementException

/**
 * InstantProgressionIterator
 *
 * @property step Joda-Time 의 증분 단위를 지정합니다.
 */
class InstantProgressionIterator(first: Instant, last: Instant, val step: ReadableDuration) : JodaTimeIterator<Instant>() {

    private val finalElement = last;
    private var hasNext: Boolean = if (step.millis > 0) {
        first <= last
    } else {
        first >= last
    }
    /**
     * When the progression is empty, next starts at last, so the first nextJodaTime call goes to
     * the throwing branch.
     */
    private var next = if (hasNext) first else finalElement;

    override fun hasNext(): Boolean {
        return hasNext;
    }

    override fun nextJodaTime(): Instant {
        val value = next;
        // An element equal to last is returned exactly once: hasNext becomes false and any further
        // call throws NoSuchElementException. For example, 0 ms to 20 ms in 10 ms steps gives 0,
        // 10, 20.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException();
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }
}
