/*
 * Implements many small interfaces with fixed or trivial behaviour, and the kind field selects a
 * variant in a few of them. The instance can encode and decode call statuses as ASCII digits,
 * create and shut down a cached thread pool, write data frames on a transport, and report elapsed
 * realtime. It also builds screen models from classes. Its static helpers turn a string, File or
 * NIO Path into a FilePath by writing the text into a TextBuffer as UTF-8 and handing it to
 * PathCodec. The two static instance fields are not used in this code.
 */
package unnamed;

import android.os.SystemClock;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public class StatusCodeHelper implements ValueMarshaller, AddressPicker, FrameSender, ClockSource, ScrollCallback, ResourceFactory, BinaryMarshaller, WeightPolicy, FocusCallback, OptionFilter, ModelFactory, OrderedItem {
   public static StatusCodeHelper firstInstance;
   public static StatusCodeHelper secondInstance;
   public final int kind;

   public StatusCodeHelper(int kind) {
      this.kind = kind;
   }

   /**
    * The normalize flag is passed straight to PathCodec.toPath. fromFile and fromNioPath always
    * pass false.
    */
   public static FilePath fromString(String str, boolean normalize) {
      ByteSequence separator = PathCodec.SLASH;
      TextBuffer buffer = new TextBuffer();
      buffer.writeUtf8(str);
      return PathCodec.toPath(buffer, normalize);
   }

   public static FilePath fromFile(File file) {
      String separator = FilePath.DIRECTORY_SEPARATOR;
      String pathString = file.toString();
      return fromString(pathString, false);
   }

   public static FilePath fromNioPath(Path path) {
      String separator = FilePath.DIRECTORY_SEPARATOR;
      return fromString(path.toString(), false);
   }

   @Override
   public boolean accepts(OptionSet options) {
      return false;
   }

   @Override
   public byte[] toBytes(Object value) {
      StatusCode code = ((CallStatus)value).code;
      StatusCode ok = StatusCode.OK;
      return code.asciiBytes;
   }

   @Override
   public int order() {
      return 8;
   }

   @Override
   public ScreenModel create(KClass modelClass, ModelExtras extras) {
      return create(JvmClassMappingKt.a(modelClass), extras);
   }

   @Override
   public AddressGroup pickAddress(ChannelEntry subchannel, AddressGroup addrs, boolean isAddressesFromNameResolver) {
      return null;
   }

   @Override
   public boolean isActive(Object value) {
      switch(this.kind) {
      case 0:
         ((KeyedItem)value).getClass();
         break;
      default:
         ((EntryItem)value).getClass();
         break;
      }

      return true;
   }

   @Override
   public Object createResource() {
      return Executors.newCachedThreadPool(ThreadFactories.named("grpc-okhttp-%d"));
   }

   @Override
   public long now() {
      return SystemClock.elapsedRealtime();
   }

   @Override
   public void writeData(ConnectionTransport transport, long id, FrameBuffer frame, int totalBytes, boolean endOfStream) {
      TransportState state = transport.state;
      FrameWriter writer = state.writer;
      FrameMode headerMode = FrameWriter.HEADER_MODE;
      long streamId = writer.mapStreamId(id);
      state.writer.writeFrame(FrameWriter.DATA_MODE, streamId, frame, 1, endOfStream);
   }

   @Override
   public int weightOf(Object value) {
      switch(this.kind) {
      case 0:
         ((KeyedItem)value).getClass();
         break;
      default:
         ((EntryItem)value).getClass();
         break;
      }

      return 5;
   }

   @Override
   public void reset() {
   }

   @Override
   public void onFocus(int externalFocus, Object rect) {
   }

   @Override
   public boolean canSend(ConnectionTransport transport) {
      PeerSettings settings = transport.peerSettings();
      return !(settings != null && settings.enabled);
   }

   @Override
   public Object parseAsciiString(String value) {
      return value;
   }

   @Override
   public void onScrollLimit(int columnLimit, int rowLimit, int pageXLimit, boolean trackHorizontal) {
   }

   @Override
   public void onScrollProgress(int columnProgress, int rowProgress, int pageXProgress, int pageYProgress) {
   }

   @Override
   public Object parseBytes(byte[] bytes) {
      int length = bytes.length;
      int digitIndex = 0;
      if(length == 1 && bytes[0] == 48) {
         return CallStatus.OK_STATUS;
      }

      int length1 = bytes.length;
      // accepts one or two ASCII decimal digits
      parse: {
         int tens;
         if(length1 != 1) {
            if(length1 != 2) {
               break parse;
            }

            byte first = bytes[0];
            if(first < 48 || first > 57) {
               break parse;
            }

            tens = (first - 48) * 10;
            digitIndex = 1;
         } else {
            tens = 0;
         }

         // digitIndex is 0 for one byte and 1 for two, so this reads the units digit in both
         // cases.
         byte last = bytes[digitIndex];
         if(last >= 48 && last <= 57) {
            int parsedValue = last - 48 + tens;
            List statuses = CallStatus.STATUSES;
            if(parsedValue < statuses.size()) {
               return (CallStatus)statuses.get(parsedValue);
            }
         }
      }

      return CallStatus.UNKNOWN.withDescription("Unknown code ".concat(new String(bytes, Charsets.STATUS_CHARSET)));
   }

   @Override
   public void closeResource(Object value) {
      ((ExecutorService)value).shutdown();
   }

   @Override
   public String toString() {
      switch(this.kind) {
      case 20:
         return "SharingStarted.Eagerly";
      default:
         return super.toString();
      }
   }

   @Override
   public String toAsciiString(Object value) {
      return (String)value;
   }

   @Override
   public ScreenModel create(Class modelClass, ModelExtras extras) {
      return create(modelClass);
   }

   @Override
   public ScreenModel create(Class modelClass) {
      return RideUiHelpers.createInstance(modelClass);
   }
}
