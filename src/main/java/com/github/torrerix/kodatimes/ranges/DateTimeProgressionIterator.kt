/*
 * Walks a DateTime from first toward last in fixed step increments. It returns last itself and
 * then stops, with hasNext and next holding the cursor between calls.
 */
package com.github.torrerix.kodatimes.ranges

import com.github.torrerix.kodatimes.JodaTimeIterator
import org.joda.time.DateTime
import org.joda.time.ReadableDuration
import java.util.NoSuchElementException

/**
 * DateTimeProgressionIterator
 *
 * @property step Joda-Time 의 증분 단위를 지정합니다.
 */
class DateTimeProgressionIterator(first: DateTime, last: DateTime, val step: ReadableDuration) : JodaTimeIterator<DateTime>() {

    private val finalElement = last;
    /**
     * The progression is empty when the step points away from last, for example a positive step
     * with first after last.
     */
    private var hasNext: Boolean = if (step.millis > 0) {
        first <= last
    } else {
        first >= last
    }
    private var next = if (hasNext) first else finalElement;

    override fun hasNext(): Boolean {
        return hasNext;
    }

    override fun nextJodaTime(): DateTime {
        val value = next;
        // Reaching last returns it once and clears hasNext, and the next call throws. With 10:00
        // to 10:30 by 15 minutes the values are 10:00, 10:15 and 10:30.
        if (value == finalElement) {
            if (!hasNext)
                throw NoSuchElementException();
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }
}
