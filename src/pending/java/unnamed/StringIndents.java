/*
 * Two static helpers that strip layout from multi-line text. Each splits the text into lines,
 * drops the first and last lines if they are blank, and joins the kept lines into a builder
 * presized to the input length. trimIndent removes the smallest leading-whitespace width found
 * among the non-blank lines. trimMargin removes leading whitespace up to and including a "|"
 * margin on each line that has one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt__StringsKt$lineSequence$$inlined$Sequence$1;

public abstract class StringIndents extends TextBase {
   public static String trimIndent(String text) {
      List lines = SequencesKt.E(new StringsKt__StringsKt$lineSequence$$inlined$Sequence$1(text));
      Iterable lineItems = (Iterable)lines;
      // Only non-blank lines count toward the common indent, so blank lines in the middle do not
      // pull it down to zero.
      ArrayList nonBlankLines = new ArrayList();

      for(Object element : lineItems) {
         if(!Strings.isBlank((String)element)) {
            nonBlankLines.add(element);
         }
      }

      ArrayList indents = new ArrayList(CollectionSizes.sizeOrDefault(nonBlankLines, 10));
      int size = nonBlankLines.size();
      int index = 0;
      int position = 0;

      while(position < size) {
         Object item = nonBlankLines.get(position);
         position++;
         String line = (String)item;
         int length = line.length();
         int indent = 0;

         // Counts the leading whitespace characters. If a line is entirely whitespace, its full
         // length is used as its indent.
         while(true) {
            if(indent >= length) {
               indent = -1;
               break;
            }

            if(!kotlin.text.a.b(line.charAt(indent))) {
               break;
            }

            indent++;
         }

         if(indent == -1) {
            indent = line.length();
         }

         indents.add(Integer.valueOf(indent));
      }

      Iterator iterator = indents.iterator();
      Comparable smallest;
      if(!iterator.hasNext()) {
         smallest = null;
      } else {
         smallest = (Comparable)iterator.next();

         while(iterator.hasNext()) {
            Comparable candidate = (Comparable)iterator.next();
            if(smallest.compareTo(candidate) > 0) {
               smallest = candidate;
            }
         }
      }

      Integer smallestIndent = (Integer)smallest;
      int minCommonIndent;
      // With no non-blank lines at all, the indent is 0 and lines are kept unchanged.
      if(smallestIndent != null) {
         minCommonIndent = smallestIndent;
      } else {
         minCommonIndent = 0;
      }

      int resultLength = text.length();
      int lastIndex = lines.size() - 1;
      ArrayList trimmedLines = new ArrayList();

      // For example, the lines "", "    a", "      b", "" have indents 4 and 6, so the common
      // indent is 4. The blank first and last lines are dropped, leaving "a" and "  b".
      for(Object element : lineItems) {
         int nextIndex = index + 1;
         // The index only becomes negative after wrapping past Integer.MAX_VALUE. This is reported
         // as an index overflow.
         if(index < 0) {
            CollectionErrors.throwIndexOverflow();
            throw null;
         }

         String line = (String)element;
         String trimmed;
         // blank first and last lines are dropped
         if(index != 0 && index != lastIndex || !Strings.isBlank(line)) {
            if(minCommonIndent < 0) {
               ArgumentChecks.fail(MessageFormats.format(minCommonIndent, "Requested character count ", " is less than zero."));
               return null;
            }

            // The number of characters dropped is limited to the line's length. A short middle
            // line made only of whitespace then becomes empty instead of making substring fail.
            int dropCount = line.length();
            if(minCommonIndent <= dropCount) {
               dropCount = minCommonIndent;
            }

            trimmed = line.substring(dropCount);
         } else {
            trimmed = null;
         }

         if(trimmed != null) {
            trimmedLines.add(trimmed);
         }

         index = nextIndex;
      }

      StringBuilder builder = new StringBuilder(resultLength);
      CollectionJoins.joinTo(trimmedLines, builder, null, 124);
      return builder.toString();
   }

   public static String trimMargin(String text) {
      // The margin prefix is the literal "|". A blank prefix would instead be reported as an
      // argument error.
      if(!Strings.isBlank("|")) {
         List lines = SequencesKt.E(new StringsKt__StringsKt$lineSequence$$inlined$Sequence$1(text));
         int resultLength = text.length();
         int lastIndex = lines.size() - 1;
         Iterable lineItems = (Iterable)lines;
         ArrayList trimmedLines = new ArrayList();
         int index = 0;

         for(Object element : lineItems) {
            int nextIndex = index + 1;
            if(index < 0) {
               CollectionErrors.throwIndexOverflow();
               throw null;
            }

            String line = (String)element;
            // blank first and last lines are dropped
            if(index != 0 && index != lastIndex || !Strings.isBlank(line)) {
               int length = line.length();
               int firstNonWhitespaceIndex = 0;

               while(true) {
                  if(firstNonWhitespaceIndex >= length) {
                     firstNonWhitespaceIndex = -1;
                     break;
                  }

                  if(!kotlin.text.a.b(line.charAt(firstNonWhitespaceIndex))) {
                     break;
                  }

                  firstNonWhitespaceIndex++;
               }

               String stripped;
               // A line is stripped only when its first non-whitespace character begins the "|"
               // prefix. For example, "  |foo" becomes "foo", while "bar", or a line made only of
               // whitespace, is kept unchanged.
               if(firstNonWhitespaceIndex == -1 || !StringPrefixes.startsWith(line, "|", firstNonWhitespaceIndex, false)) {
                  stripped = null;
               } else {
                  stripped = line.substring("|".length() + firstNonWhitespaceIndex);
               }

               if(stripped != null) {
                  line = stripped;
               }
            } else {
               line = null;
            }

            if(line != null) {
               trimmedLines.add(line);
            }

            index = nextIndex;
         }

         StringBuilder builder = new StringBuilder(resultLength);
         CollectionJoins.joinTo(trimmedLines, builder, null, 124);
         return builder.toString();
      } else {
         Log2.throwArgument("marginPrefix must be non-blank string.");
         return null;
      }
   }
}
