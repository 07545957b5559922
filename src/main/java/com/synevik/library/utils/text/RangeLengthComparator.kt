/*
 * Orders IntRange values by last minus first, so 2..5 (3) precedes 0..9 (9); other types fail the
 * cast.
 */
package com.synevik.library.utils.text

class RangeLengthComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val range1 = o1 as IntRange
        val range2 = o2 as IntRange
        return compareValues(range1.last - range1.first, range2.last - range2.first)
    }
}
