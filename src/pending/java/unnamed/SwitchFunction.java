/*
 * A two-argument function whose kind picks among unrelated operations. Kinds 0 to 4 forward a
 * PolylineNode and a value to PolylineKt, kinds 6 and 7 emit fixed composable content, kind 8
 * increments a count, kind 9 saves every value registry in a holder, and kind 10 returns its
 * second argument. Kinds from 11 on turn a text or style value into a saveable form: either its
 * bare inner value, a list of its parts (some run through a Saver), or Boolean.FALSE for one
 * unspecified value.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.ResponseUtils;

import com.google.android.gms.maps.model.Cap;
import com.google.maps.android.compose.PolylineKt;
import com.google.maps.android.compose.PolylineNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchFunction implements Function2 {
   public final int kind;

   public SwitchFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.kind) {
         case 0:
            return PolylineKt.k((PolylineNode)first, (Cap)second);
         case 1:
            return PolylineKt.q((PolylineNode)first, second);
         case 2:
            return PolylineKt.s((PolylineNode)first, (Boolean)second);
         case 3:
            return PolylineKt.e((PolylineNode)first, (Float)second);
         case 4:
            return PolylineKt.p((PolylineNode)first, (Float)second);
         case 5:
            return ((ResponseUtils.Companion) null).a((CancellationSignal)first, (Function0)second);
         case 6: {
            UiComposer composer = (UiComposer)first;
            // Both composable kinds build their flags from 1 and do not read the second argument.
            SharedFunctions.primaryContent(composer, ChangedFlags.update(1));
            return Unit.INSTANCE;
         }
         case 7: {
            UiComposer composer = (UiComposer)first;
            SharedFunctions.secondaryContent(composer, ChangedFlags.update(1));
            return Unit.INSTANCE;
         }
         case 8: {
            int acc = (Integer)first;
            return acc + 1;
         }
         case 9: {
            // Walks a hash table whose metadata holds one control byte per slot, eight per long;
            // keys and values share the index groupIndex * 8 + slot.
            RegistryHolder holder = (RegistryHolder)second;
            Map savedValues = holder.savedValues;
            RegistryMap registries = holder.registries;
            Object[] keys = registries.keys;
            Object[] values = registries.values;
            long[] metadata = registries.metadata;
            // Index of the last group visited: with 3 metadata longs it is 1, so groups 0 and 1
            // are scanned.
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
               int groupIndex = 0;

               while(true) {
                  long group = metadata[groupIndex];
                  // skip groups in which every slot is empty or deleted
                  if ((~group << 7 & group & -9187201950435737472L) != -9187201950435737472L) {
                     // Gives 8 slots for groups before lastGroup and 7 for lastGroup itself: with
                     // lastGroup 1, group 0 gives ~(-1) = 0, which shifts to 0, so 8; group 1
                     // gives ~0 = -1, which shifts to 1, so 7.
                     int slotCount = 8 - (~(groupIndex - lastGroup) >>> 31);
                     int slot = 0;

                     while(slot < slotCount) {
                        // a control byte below 0x80 marks a full slot
                        if ((group & 255L) < 128L) {
                           int base = groupIndex << 3;
                           Object key = keys[base + slot];
                           Map saved = ((ValueRegistry)values[base + slot]).performSave();
                           // A registry with nothing to save removes any earlier entry for its key
                           // instead of storing an empty map.
                           if (saved.isEmpty()) {
                              savedValues.remove(key);
                           } else {
                              savedValues.put(key, saved);
                           }
                        }

                        group >>= 8;
                        ++slot;
                     }

                     // A short slot count occurs only on the last group, so the walk ends there.
                     if (slotCount != 8) {
                        break;
                     }
                  }

                  if (groupIndex == lastGroup) {
                     break;
                  }

                  ++groupIndex;
               }
            }

            // An empty result becomes null, so nothing is kept for a holder with no saved values.
            Map result = savedValues.isEmpty() ? null : savedValues;
            return result;
         }
         case 10:
            return second;
         case 11: {
            SaverScope scope = (SaverScope)first;
            AnnotatedText text = (AnnotatedText)second;
            // Saves the plain text followed by its annotations, run through annotationsSaver.
            return ListFactory.listOf(text.text, Savers.save(text.annotations, Savers.annotationsSaver, scope));
         }
         case 12:
            return ((VerbatimAnnotation)second).value;
         case 13: {
            GeometricTransform transform = (GeometricTransform)second;
            Float[] values = new Float[2];
            values[0] = transform.scaleX;
            // Only scaleX and skewX are kept, in that order.
            values[1] = transform.skewX;
            return ListFactory.listOf(values);
         }
         case 14: {
            SaverScope scope = (SaverScope)first;
            TextIndentValue indent = (TextIndentValue)second;
            // Both the first-line and rest-line indents are wrapped as TextUnitValue and saved
            // through textUnitSaver.
            return ListFactory.listOf(Savers.save(new TextUnitValue(indent.firstLine), Savers.textUnitSaver, scope), Savers.save(new TextUnitValue(indent.restLine), Savers.textUnitSaver, scope));
         }
         case 15:
            return ((FontWeightValue)second).value;
         case 16: {
            SaverScope scope = (SaverScope)first;
            ClickableLink link = (ClickableLink)second;
            return ListFactory.listOf(link.tag, Savers.save(link.styles, Savers.linkStylesSaver, scope));
         }
         case 17:
            return ((UrlAnnotation)second).value;
         case 18: {
            SaverScope scope = (SaverScope)first;
            List ranges = (List)second;
            // One saved entry per range through annotationRangeSaver, in input order.
            List saved = new ArrayList(ranges.size());
            int index = 0;

            for(int size = ((Collection)ranges).size(); index < size; ++index) {
               saved.add(Savers.save((AnnotationRange)ranges.get(index), Savers.annotationRangeSaver, scope));
            }

            return saved;
         }
         case 19: {
            TextRangeValue range = (TextRangeValue)second;
            Integer[] bounds = new Integer[2];
            // The high 32 bits give the first bound and the low 32 bits the second: packed (5 <<
            // 32) | 9 yields [5, 9].
            bounds[0] = (int)(range.packedValue >> 32);
            bounds[1] = (int)(range.packedValue & 4294967295L);
            return ListFactory.listOf(bounds);
         }
         case 20: {
            SaverScope scope = (SaverScope)first;
            ShadowValue shadow = (ShadowValue)second;
            // Color and offset go through their savers; blurRadius is kept as it is.
            return ListFactory.listOf(Savers.save(new ColorValue(shadow.color), Savers.colorSaver, scope), Savers.save(new OffsetValue(shadow.offset), Savers.offsetSaver, scope), shadow.blurRadius);
         }
         // Kinds 21 to 25, like 12, 15 and 17, save a value by returning its inner value field.
         case 21:
            return ((TextDecorationValue)second).value;
         case 22:
            return ((BaselineShiftValue)second).value;
         case 23:
            return ((LocaleValue)second).value;
         case 24:
            return ((FontStyleValue)second).value;
         case 25:
            return ((FontSynthesisValue)second).value;
         case 26: {
            SaverScope scope = (SaverScope)first;
            TextUnitValue unit = (TextUnitValue)second;
            Object result;
            // The unspecified unit saves as Boolean.FALSE; any other unit saves as its number and
            // its saved unit kind.
            if (unit != null && TextUnitValue.isEqual(unit.packedValue, TextUnitValue.UNSPECIFIED)) {
               result = Boolean.FALSE;
            } else {
               Object[] values = new Object[2];
               values[0] = TextUnitValue.unpackValue(unit.packedValue);
               long type = TextUnitValue.unpackType(unit.packedValue);
               values[1] = Savers.save(new TextUnitKind(type), Savers.textUnitTypeSaver, scope);
               result = ListFactory.listOf(values);
            }

            return result;
         }
         case 27: {
            SaverScope scope = (SaverScope)first;
            UrlLink link = (UrlLink)second;
            Object[] values = new Object[2];
            values[0] = link.url;
            values[1] = Savers.save(link.styles, Savers.linkStylesSaver, scope);
            return ListFactory.listOf(values);
         }
         case 28: {
            long packed = ((TextUnitKind)second).packedValue;
            // One packed kind saves as 0, a second as 1, and any other as Boolean.FALSE.
            return TextUnitKind.isEqual(packed, 8589934592L) ? Integer.valueOf(0)
                    : TextUnitKind.isEqual(packed, 4294967296L) ? (Object) Integer.valueOf(1) : Boolean.FALSE;
         }
         default: {
            OffsetValue offset = (OffsetValue)second;
            Object result;
            // An offset equal to this packed constant saves as Boolean.FALSE; any other offset is
            // split into the floats whose bits fill its high and low 32 bits.
            if (offset != null && OffsetValue.isEqual(offset.packedValue, 9205357640488583168L)) {
               result = Boolean.FALSE;
            } else {
               result = ListFactory.listOf(new Float[]{Float.intBitsToFloat((int)(offset.packedValue >> 32)), Float.intBitsToFloat((int)(offset.packedValue & 4294967295L))});
            }

            return result;
         }
      }
   }

   /**
    * Only kind is stored; variant is not read.
    */
   public SwitchFunction(int variant, int kind) {
      this.kind = kind;
   }
}
