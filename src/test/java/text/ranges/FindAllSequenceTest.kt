/*
 * Checks FindAllSequence by splitting strings on a delimiter, cutting out of the input each range
 * it yields between matches.
 */
package text.ranges

import org.junit.Assert.assertEquals
import org.junit.Test

class FindAllSequenceTest {

    private fun split(input: String, delimiter: String, limit: Int = 0, startIndex: Int = 0): List<String> {
        // Returns the match start and its length, or null when there is no match. An empty
        // delimiter matches at every index it is asked from.
        val finder = { text: CharSequence, from: Int ->
            text.indexOf(delimiter, from).takeIf { it >= 0 }?.let { it to delimiter.length }
        }
        return FindAllSequence(input, startIndex, limit, finder).map { input.substring(it) }.toList()
    }

    @Test
    fun rangesLieBetweenTheMatches() {
        assertEquals(listOf("a", "b", "", "c"), split("a,b,,c", ","))
        assertEquals(listOf("b", "c"), split("a,b,c", ",", startIndex = 2))
        assertEquals(listOf("abc"), split("abc", ","))
    }

    @Test
    fun theLimitEndsWithTheRestOfTheInput() {
        assertEquals(listOf("a", "b,c"), split("a,b,c", ",", limit = 2))
    }

    @Test
    fun anEmptyMatchMovesOnByOne() {
        // Empty matches in "ab" give an empty range at each end around the two characters.
        assertEquals(listOf("", "a", "b", ""), split("ab", ""))
    }
}
