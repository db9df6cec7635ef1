// Pieces of ComposeLambda3 (src/main/java/unnamed/ComposeLambda3.kt) kept out of the build, as they were.
// Library internals that nothing calls: measureLazyColumn and the invoke kinds under libraryKinds.
// App pieces that wait for what they call (see README, "Not in the build"): the restart kinds 14, 16 and 22 under
// appKinds.
package unnamed

import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.textclassifier.TextClassification
import androidx.compose.ui.platform.LocalContext
import com.beldania.laynfleet.core.model.DeviceSession
import com.beldania.laynfleet.core.model.OnlineDriver
import com.beldania.laynfleet.core.model.VehicleType
import com.google.android.gms.maps.model.PinConfig
import com.google.maps.android.compose.MarkerKt
import com.google.maps.android.compose.MarkerNode
import kotlin.ranges.IntRange

/**
 * Holds the same kind, captured and extra trio as ComposeLambda3 and dispatches on kind across
 * three private functions. The first measures a vertical lazy list, the second forwards app items
 * to their composables, and the third covers the remaining kinds. Every cast in them depends on
 * the caller having built the instance with matching captured and extra types.
 */
@Suppress("UNCHECKED_CAST")
private class ComposeLambda3Pieces(val kind: Int, val captured: Any?, val extra: Any?) {
    // Measures the visible items of a vertical lazy list.
    private fun measureLazyColumn(p1: Any?, p2: Any?): Any? {
        // minSizeIsZero is read once and used at the end: when it is false, the final layout width
        // and height are clamped again against contentConstraints.
        val minSizeIsZero = nv1.a(0L, 0L)
        val itemContentFactory = captured as w32
        val policy = extra as b42
        val scope = p1 as z94
        val constraintsHolder = p2 as of0
        val measureScope = c42(itemContentFactory, scope)
        val constraints = constraintsHolder.a
        val params = policy as a52
        val verticalArrangement = params.d
        val contentPadding = params.b
        val state = params.a
        state.s.value
        val hasLookaheadOccurred: Boolean
        // hasLookaheadOccurred is true when state.b is true or scope.N() returns true. It later
        // picks where scrollToBeConsumed is read from and is passed to the item animator.
        if (!state.b && !scope.N()) {
            hasLookaheadOccurred = false
        } else {
            hasLookaheadOccurred = true
        }
        val orientation = qy2.Vertical
        tj1.B(constraints, orientation)
        // The padding arithmetic, worked through. If d0 of contentPadding.b gives 8 and d0 of
        // contentPadding.d gives 24, then beforeContentPadding is 8, totalVerticalPadding is 32
        // and afterContentPadding is 32 − 8 = 24. With start and end paddings of 16 each,
        // totalHorizontalPadding is 32. pf0.i then shrinks the constraints by −32 on both axes to
        // give contentConstraints.
        val startPadding = scope.d0(contentPadding.b(scope.layoutDirection))
        val endPadding = scope.d0(contentPadding.c(scope.layoutDirection))
        val beforeContentPadding = scope.d0(contentPadding.b)
        val totalVerticalPadding = scope.d0(contentPadding.d) + beforeContentPadding
        val totalHorizontalPadding = endPadding + startPadding
        val afterContentPadding = totalVerticalPadding - beforeContentPadding
        val contentConstraints = pf0.i(-totalHorizontalPadding, -totalVerticalPadding, constraints)
        val itemProvider = params.c.invoke() as x42
        val itemScope = itemProvider.c
        val maxWidth = of0.h(contentConstraints)
        val maxHeight = of0.g(contentConstraints)
        itemScope.a.f(maxWidth)
        itemScope.b.f(maxHeight)
        // All measuring happens inside this check. With a null verticalArrangement, control falls
        // to the end, where pt1.b is called with a message and null is returned.
        if (verticalArrangement != null) {
            val spaceBetweenItems = scope.d0(verticalArrangement.c())
            val itemsCount = itemProvider.c()
            // The available main-axis size subtracts the vertical paddings from the outer
            // constraints, not from contentConstraints.
            val mainAxisAvailableSize = of0.g(constraints) - totalVerticalPadding
            val horizontalAlignment = params.g
            val listState = params.a
            // The last packed argument puts startPadding in the high 32 bits and
            // beforeContentPadding in the low 32 bits. For example, 16 and 8 give (16 shl 32) or 8
            // = 0x0000001000000008, and masking with 0xffffffffL keeps a negative low value from
            // spilling into the high half.
            val measuredItemProvider = z42(
                contentConstraints, itemProvider, measureScope, itemsCount, spaceBetweenItems,
                horizontalAlignment, beforeContentPadding, afterContentPadding,
                (startPadding.toLong() shl 32) or (beforeContentPadding.toLong() and 0xffffffffL), listState
            )
            val measuredProvider = measuredItemProvider.b
            val keyIndexMap = measuredProvider.d
            // The scroll position is read between d62.q/d62.y and d62.C. The finally block hands
            // the values saved by d62.y back to d62.C, so that call runs even when reading the
            // position throws.
            val currentSnapshot = d62.q()
            val readObserver = currentSnapshot?.e()
            val previousSnapshot = d62.y(currentSnapshot)
            var scrollOffset = 0
            var firstIndex = 0
            try {
                val scrollPosition = state.e
                val previousIndex = (scrollPosition.b as f13).e()
                // firstIndex is recomputed from the stored index, the item provider and
                // scrollPosition.d through z32.g. Only when the result differs are the stored
                // index and the range window written.
                firstIndex = z32.g(previousIndex, itemProvider, scrollPosition.d)
                if (previousIndex != firstIndex) {
                    (scrollPosition.b as f13).f(firstIndex)
                    val nearestRange = scrollPosition.e as e42
                    if (previousIndex != nearestRange.b) {
                        nearestRange.b = previousIndex
                        // The window is built from previousIndex. For example, 75 gives 75 / 30 *
                        // 30 = 60 and the range 0 until 190, because max(60 − 100, 0) = 0. An
                        // index of 250 gives 240 and the range 140 until 370.
                        val windowStart = previousIndex / 30 * 30
                        val range = Math.max(windowStart - 100, 0) until windowStart + 130
                        nearestRange.a_3.value = range
                    }
                }
                scrollOffset = (scrollPosition.c as f13).e()
            } finally {
                d62.C(currentSnapshot, previousSnapshot, readObserver)
            }
            val pinnedItems = state.r
            val beyondBoundsInfo = state.o
            val intervals = beyondBoundsInfo.a
            val hasBeyondBounds = intervals.c != 0
            val pinnedIndices: List<Int>
            // pinnedIndices stays empty only when there are no beyond-bounds intervals and no
            // pinned items. Otherwise it is filled in two passes: first pinned items outside the
            // interval span, then every index of the span.
            if (!hasBeyondBounds && pinnedItems.a.isEmpty()) {
                pinnedIndices = emptyList()
            } else {
                val indices = ArrayList<Int>()
                pinnedIndices = indices
                val beyondBoundsRange: IntProgression
                // The span runs from the smallest interval start to the largest interval end,
                // capped at item count − 1. For example, intervals 3..5 and 8..10 with 9 items
                // give 3..8. An empty vector takes the hr4.k path and returns null.
                if (beyondBoundsInfo.a.c != 0) {
                    val count = intervals.c
                    if (count == 0) {
                        hr4.k("MutableVector is empty.")
                        return null
                    }
                    val content = intervals.a
                    var minIndex = (content[0] as l32).a
                    for (i in 0 until count) {
                        val start = (content[i] as l32).a
                        if (start < minIndex) {
                            minIndex = start
                        }
                    }
                    if (minIndex < 0) {
                        pt1.a("negative minIndex")
                    }
                    val count2 = intervals.c
                    if (count2 == 0) {
                        hr4.k("MutableVector is empty.")
                        return null
                    }
                    val content2 = intervals.a
                    var maxIndex = (content2[0] as l32).b
                    for (i in 0 until count2) {
                        val end = (content2[i] as l32).b
                        if (end > maxIndex) {
                            maxIndex = end
                        }
                    }
                    val lastIndex = Math.min(maxIndex, itemProvider.c() - 1)
                    beyondBoundsRange = IntRange(minIndex, lastIndex)
                } else {
                    beyondBoundsRange = IntRange.EMPTY
                }
                val pinnedCount = pinnedItems.a.size
                for (i in 0 until pinnedCount) {
                    val pinned = pinnedItems.get(i) as f42
                    val key = pinned.a
                    val index = z32.g(pinned.c, itemProvider, key)
                    val rangeStart = beyondBoundsRange.first
                    // A pinned index is kept only when it lies outside the span and within 0 until
                    // the item count. Indices inside the span are added by the loop that follows,
                    // so no index appears twice. With the span 3..8 and a pinned index of 1, the
                    // list becomes 1, 3, 4, 5, 6, 7, 8.
                    if ((index > beyondBoundsRange.last || rangeStart > index) && index >= 0 && index < itemProvider.c()) {
                        indices.add(index)
                    }
                }
                var rangeIndex = beyondBoundsRange.first
                val rangeLast = beyondBoundsRange.last
                if (rangeIndex <= rangeLast) {
                    while (true) {
                        indices.add(rangeIndex)
                        if (rangeIndex == rangeLast) {
                            break
                        }
                        rangeIndex++
                    }
                }
            }
            // When scope.N() is false and lookahead has occurred, the pending scroll is read as a
            // Number from state.w. In every other case it is state.h.
            val scrollToBeConsumed = if (!scope.N() && hasLookaheadOccurred) {
                ((state.w.c as eh).b.value as Number).toFloat()
            } else {
                state.h
            }
            val itemAnimator = state.n
            val isLookingAhead = scope.N()
            val coroutineScope = params.e
            val placementScopeInvalidator = state.v
            val stickyItemsPlacement = params.f
            // Each negative padding is passed to pt1.a with a message, and measuring then
            // continues.
            if (beforeContentPadding < 0) {
                pt1.a("invalid beforeContentPadding")
            }
            if (afterContentPadding < 0) {
                pt1.a("invalid afterContentPadding")
            }
            val noAlignmentLines = e11.a
            val result: b52
            if (itemsCount > 0) {
                // A stored index past the end is clamped to the last item with a zero offset. For
                // example, 7 with 5 items becomes 4.
                if (firstIndex >= itemsCount) {
                    firstIndex = itemsCount - 1
                    scrollOffset = 0
                }
                // The pending scroll is rounded and subtracted from the stored offset. For
                // example, offset 10 and scroll 25.4 give a delta of 25 and an offset of −15. At
                // index 0 the delta is cut to 25 + (−15) = 10 and the offset becomes 0, so the
                // list cannot move above its first item.
                var scrollDelta = Math.round(scrollToBeConsumed)
                var firstItemScrollOffset = scrollOffset - scrollDelta
                if (firstIndex == 0 && firstItemScrollOffset < 0) {
                    scrollDelta += firstItemScrollOffset
                    firstItemScrollOffset = 0
                }
                val visibleItems = ArrayDeque<c52>()
                var viewportStartOffset = -beforeContentPadding
                // minOffset is the negated before padding, lowered further by any negative
                // spacing. For example, padding 8 and spacing 0 give −8.
                val minOffset = viewportStartOffset + (if (spaceBetweenItems < 0) spaceBetweenItems else 0)
                var currentOffset = firstItemScrollOffset + minOffset
                var maxCrossAxis = 0
                var childConstraints = 0L
                // Walks backwards while the offset is still negative, putting earlier items at the
                // front and adding each item's l to the offset. For example, with minOffset −8 and
                // a first-item offset of −30, currentOffset is −38. One earlier item with l 50
                // brings it to 12 and the loop stops.
                while (true) {
                    childConstraints = measuredItemProvider.d
                    if (currentOffset >= 0 || firstIndex <= 0) {
                        break
                    }
                    firstIndex--
                    val item = measuredItemProvider.a(firstIndex, childConstraints)
                    visibleItems.add(0, item)
                    maxCrossAxis = Math.max(maxCrossAxis, item.m)
                    currentOffset += item.l
                }
                // If index 0 is reached with the offset still below minOffset, the offset is
                // pinned to minOffset and the difference is taken back out of scrollDelta.
                if (currentOffset < minOffset) {
                    scrollDelta -= minOffset - currentOffset
                    currentOffset = minOffset
                }
                var currentFirstItemScrollOffset = currentOffset - minOffset
                // maxMainAxis is the available size plus the after padding, floored at 0.
                val maxOffsetWithPadding = mainAxisAvailableSize + afterContentPadding
                val maxMainAxis: Int
                if (maxOffsetWithPadding < 0) {
                    maxMainAxis = 0
                } else {
                    maxMainAxis = maxOffsetWithPadding
                }
                var currentMainAxisOffset = -currentFirstItemScrollOffset
                var index = firstIndex
                var visibleIndex = 0
                var remeasureNeeded = false
                // Front items that already start at or past maxMainAxis are removed and
                // remeasureNeeded is set. index advances once per kept item, so filling forward
                // resumes after the last one kept.
                while (visibleIndex < visibleItems.size) {
                    if (currentMainAxisOffset >= maxMainAxis) {
                        visibleItems.removeAt(visibleIndex)
                        remeasureNeeded = true
                        continue
                    }
                    index++
                    currentMainAxisOffset += visibleItems.get(visibleIndex).l
                    visibleIndex++
                }
                // Fills forward while items remain and the end has not passed maxMainAxis, or
                // while nothing has been placed. An item that ends at or before minOffset, and is
                // not the last item, is dropped: firstIndex moves past it and its l is taken off
                // the first-item offset.
                while (index < itemsCount && (currentMainAxisOffset < maxMainAxis || currentMainAxisOffset <= 0 || visibleItems.isEmpty())) {
                    val item = measuredItemProvider.a(index, childConstraints)
                    val size = item.l
                    currentMainAxisOffset += size
                    if (currentMainAxisOffset <= minOffset && index != itemsCount - 1) {
                        currentFirstItemScrollOffset -= size
                        firstIndex = index + 1
                        remeasureNeeded = true
                    } else {
                        maxCrossAxis = Math.max(maxCrossAxis, item.m)
                        visibleItems.addLast(item)
                    }
                    index++
                }
                var adjustedDelta: Int
                // When the items end short of the available size, everything is shifted back by
                // the gap and earlier items are pulled in at the front. For example, available
                // 1000 and an end of 800 give toScrollBack 200, and earlier items are added until
                // the first-item offset reaches beforeContentPadding or index 0.
                if (currentMainAxisOffset < mainAxisAvailableSize) {
                    val toScrollBack = mainAxisAvailableSize - currentMainAxisOffset
                    currentMainAxisOffset += toScrollBack
                    currentFirstItemScrollOffset -= toScrollBack
                    while (currentFirstItemScrollOffset < beforeContentPadding && firstIndex > 0) {
                        firstIndex--
                        val item = measuredItemProvider.a(firstIndex, childConstraints)
                        visibleItems.add(0, item)
                        maxCrossAxis = Math.max(maxCrossAxis, item.m)
                        currentFirstItemScrollOffset += item.l
                    }
                    adjustedDelta = scrollDelta + toScrollBack
                    if (currentFirstItemScrollOffset < 0) {
                        adjustedDelta += currentFirstItemScrollOffset
                        currentMainAxisOffset += currentFirstItemScrollOffset
                        currentFirstItemScrollOffset = 0
                    }
                } else {
                    adjustedDelta = scrollDelta
                }
                val consumedScroll: Float
                // The adjusted delta counts as consumed only when it has the same sign as the
                // rounded request and is no larger in magnitude. For example, a request of 25 and
                // an adjusted 10 consume 10 and leave 15. A request of 25 and an adjusted −5
                // consume the full 25.
                if (Integer.signum(Math.round(scrollToBeConsumed)) == Integer.signum(adjustedDelta) &&
                    Math.abs(Math.round(scrollToBeConsumed)) >= Math.abs(adjustedDelta)
                ) {
                    consumedScroll = adjustedDelta.toFloat()
                } else {
                    consumedScroll = scrollToBeConsumed
                }
                val unconsumedScroll = scrollToBeConsumed - consumedScroll
                // scrollBackAmount is non-zero only while looking ahead, when the adjusted delta
                // grew beyond scrollDelta and nothing positive was left unconsumed.
                val scrollBackAmount = if (isLookingAhead && adjustedDelta > scrollDelta && unconsumedScroll <= 0.0f) {
                    adjustedDelta - scrollDelta + unconsumedScroll
                } else {
                    0.0f
                }
                if (currentFirstItemScrollOffset < 0) {
                    pt1.a("negative currentFirstItemScrollOffset")
                }
                var visibleItemsScrollOffset = -currentFirstItemScrollOffset
                var firstItem = visibleItems.first()
                // With before padding or negative spacing, firstItem moves forward past leading
                // items that the offset covers completely. Each step takes that item's l off the
                // offset, and the loop stops at the last item, at an offset of 0, or at an item
                // larger than the remaining offset.
                if (beforeContentPadding > 0 || spaceBetweenItems < 0) {
                    val count = visibleItems.size
                    var i = 0
                    while (i < count) {
                        val size = visibleItems.get(i).l
                        if (currentFirstItemScrollOffset == 0 || size > currentFirstItemScrollOffset || i == visibleItems.size - 1) {
                            break
                        }
                        currentFirstItemScrollOffset -= size
                        i++
                        firstItem = visibleItems.get(i)
                    }
                }
                val startIndex = Math.max(0, firstIndex)
                firstIndex--
                var extraItemsBefore: MutableList<c52>?
                if (startIndex <= firstIndex) {
                    extraItemsBefore = null
                    while (true) {
                        if (extraItemsBefore == null) {
                            extraItemsBefore = ArrayList()
                        }
                        extraItemsBefore.add(measuredItemProvider.a(firstIndex, childConstraints))
                        if (firstIndex == startIndex) {
                            break
                        }
                        firstIndex--
                    }
                } else {
                    extraItemsBefore = null
                }
                // Pinned indices below startIndex are measured and added to the front extras,
                // walking the pinned list from its end, so the front extras hold them in reverse
                // list order.
                var pinnedPosition = pinnedIndices.size - 1
                if (pinnedPosition >= 0) {
                    while (true) {
                        val nextPosition = pinnedPosition - 1
                        val pinnedIndex = pinnedIndices.get(pinnedPosition)
                        if (pinnedIndex < startIndex) {
                            if (extraItemsBefore == null) {
                                extraItemsBefore = ArrayList()
                            }
                            extraItemsBefore.add(measuredItemProvider.a(pinnedIndex, childConstraints))
                        }
                        if (nextPosition < 0) {
                            break
                        }
                        pinnedPosition = nextPosition
                    }
                }
                val itemsBefore: List<c52> = extraItemsBefore ?: emptyList()
                val beforeCount = itemsBefore.size
                for (i in 0 until beforeCount) {
                    maxCrossAxis = Math.max(maxCrossAxis, itemsBefore.get(i).m)
                }
                var endIndex = Math.min((m80.v0(visibleItems) as c52).a, itemsCount - 1)
                var afterIndex = (m80.v0(visibleItems) as c52).a + 1
                var extraItemsAfter: MutableList<c52>?
                if (afterIndex <= endIndex) {
                    extraItemsAfter = null
                    while (true) {
                        if (extraItemsAfter == null) {
                            extraItemsAfter = ArrayList()
                        }
                        extraItemsAfter.add(measuredItemProvider.a(afterIndex, childConstraints))
                        if (afterIndex == endIndex) {
                            break
                        }
                        afterIndex++
                    }
                } else {
                    extraItemsAfter = null
                }
                if (extraItemsAfter != null && (m80.v0(extraItemsAfter) as c52).a > endIndex) {
                    endIndex = (m80.v0(extraItemsAfter) as c52).a
                }
                // Pinned indices above endIndex are measured and appended in list order.
                val pinnedCount = pinnedIndices.size
                for (i in 0 until pinnedCount) {
                    val pinnedIndex = pinnedIndices.get(i)
                    if (pinnedIndex > endIndex) {
                        if (extraItemsAfter == null) {
                            extraItemsAfter = ArrayList()
                        }
                        extraItemsAfter.add(measuredItemProvider.a(pinnedIndex, childConstraints))
                    }
                }
                val itemsAfter: List<c52> = extraItemsAfter ?: emptyList()
                val afterCount = itemsAfter.size
                for (i in 0 until afterCount) {
                    maxCrossAxis = Math.max(maxCrossAxis, itemsAfter.get(i).m)
                }
                // noExtraItems holds when firstItem did not move and no items were added before or
                // after. It later picks whether the first and last info indices come from
                // positionedItems or from visibleItems.
                val noExtraItems = firstItem == visibleItems.first() && itemsBefore.isEmpty() && itemsAfter.isEmpty()
                var layoutWidth = pf0.g(maxCrossAxis, contentConstraints)
                var layoutHeight = pf0.f(currentMainAxisOffset, contentConstraints)
                // The items fit when their total length is below both the clamped layout height
                // and the available size. In that case they are spread by the arrangement instead
                // of being stacked from the scroll offset.
                val fitsInViewport = currentMainAxisOffset < Math.min(layoutHeight, mainAxisAvailableSize)
                if (fitsInViewport && visibleItemsScrollOffset != 0) {
                    pt1.c("non-zero itemsScrollOffset")
                }
                val visibleCount = visibleItems.size
                val beforeAndVisibleCount = itemsBefore.size + visibleCount
                val afterSize = itemsAfter.size
                val positionedItems = ArrayList<c52>(afterSize + beforeAndVisibleCount)
                if (fitsInViewport) {
                    if (!itemsBefore.isEmpty() || !itemsAfter.isEmpty()) {
                        pt1.a("no extra items")
                    }
                    val count = visibleItems.size
                    val sizes = IntArray(count)
                    for (i in 0 until count) {
                        sizes[i] = visibleItems.get(i).k
                    }
                    val offsets = IntArray(count)
                    // Sizes come from each item's k and offsets from the arrangement's g. The loop
                    // over 0..count − 1 places each item at its offset. With no items, last is −1,
                    // the guard fails and nothing is placed.
                    if (verticalArrangement == null) {
                        pt1.b("null verticalArrangement when isVertical == true")
                        g.o()
                        return null
                    }
                    verticalArrangement.g(measureScope, layoutHeight, sizes, offsets)
                    val positions: IntProgression = IntRange(0, count - 1)
                    val last = positions.last
                    val step = positions.step
                    if (step > 0 && last >= 0 || step < 0 && last <= 0) {
                        var i = 0
                        while (true) {
                            val offset = offsets[i]
                            val item = visibleItems.get(i)
                            item.c(offset, layoutWidth, layoutHeight)
                            positionedItems.add(item)
                            if (i == last) {
                                break
                            }
                            i += step
                        }
                    }
                } else {
                    // Front extras are placed upwards from the visible offset, each one l before
                    // the previous. For example, a start of −20 and an item with l 40 put it at
                    // −60. Visible items and back extras are then placed downwards, each after the
                    // previous one's l.
                    val beforeSize = itemsBefore.size
                    var offset = visibleItemsScrollOffset
                    for (i in 0 until beforeSize) {
                        val item = itemsBefore.get(i)
                        offset -= item.l
                        item.c(offset, layoutWidth, layoutHeight)
                        positionedItems.add(item)
                    }
                    val count = visibleItems.size
                    for (i in 0 until count) {
                        val item = visibleItems.get(i)
                        item.c(visibleItemsScrollOffset, layoutWidth, layoutHeight)
                        positionedItems.add(item)
                        visibleItemsScrollOffset += item.l
                    }
                    val afterItemsCount = itemsAfter.size
                    for (i in 0 until afterItemsCount) {
                        val item = itemsAfter.get(i)
                        item.c(visibleItemsScrollOffset, layoutWidth, layoutHeight)
                        positionedItems.add(item)
                        visibleItemsScrollOffset += item.l
                    }
                }
                // The item animator receives the positioned items both during lookahead and
                // otherwise. a() and the size re-clamp run only outside lookahead.
                itemAnimator.b(
                    layoutWidth, layoutHeight, positionedItems, keyIndexMap, measuredItemProvider, isLookingAhead,
                    hasLookaheadOccurred, currentFirstItemScrollOffset, currentMainAxisOffset
                )
                if (!isLookingAhead) {
                    itemAnimator.a()
                    if (!minSizeIsZero) {
                        layoutWidth = pf0.g(Math.max(layoutWidth, 0), contentConstraints)
                        val constrainedHeight = pf0.f(Math.max(layoutHeight, 0), contentConstraints)
                        // When re-clamping changes the height, each positioned item's o is set to
                        // the new height.
                        if (constrainedHeight != layoutHeight) {
                            val positionedCount = positionedItems.size
                            for (i in 0 until positionedCount) {
                                positionedItems.get(i).o = constrainedHeight
                            }
                        }
                        layoutHeight = constrainedHeight
                    }
                }
                val firstVisible = visibleItems.firstOrNull()
                val firstVisibleIndex: Int
                if (firstVisible != null) {
                    firstVisibleIndex = firstVisible.a
                } else {
                    firstVisibleIndex = 0
                }
                val lastVisible = visibleItems.lastOrNull()
                val lastVisibleIndex = if (lastVisible != null) lastVisible.a else 0
                val headerIndexes = dv1.a
                val stickingItems: List<c52>
                var canScrollForward: Boolean
                // Sticky handling needs a placement object, at least one positioned item and at
                // least one header index; otherwise nothing sticks. The sticking header is the
                // last header index at or before the first visible index. For example, headers 0,
                // 10, 20 with first visible 14 give 10, and 25 gives 20.
                if (stickyItemsPlacement != null && !positionedItems.isEmpty() && headerIndexes.b != 0) {
                    val headerCount = headerIndexes.b
                    val stickingIndices: cv1
                    if (lastVisibleIndex - firstVisibleIndex >= 0 && headerCount != 0) {
                        val headerRange = 0 until headerCount
                        var position = headerRange.first
                        val lastPosition = headerRange.last
                        var stickingIndex: Int
                        if (position <= lastPosition) {
                            stickingIndex = -1
                            while (headerIndexes.a(position) <= firstVisibleIndex) {
                                stickingIndex = headerIndexes.a(position)
                                if (position == lastPosition) {
                                    break
                                }
                                position++
                            }
                        } else {
                            stickingIndex = -1
                        }
                        // When no header lies at or before the first visible index, the empty
                        // header set is used and nothing sticks.
                        if (stickingIndex == -1) {
                            stickingIndices = dv1.a
                        } else {
                            val singleIndex = tl2(1)
                            singleIndex.c(stickingIndex)
                            stickingIndices = singleIndex
                        }
                    } else {
                        stickingIndices = headerIndexes
                    }
                    val sticking = ArrayList<c52>()
                    stickingItems = sticking
                    val positionedCount = positionedItems.size
                    val visibleHeaders = ArrayList<c52>(positionedCount)
                    val positionedSize = positionedItems.size
                    // visibleHeaders collects, in placement order, the positioned items whose
                    // index appears among the header indexes.
                    for (i in 0 until positionedSize) {
                        val item = positionedItems.get(i)
                        val itemIndex = item.a
                        val headerContent = headerIndexes.a_3
                        val headerSize = headerIndexes.b
                        for (j in 0 until headerSize) {
                            if (headerContent[j] == itemIndex) {
                                visibleHeaders.add(item)
                                break
                            }
                        }
                    }
                    val stickingContent = stickingIndices.a_3
                    val stickingCount = stickingIndices.b
                    var i = 0
                    while (i < stickingCount) {
                        val headerIndex = stickingContent[i]
                        val itemsSize = positionedItems.size
                        var scan = 0
                        var foundAt = 0
                        // Searches positionedItems for the header. If found, it is removed there
                        // and its offset is taken from the low 32 bits of header.a(0). If not, it
                        // is measured fresh and its offset is Int.MIN_VALUE.
                        while (true) {
                            if (scan >= itemsSize) {
                                foundAt = -1
                                break
                            }
                            val candidate = positionedItems.get(scan)
                            scan++
                            if (candidate.a == headerIndex) {
                                break
                            }
                            foundAt++
                        }
                        val header = if (foundAt == -1) measuredItemProvider.a(headerIndex, childConstraints) else positionedItems.removeAt(foundAt)
                        val headerSize = header.l
                        val headerOffset: Int
                        if (foundAt == -1) {
                            headerOffset = Int.MIN_VALUE
                        } else {
                            headerOffset = (header.a(0) and 0xffffffffL).toInt()
                        }
                        val visibleHeaderCount = visibleHeaders.size
                        var headerPosition = 0
                        var nextHeader: c52?
                        while (true) {
                            if (headerPosition >= visibleHeaderCount) {
                                nextHeader = null
                                break
                            }
                            nextHeader = visibleHeaders.get(headerPosition)
                            if (nextHeader.a != headerIndex) {
                                break
                            }
                            headerPosition++
                        }
                        val nextHeaderOffset: Int
                        if (nextHeader != null) {
                            nextHeaderOffset = (nextHeader.a(0) and 0xffffffffL).toInt()
                        } else {
                            nextHeaderOffset = Int.MIN_VALUE
                        }
                        val savedStartOffset: Int
                        // The header sits at the larger of the viewport start and its own offset,
                        // then moves up so it ends where the next header begins. For example,
                        // start −8, own offset −40, next header at 30 and size 50 give min(−8,
                        // −20) = −20. The viewport start is restored after each header.
                        if (headerOffset == Int.MIN_VALUE) {
                            savedStartOffset = viewportStartOffset
                        } else {
                            savedStartOffset = viewportStartOffset
                            viewportStartOffset = Math.max(savedStartOffset, headerOffset)
                        }
                        if (nextHeaderOffset != Int.MIN_VALUE) {
                            viewportStartOffset = Math.min(viewportStartOffset, nextHeaderOffset - headerSize)
                        }
                        header.n = true
                        header.c(viewportStartOffset, layoutWidth, layoutHeight)
                        sticking.add(header)
                        i++
                        viewportStartOffset = savedStartOffset
                    }
                    canScrollForward = true
                } else {
                    canScrollForward = true
                    stickingItems = emptyList()
                }
                val firstInfoIndex: Int?
                if (noExtraItems) {
                    val item = m80.p0(positionedItems) as c52?
                    firstInfoIndex = item?.a
                } else {
                    val item = visibleItems.firstOrNull()
                    firstInfoIndex = item?.a
                }
                val lastInfoIndex: Int?
                if (noExtraItems) {
                    val item = m80.w0(positionedItems) as c52?
                    lastInfoIndex = item?.a
                } else {
                    val item = visibleItems.lastOrNull()
                    lastInfoIndex = item?.a
                }
                // canScrollForward becomes false only when every item was visited and the content
                // ends within the available size.
                if (index >= itemsCount && currentMainAxisOffset <= mainAxisAvailableSize) {
                    canScrollForward = false
                }
                val placementBlock = w4(placementScopeInvalidator, positionedItems, stickingItems, isLookingAhead)
                // The reported size is the layout size plus the paddings, clamped to the outer
                // constraints. The w4 block is what places the positioned and sticking items.
                val measureResult = scope.q(
                    pf0.g(layoutWidth + totalHorizontalPadding, constraints),
                    pf0.f(layoutHeight + totalVerticalPadding, constraints),
                    noAlignmentLines,
                    placementBlock
                )
                val firstInfo = firstInfoIndex ?: 0
                val lastInfo = lastInfoIndex ?: 0
                // The info list starts with the sticking items, then adds positioned items whose
                // index lies between the first and last info indices, and is finally passed to
                // j80.g0 with bb.s.
                var visibleItemsInfo: List<c52> = emptyList()
                if (!positionedItems.isEmpty()) {
                    val infos = ArrayList<c52>(stickingItems)
                    visibleItemsInfo = infos
                    val positionedCount = positionedItems.size
                    for (i in 0 until positionedCount) {
                        val item = positionedItems.get(i)
                        val itemIndex = item.a
                        if (firstInfo <= itemIndex && itemIndex <= lastInfo) {
                            infos.add(item)
                        }
                    }
                    j80.g0(visibleItemsInfo, bb.s)
                }
                val finalChildConstraints = measuredItemProvider.d
                result = b52(
                    firstItem, currentFirstItemScrollOffset, canScrollForward, consumedScroll, measureResult,
                    scrollBackAmount, remeasureNeeded, coroutineScope, measureScope, finalChildConstraints,
                    visibleItemsInfo, viewportStartOffset, maxOffsetWithPadding, itemsCount, orientation,
                    afterContentPadding, spaceBetweenItems
                )
            } else {
                // With no items, the size comes straight from contentConstraints. The result has a
                // null first item, cannot scroll forward and reports the viewport bounds from the
                // paddings alone.
                var width = of0.j(contentConstraints)
                var height = of0.i(contentConstraints)
                itemAnimator.b(
                    width, height, ArrayList<c52>(), keyIndexMap, measuredItemProvider, isLookingAhead,
                    hasLookaheadOccurred, 0, 0
                )
                if (!isLookingAhead) {
                    itemAnimator.a()
                    if (!minSizeIsZero) {
                        width = pf0.g(0, contentConstraints)
                        height = pf0.f(0, contentConstraints)
                    }
                }
                val emptyPlacement = xh0(15)
                val measureResult = scope.q(
                    pf0.g(width + totalHorizontalPadding, constraints),
                    pf0.f(height + totalVerticalPadding, constraints),
                    noAlignmentLines,
                    emptyPlacement
                )
                val childConstraints = measuredItemProvider.d
                result = b52(
                    null, 0, false, 0.0f, measureResult, 0.0f, false, coroutineScope, measureScope,
                    childConstraints, emptyList(), -beforeContentPadding, mainAxisAvailableSize + afterContentPadding,
                    0, orientation, afterContentPadding, spaceBetweenItems
                )
            }
            // The result is handed to state.f before being returned, together with the current
            // lookahead answer from scope.N().
            state.f(result, scope.N(), false)
            return result
        }
        pt1.b("null verticalArrangement when isVertical == true")
        g.o()
        return null
    }

    /**
     * Each kind casts captured and extra, ignores the value of p2 and calls a composable function
     * with the composer and j32.u(1). Any other kind does nothing and returns Unit.
     */
    private fun appKinds(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        when (kind) {
            14 -> {
                val session = captured as DeviceSession
                val onEvent = extra as Function1<Any?, Unit>
                val composer = p1 as xc0
                p2 as Int
                yz4.f(session, onEvent, composer, j32.u(1))
                return unit
            }
            16 -> {
                val driver = captured as OnlineDriver
                val onClick = extra as Function0<Unit>
                val composer = p1 as xc0
                p2 as Int
                uu1.l(driver, onClick, composer, j32.u(1))
                return unit
            }
            22 -> {
                val type = captured as VehicleType
                val onEvent = extra as Function1<Any?, Unit>
                val composer = p1 as xc0
                p2 as Int
                tj1.q(type, onEvent, composer, j32.u(1))
                return unit
            }
        }
        return unit
    }

    private fun libraryKinds(p1: Any?, p2: Any?): Any? {
        val empty = wc0.a
        val unit = Unit
        when (kind) {
            3 -> {
                val listState = captured as im3
                val onEvent = extra as Function1<Any?, Unit>
                val rawComposer = p1 as xc0
                val changed = p2 as Int
                val shouldCompose = (changed and 3) != 2
                val skipFlag = changed and 1
                val composer = rawComposer as dd0
                // Runs only when composer.P allows it; otherwise composer.S. The list content
                // fb2(6, listState, onEvent) is remembered with both change checks joined by or,
                // so both always run and the content is rebuilt when either input changes.
                if (composer.P(skipFlag, shouldCompose)) {
                    val listModifier = pl0.K(z04.c, 20.0f, 0.0f, 2)
                    val listPadding = pl0.f(14.0f, 40.0f, 5)
                    val itemSpacing = bm(16.0f, vl(0))
                    val contentChanged = composer.i(listState) or composer.g(onEvent)
                    var listContent = composer.M()
                    if (contentChanged || listContent === empty) {
                        listContent = fb2(6, listState, onEvent)
                        composer.k0(listContent)
                    }
                    j32.a(
                        listModifier, null, listPadding, itemSpacing, null, null, false, null,
                        listContent as Function1<Any?, Unit>, composer, 24966
                    )
                } else {
                    composer.S()
                }
                return unit
            }
            4 -> {
                val target = captured as w44
                val onEvent = extra as Function1<Any?, Unit>
                val composer = p1 as xc0
                p2 as Int
                bb.e(target, onEvent, composer, j32.u(1))
                return unit
            }
            5 -> {
                val measurePolicy = captured as xg2
                val content = extra as eb0
                val scope = p1 as z94
                val constraints = p2 as of0
                // Wraps the content in a ComposeLambda3 of kind 6 that carries the constraints
                // scope, hands it to scope.j as an eb0 with a fixed key, and measures the returned
                // children with the captured policy under constraints.a.
                val constraintsScope = my(scope, constraints.a)
                val slotContent = ComposeLambda3(6, content, constraintsScope)
                return measurePolicy.measure_3p2s80s(scope, scope.j(unit, eb0(-431986394, slotContent, true)), constraints.a)
            }
            6 -> {
                val content = captured as eb0
                val constraintsScope = extra as my
                val rawComposer = p1 as xc0
                val changed = p2 as Int
                val shouldCompose = (changed and 3) != 2
                val skipFlag = changed and 1
                val composer = rawComposer as dd0
                // Calls the captured content with the constraints scope and a change value of 0
                // when composition is allowed; otherwise it skips the group.
                if (composer.P(skipFlag, shouldCompose)) {
                    content.invoke(constraintsScope, composer, 0)
                } else {
                    composer.S()
                }
                return unit
            }
            7 -> {
                val modifier = captured as ck2
                val onEvent = extra as Function1<Any?, Unit>
                val composer = p1 as xc0
                p2 as Int
                yz4.e(modifier, onEvent, composer, j32.u(1))
                return unit
            }
            8 -> {
                val manager = captured as oh3
                val slots = extra as d24
                val slotIndex = p1 as Int
                // Acts on the runtime type of p2: fc0 goes to manager.f.b, dl3 is ignored, qh3 is
                // written with ed0.c and then passed to manager.e, and ae3 is written with ed0.c
                // and then has c called. Any other type is ignored.
                if (p2 is fc0) {
                    manager.f.b(p2)
                } else if (p2 !is dl3) {
                    if (p2 is qh3) {
                        ed0.c(slots, slotIndex, p2)
                        manager.e(p2)
                    } else if (p2 is ae3) {
                        ed0.c(slots, slotIndex, p2)
                        p2.c()
                    }
                }
                return unit
            }
            9 -> {
                val renderer = captured as vg0
                val item = extra as ug0
                val composer = p1 as xc0
                p2 as Int
                // Kinds 9, 10 and 11 each call a captured renderer's a with the item from extra
                // and j32.u(1).
                renderer.a(item, composer, j32.u(1))
                return unit
            }
            10 -> {
                val renderer = captured as ln0
                val item = extra as ay3
                val composer = p1 as xc0
                p2 as Int
                renderer.a(item, composer, j32.u(1))
                return unit
            }
            11 -> {
                val renderer = captured as gp0
                val item = extra as p04
                val composer = p1 as xc0
                p2 as Int
                renderer.a(item, composer, j32.u(1))
                return unit
            }
            12 -> {
                val menuSource = captured as de4
                val menuContent = extra as mt
                val rawComposer = p1 as xc0
                val changed = p2 as Int
                val shouldCompose = (changed and 3) != 2
                val skipFlag = changed and 1
                val composer = rawComposer as dd0
                if (composer.P(skipFlag, shouldCompose)) {
                    val sourceChanged = composer.g(menuSource)
                    var menuData = composer.M()
                    // menuData is rebuilt only when menuSource changes. It comes from q34.b over a
                    // reference to the source's data getter, and its value is read as ce4 on every
                    // composition.
                    if (sourceChanged || menuData === empty) {
                        menuData = q34.b(
                            ea(
                                0, menuSource, de4::class.java, "data",
                                "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0,
                                1
                            )
                        )
                        composer.k0(menuData)
                    }
                    op0.a(menuContent, (menuData as i64).value as ce4, composer, 0)
                } else {
                    composer.S()
                }
                return unit
            }
            13 -> {
                val menuContent = captured as mt
                val menuData = extra as ce4
                val composer = p1 as xc0
                p2 as Int
                // Calls op0.a directly with the captured content and data, passing j32.u(1) rather
                // than the incoming flags.
                op0.a(menuContent, menuData, composer, j32.u(1))
                return unit
            }
            15 -> {
                val item = captured as fl3
                val onEvent = extra as Function1<Any?, Unit>
                val composer = p1 as xc0
                p2 as Int
                uu1.t(item, onEvent, composer, j32.u(1))
                return unit
            }
            18 -> {
                val contentFactory = captured as w32
                val itemContent = extra as v32
                val key = itemContent.a
                val rawComposer = p1 as xc0
                val changed = p2 as Int
                val shouldCompose = (changed and 3) != 2
                val skipFlag = changed and 1
                val composer = rawComposer as dd0
                if (composer.P(skipFlag, shouldCompose)) {
                    val itemProvider = contentFactory.b.invoke() as x42
                    var index = itemContent.c
                    // A stored index is re-resolved by key when it is out of range or the key
                    // stored at it differs. For example, a stored index of 5 with 4 items triggers
                    // the lookup. A found index is saved back; when it is −1, only an empty group
                    // is opened.
                    if (index >= itemProvider.c() || itemProvider.d(index) != key) {
                        index = itemProvider.d.h(key)
                        if (index != -1) {
                            itemContent.c = index
                        }
                    }
                    if (index != -1) {
                        composer.Z(-1664741271)
                        y32.b(itemProvider, contentFactory.a, index, key, composer, 0)
                    } else {
                        composer.Z(-1668376610)
                    }
                    composer.q(false)
                    // The dispose lambda g0(itemContent, 26) is remembered per itemContent and
                    // registered with xz0.c under the item's key.
                    val itemChanged = composer.i(itemContent)
                    var disposeEffect = composer.M()
                    if (itemChanged || disposeEffect === empty) {
                        disposeEffect = g0(itemContent, 26)
                        composer.k0(disposeEffect)
                    }
                    xz0.c(key, disposeEffect as Function1<Any?, Nothing>, composer)
                } else {
                    composer.S()
                }
                return unit
            }
            19 -> return measureLazyColumn(p1, p2)
            20 -> {
                val content = captured as eb0
                val itemScope = extra as m52
                val rawComposer = p1 as xc0
                val changed = p2 as Int
                val shouldCompose = (changed and 3) != 2
                val skipFlag = changed and 1
                val composer = rawComposer as dd0
                if (composer.P(skipFlag, shouldCompose)) {
                    // Calls the captured content with the item scope and a change value of 0 when
                    // composition is allowed; otherwise it skips the group.
                    content.invoke(itemScope, composer, 0)
                } else {
                    composer.S()
                }
                return unit
            }
            // Passes the view, both pin configs and the marker node straight to MarkerKt.g0 and
            // returns whatever it returns.
            21 -> return MarkerKt.g0(captured as View, extra as PinConfig, p1 as MarkerNode, p2 as PinConfig)
            23 -> {
                val modifier = captured as ck2
                val content = extra as eb0
                val composer = p1 as xc0
                p2 as Int
                // Kinds 23 and 25 pass j32.u(49) instead of j32.u(1) as the change argument.
                a42.c(modifier, content, composer, j32.u(49))
                return unit
            }
            24 -> {
                val item = captured as y44
                val modifier = extra as ck2
                val composer = p1 as xc0
                p2 as Int
                q30.l(item, modifier, composer, j32.u(1))
                return unit
            }
            25 -> {
                val renderer = captured as rm1
                val drawable = extra as Drawable
                val composer = p1 as xc0
                p2 as Int
                renderer.e(drawable, composer, j32.u(49))
                return unit
            }
            26 -> {
                var classification: TextClassification? = null
                val textState = captured as ag4
                val coroutineScope = extra as ji0
                val menuBuilder = p1 as ae4
                val context = p2 as Context
                val hasSelection = textState.h()
                val annotatedText = textState.k()
                val text: String?
                if (annotatedText != null) {
                    text = annotatedText.b
                } else {
                    text = null
                }
                val selection = textState.w
                val transformedSelection: dh4?
                if (selection != null) {
                    // The selection is packed as two 32-bit halves. For example, (3 shl 32) or 7
                    // gives 3 and 7, and each half is mapped through offsetMapping.f before being
                    // rebuilt into a range.
                    val packedRange = selection.a
                    val offsetMapping = textState.b
                    val range = l62.e(
                        offsetMapping.f((packedRange shr 32).toInt()),
                        offsetMapping.f((packedRange and 0xffffffffL).toInt())
                    )
                    transformedSelection = dh4(range)
                } else {
                    transformedSelection = null
                }
                val classifier = textState.j
                val addDefaultItems = w4(textState, coroutineScope, context, 19)
                if (text != null && transformedSelection != null && classifier != null) {
                    val selectionRange = transformedSelection.a
                    val classifierKey = classifier.h
                    val pending = classifier.e
                    // A cached classification is used only when pending.f() is true and the cached
                    // entry matches both the transformed selection and the current text. The
                    // pending value is then cleared with g(null).
                    if (pending.f()) {
                        val value = classifier.g_2.value as zd4?
                        classification = if (value != null && dh4.b(selectionRange, value.b) && text == value.a) {
                            value.c
                        } else {
                            null
                        }
                        pending.g(null)
                    }
                    // Without a classification, only the default items are added. With one, the
                    // first action goes in as item 0, or, when there are no actions but there is
                    // an icon or label together with an intent or listener, a single item −1 goes
                    // in. The defaults follow, then actions from index 1 onward.
                    if (classification == null) {
                        addDefaultItems.invoke(menuBuilder)
                    } else {
                        if (!classification.actions.isEmpty()) {
                            val item = pe4(classifierKey, classification, 0)
                            menuBuilder.a.g(item)
                        } else if ((classification.icon != null || !TextUtils.isEmpty(classification.label)) &&
                            (classification.intent != null || classification.onClickListener != null)
                        ) {
                            val item = pe4(classifierKey, classification, -1)
                            menuBuilder.a.g(item)
                        }
                        addDefaultItems.invoke(menuBuilder)
                        val actions = classification.actions
                        val size = actions.size
                        for (i in 0 until size) {
                            val action: RemoteAction = actions[i]
                            if (i > 0) {
                                val item = pe4(classifierKey, classification, i)
                                menuBuilder.a.g(item)
                            }
                        }
                    }
                    // The last builder step, br4.g, runs whenever text and a selection exist, with
                    // or without a classifier.
                    br4.g(menuBuilder, context, hasSelection, text, transformedSelection.a)
                } else {
                    addDefaultItems.invoke(menuBuilder)
                    if (text != null && transformedSelection != null) {
                        br4.g(menuBuilder, context, hasSelection, text, transformedSelection.a)
                    }
                }
                return unit
            }
        }
        return unit
    }
}
