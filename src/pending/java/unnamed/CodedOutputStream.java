/*
 * Base of a protocol-buffer style encoder: abstract write methods for tagged fields and raw
 * values, plus static helpers that compute how many bytes a value will take. These sizes let
 * callers size output before writing. Varint sizes assume seven payload bits per byte.
 * writeUtf8Fallback handles strings that are not well-formed UTF-16: it logs a warning, then
 * writes the JDK's UTF-8 bytes behind a length prefix.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class CodedOutputStream {
    public static final Logger logger = Logger.getLogger(CodedOutputStream.class.getName());
    public static final boolean useUnsafe = UnsafeAccess.available;
    public MultiRoleAdapter buffer;

    public static int computeInt32SizeNoTag(int value) {
        // Negative values are sized at 10 bytes, the length of a full 64-bit varint. Non-negative
        // values use the unsigned size.
        return value >= 0 ? computeUInt32SizeNoTag(value) : 10;
    }

    public static int computeStringSizeNoTag(String str) {
        int length;
        try {
            // Ill-formed UTF-16, such as an unpaired surrogate, makes encodedLength throw. The
            // fallback measures the bytes from getBytes instead, which match what
            // writeUtf8Fallback writes.
            length = Utf8Length.encodedLength(str);
        } catch (IllFormedUtf16Exception e) {
            length = str.getBytes(Encodings.UTF_8).length;
        }
        // Length prefix plus payload: a 200-byte string takes 2 + 200 = 202 bytes.
        return computeUInt32SizeNoTag(length) + length;
    }

    public static int computeTagSize(int fieldNumber) {
        // The tag packs the field number above three wire-type bits, so field 16 gives tag 128,
        // which needs 2 bytes.
        return computeUInt32SizeNoTag(fieldNumber << 3);
    }

    // Number of bytes the value takes as a varint.
    public static int computeUInt32SizeNoTag(int value) {
        // Each mask tests for any bit above the lowest 7, 14, 21 or 28. For example, 300 has bits
        // above 7 but none above 14, so it takes 2 bytes. Negative ints fail every test and take
        // 5.
        if ((value & (-128)) == 0) {
            return 1;
        }
        if ((value & (-16384)) == 0) {
            return 2;
        }
        if (((-2097152) & value) == 0) {
            return 3;
        }
        return (value & (-268435456)) == 0 ? 4 : 5;
    }

    public static int computeUInt64SizeNoTag(long value) {
        // Values below 128 take one byte, and any negative long takes the full 10.
        if (((-128) & value) == 0) {
            return 1;
        }
        if (value < 0) {
            return 10;
        }
        // Starts at 2 and adds in steps. A value using more than 35 bits jumps to 6 and shifts 28
        // bits out; more than 21 remaining bits adds 2 and shifts 14; more than 14 adds 1.
        // Example: 2^40 gives size 6 with 2^12 left, which passes neither later test, so the
        // result is 6.
        int size = 2;
        if (((-34359738368L) & value) != 0) {
            value >>>= 28;
            size = 6;
        }
        if (((-2097152) & value) != 0) {
            size += 2;
            value >>>= 14;
        }
        return (value & (-16384)) != 0 ? size + 1 : size;
    }

    public final void writeUtf8Fallback(String str, IllFormedUtf16Exception cause) throws IOException {
        logger.log(Level.WARNING, "Converting ill-formed UTF-16. Your Protocol Buffer will not round trip correctly!", cause);
        byte[] bytes = str.getBytes(Encodings.UTF_8);
        // An IndexOutOfBoundsException from a buffer that is too small is rethrown as
        // WriteOutOfSpaceException.
        try {
            writeUInt32NoTag(bytes.length);
            writeRawBytes(0, bytes.length, bytes);
        } catch (IndexOutOfBoundsException e) {
            throw new WriteOutOfSpaceException(e);
        }
    }

    public abstract void writeBool(int fieldNumber, boolean value) throws IOException;

    public abstract void writeByteArray(int fieldNumber, byte[] value) throws IOException;

    public abstract void writeByteString(int fieldNumber, ByteBlock value) throws IOException;

    public abstract void writeByteStringNoTag(ByteBlock value) throws IOException;

    public abstract void writeFixed32(int fieldNumber, int value) throws IOException;

    public abstract void writeFixed32NoTag(int value) throws IOException;

    public abstract void writeFixed64(int fieldNumber, long value) throws IOException;

    public abstract void writeFixed64NoTag(long value) throws IOException;

    public abstract void writeGroup(int fieldNumber, ProtoMessage message, MessageSchema schema) throws IOException;

    public abstract void writeGroupNoTag(ProtoMessage message) throws IOException;

    public abstract void writeInt32(int fieldNumber, int value) throws IOException;

    public abstract void writeInt32NoTag(int value) throws IOException;

    public abstract void writeRawByte(byte value) throws IOException;

    public abstract void writeRawBytes(int offset, int length, byte[] bytes) throws IOException;

    public abstract void writeSFixed32(int fieldNumber, int value) throws IOException;

    public abstract void writeString(int fieldNumber, String value) throws IOException;

    public abstract void writeStringIgnoreCheck(String value) throws IOException;

    public abstract void writeUInt32(int fieldNumber, int value) throws IOException;

    public abstract void writeUInt32NoTag(int value) throws IOException;

    public abstract void writeUInt64(int fieldNumber, long value) throws IOException;

    public abstract void writeUInt64NoTag(long value) throws IOException;
}
