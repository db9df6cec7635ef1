/*
 * Yields each element of self.backingSet whose metadata byte marks an occupied slot, reading every
 * 64-bit word as eight one-byte slot markers and setting other.currentIndex to the slot index just
 * before each yield.
 */
package unnamed

import kotlin.sequences.SequenceScope

class LongArraySequenceBuilder(
    val self: KeySetView,
    val other: SetCursor
) {
    suspend fun SequenceScope<Any>.longArraySequenceLoop() {
        val words = self.backingSet.metadata
        // The final metadata word is never scanned, and with fewer than two words nothing is
        // yielded.
        val lastWordIndex = words.size - 2
        if (lastWordIndex < 0) return
        var wordIndex = 0
        while (true) {
            var w = words[wordIndex]
            val bytesInThisWord =
                if (wordIndex == lastWordIndex) 7 else 8
            // skip words in which no byte marks an occupied slot
            if ((((w.inv() shl 7) and w) and -9187201950435737472L) != -9187201950435737472L) {
                for (i in 0 until bytesInThisWord) {
                    val byteValue = w and 0xFFL
                    // A byte below 128 (top bit clear) is occupied; e.g. word 2, byte 3 is slot
                    // 19.
                    if (byteValue < 128) {
                        val index = (wordIndex shl 3) + i
                        other.currentIndex = index
                        yield(self.backingSet.elements[other.currentIndex])
                    }
                    w = w shr 8
                }
                if (bytesInThisWord != 8) break
            }
            if (wordIndex == lastWordIndex) break
            wordIndex++
        }
    }
}
