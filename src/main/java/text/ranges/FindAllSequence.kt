/*
 * Lazily splits a char sequence into the index ranges that lie between matches reported by a
 * finder. The finder gets a position and returns a match's start and length, or null when there
 * are none left. A positive limit caps how many ranges are produced. The last range always runs
 * from the end of the final match to the end of the input.
 */
package text.ranges

import kotlin.ranges.IntRange

class FindAllSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val finder: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = iterator {
        var nextState = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: IntRange? = null

        var searchStart = startIndex.coerceIn(0, input.length)
        var currentStartIndex = searchStart
        var counter = 0

        // Sets nextItem to the gap before the next match, or to the tail range. For the tail it
        // sets searchStart to -1, so the following call marks the sequence done. For "a,b" with a
        // comma finder, this gives 0..0, then 2..2.
        fun calcNext() {
            if (searchStart < 0) {
                nextState = 0
                nextItem = null
                return
            }
            // This happens after an empty match at the very end: for "ab", an empty match at 2
            // sets searchStart to 3, giving the empty tail 2..1.
            if (searchStart > input.length) {
                nextItem = currentStartIndex..input.lastIndex
                searchStart = -1
            } else if (limit > 0 && ++counter >= limit) {
                nextItem = currentStartIndex..input.lastIndex
                searchStart = -1
            } else {
                val result = finder(input, searchStart)
                if (result == null) {
                    nextItem = currentStartIndex..input.lastIndex
                    searchStart = -1
                } else {
                    val (index, length) = result
                    nextItem = currentStartIndex until index
                    currentStartIndex = index + length
                    // An empty match moves the search on by one so it cannot repeat forever
                    searchStart = currentStartIndex + if (length == 0) 1 else 0
                }
            }
            nextState = 1
        }

        while (true) {

            if (nextState == -1) calcNext()
            if (nextState == 0) break

            // The range is never null here, because calcNext always sets it whenever it sets
            // nextState to 1.
            yield(nextItem!!)

            nextItem = null
            nextState = -1
        }
    }
}
