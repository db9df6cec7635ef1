package unnamed

class LineIterator(val input: CharSequence): Iterator<String?> {
  // Looks up the next line break once per element; delimiterSize is -1 once the last line is found.
  override fun hasNext(): Boolean = when (state) {
      0 -> {
          if (delimiterSize < 0) {
              state = 2
              false
          } else {
              var nextChar = -1
              for (position in index until input.length) {
                  val ch = input[position]
                  if (ch == '\n' || ch == '\r') {
                      nextChar = position
                      break
                  }
              }
              delimiterSize = if (nextChar == -1) {
                  -1
              } else if (input[nextChar] == '\r' && nextChar + 1 < input.length && input[nextChar + 1] == '\n') {
                  2
              } else {
                  1
              }
              delimiterStart = if (nextChar == -1) {
                  input.length
              } else {
                  nextChar
              }
              state = 1
              true
          }
      }
      1 -> true
      else -> false
  }

  var index: Int = 0

  var delimiterSize: Int = 0

  var delimiterStart: Int = 0

  var state: Int = 0

  /**
   * "a\r\nb" yields "a" then "b"; "a\n" yields "a" then ""; empty input yields one "".
   */
  override operator fun next(): String? {
      // Return a substring of the original input starting at current index
      // and with length delimiterStart - index.
      return if (hasNext()) {
          state = 0
          val result = input.substring(index, delimiterStart)
          index = delimiterStart + delimiterSize
          result
      } else throw NoSuchElementException()
  }
}
