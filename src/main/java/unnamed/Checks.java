/*
 * Two static helpers that always throw, the first an IllegalArgumentException and the second an
 * IllegalStateException, each carrying the given message.
 */
package unnamed;

public abstract class Checks {
   public static final void requireArgument(String message) {
      throw new IllegalArgumentException(message);
   }

   public static final void checkState(String message) {
      throw new IllegalStateException(message);
   }
}
