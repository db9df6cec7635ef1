/*
 * Asks the text classifier for a suggested selection around the given range and returns the
 * suggested start and end as a packed range. When the suggestion carries its own classification,
 * that result is stored in formState.classification. Otherwise, formState.classify is called to
 * produce one.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import kotlinx.coroutines.sync.withLock

suspend fun collectSmartSelection(
	classifier: TextClassifier,
	selection: Long,
	currentText: CharSequence,
	formState: BookingFormState,
): SelectionRange {
	val requestBuilder = TextSelection.Request.Builder(
		currentText,
		SelectionRange.start(selection),
		SelectionRange.end(selection),
	).setDefaultLocales(formState.locales())

	// SelectionApi31 adjusts the request only on Android 12 and later.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
		SelectionApi31.configureRequest(requestBuilder)
	}
	val suggestedTextSelection = classifier.suggestSelection(requestBuilder.build())
	val coercedSelection = TextRanges.pack(
		suggestedTextSelection.selectionStartIndex,
		suggestedTextSelection.selectionEndIndex,
	)

	// Below Android 12, or when no classification comes back with the suggestion, a separate
	// classify call is needed.
	val shouldRunClassifyFallback = (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
		suggestedTextSelection.textClassification == null)

	if (shouldRunClassifyFallback) {
		formState.classify(currentText, coercedSelection, classifier)
		return SelectionRange(coercedSelection)
	}

	// The mutex serializes writes to the shared classification state.
	formState.mutex.withLock {
		val suggestedTextClassification =
			SelectionResult(currentText, coercedSelection, suggestedTextSelection.textClassification!!)
		formState.classification.value = suggestedTextClassification
	}
	return SelectionRange(coercedSelection)
}
