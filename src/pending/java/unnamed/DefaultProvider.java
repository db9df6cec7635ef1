/*
 * Supplies a default value chosen by an integer selector fixed at construction, so one class can
 * serve as many different zero-argument factories. Each call to invoke switches on the selector.
 * Depending on the case, it returns a shared singleton, builds a new object, returns null or a
 * boxed constant, or throws. Selectors outside 0 to 28, including negative ones, fall to the
 * default case and yield Boolean.FALSE.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import coil3.ImageLoader;
import coil3.compose.LocalAsyncImageModelEqualityDelegateKt;
import coil3.compose.LocalAsyncImagePreviewHandlerKt;
import coil3.decode.BlackholeDecoder;

import com.google.maps.android.compose.CameraPositionStateKt;
import com.google.maps.android.compose.GoogleMapKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.collections.AbstractList;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

public final class DefaultProvider implements Function0 {
   /**
    * Chooses the branch in invoke; it is final, so an instance always produces the same kind of
    * value.
    */
   public final int selector;

   public DefaultProvider(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke() {
      switch(this.selector) {
      // Cases 0, 1, 2, 19 and 26 first read a static field of a holder class, which makes sure
      // that class is initialized, and then return a shared default object.
      case 0: {
         DynamicLocal local = LocalHolder.local;
         return DefaultEntry.INSTANCE;
      }
      case 1: {
         StaticLocal local = LocalDefaults.local;
         return DefaultSpec.INSTANCE;
      }
      case 2: {
         StaticLocal local = LocalDefaults.local;
         return DefaultStyles.primaryValue;
      }
      case 3:
         return new PackedValue(LoggerBase.fromInt(1308617531));
      case 4:
         return null;
      // Cases 5, 8, 16, 17, 18, 23 and 24 hand the work to library factory methods and return
      // whatever they produce.
      case 5:
         return BlackholeDecoder.Factory.a();
      case 6:
      case 7:
         return Unit.INSTANCE;
      case 8:
         return CameraPositionStateKt.a();
      // Builds a map from each CharDirectionality's field a to the entry itself, keeping the order
      // of the source list. If two entries share a key, the later one replaces the earlier.
      case 9: {
         AbstractList entries = CharDirectionality.c;
         int capacity = MapUtils.mapCapacity(CollectionSizes.sizeOrDefault(entries, 10));
         int mapCapacity = capacity;
         // Whatever MapUtils computes, the capacity is raised to at least 16. For example, a
         // computed 4 becomes 16, while 40 stays 40.
         if(capacity < 16) {
            mapCapacity = 16;
         }

         Map destination = new LinkedHashMap(mapCapacity);

         for(Object element : entries) {
            destination.put(((CharDirectionality)element).a, element);
         }

         return destination;
      }
      case 10:
         return SchemeFactory.createDefault(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1, 65535);
      case 11:
         return null;
      // Failures.raise is called to report the unexpected call; if it returns, the explicit throw
      // still ends this branch.
      case 12:
         Failures.raise("Unexpected call to default provider");
         throw new KotlinNothingValueException();
      case 13:
         return 1.0F;
      case 14:
         return Boolean.TRUE;
      // A new Handler is built on every call; anything posted to it runs on the main thread.
      case 15:
         Looper mainLooper = Looper.getMainLooper();
         return new Handler(mainLooper);
      case 16:
         return GoogleMapKt.g();
      case 17:
         return GoogleMapKt.b();
      case 18:
         return ImageLoader.Builder.f();
      case 19: {
         StaticLocal local = LocalValues.local;
         return DefaultContent.INSTANCE;
      }
      case 20:
         return null;
      case 21:
         return new SizeValue(48.0F);
      case 22:
         return new PointValue(0, 0);
      case 23:
         return LocalAsyncImageModelEqualityDelegateKt.a();
      case 24:
         return LocalAsyncImagePreviewHandlerKt.a();
      case 25:
         throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
      case 26: {
         StaticLocal local = SharedValues.defaultLocal;
         return DefaultStyles.secondaryValue;
      }
      case 27:
         throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
      case 28:
         return null;
      default:
         return Boolean.FALSE;
      }
   }
}
