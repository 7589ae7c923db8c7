package app.text

class RegexMatchSequence(

    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    /** A function that returns `null` when there are no more matches starting at or after the specified `startIndex`. */
    private val finder: (input: CharSequence, startIndex: Int) -> Pair<Int, Int>?,
) : Sequence<IntRange> {



    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var matchCount = 0

        /** Pointer to the next character to examine. */
        var nextSearchIndex: Int = startIndex.coerceIn(0, input.length)

        /**
         * The start index of the next match, or:
         *  -  -1 if no match was found
         */
        var nextStart: Int = nextSearchIndex

        var nextMatch: IntRange? = null
        var nextState: Int = -1

        fun calcNext() {
            if (nextStart < 0) {
                nextState = 0
                nextMatch = null
                return
            }

            if (limit > 0 && ++matchCount >= limit || nextStart > input.length) {
                nextMatch = nextSearchIndex..input.lastIndex
                nextState = 1

                nextStart = -1
                return
            }

            val match = finder(input, nextStart)
            if (match == null) {
                nextMatch = nextSearchIndex..input.lastIndex
                nextState = 1

                nextStart = -1
            } else {
                val (index, length) = match
                nextMatch = nextSearchIndex until index
                nextState = 1

                nextSearchIndex = index + length
                // Next time start searching from the next character if nothing matched.
                nextStart = nextSearchIndex + (if (length == 0) 1 else 0)
            }
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()

            val result = nextMatch as IntRange
            nextMatch = null
            nextState = -1

            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()

            return nextState == 1
        }
    }
}
