/*
 * A growable in-memory byte sink usable as an OutputStream. Bytes are stored in buffer at position
 * count, and ensureSize enlarges the array before each write.
 */
package util.collect;

import java.io.IOException;
import java.io.OutputStream;

public final class ByteBuffer extends OutputStream {

    public byte[] buffer = new byte[1024];
    public int count;

    public final ByteBuffer writeByte(int data) {
        ensureSize(count + 1);

        buffer[count] = (byte) (data);
        count++;
        return this;
    }

    public final byte[] toByteArray() {
        byte[] output = new byte[count];
        System.arraycopy(buffer, 0, output, 0, count);
        return output;
    }

    @Override public final void write(byte[] buffer, int offset, int byteCount) {
        // Out-of-range or empty requests return without writing or throwing, e.g. offset 10 with
        // byteCount 5 on a 12-byte array.
        if(offset < 0 || offset > buffer.length || byteCount < 0 || offset + byteCount > buffer.length || offset + byteCount < 0 || byteCount == 0) {
            return;
        }

        ensureSize(count + byteCount);
        System.arraycopy(buffer, offset, this.buffer, this.count, byteCount);
        count += byteCount;
    }

    @Override public final void write(int oneByte) throws IOException {
        writeByte((byte) oneByte);
    }

    @Override public final String toString() {
        // Decodes the stored bytes with the platform default charset.
        return new String(buffer, 0, count);
    }

    private void ensureSize(int cap) {
        if (cap > buffer.length) {
            // Grows to the larger of double the size and the needed size: with 1024 full bytes and
            // 3000 more to write, max(2048, 4024) gives 4024.
            byte[] newByte = new byte[Math.max(buffer.length << 1, cap)];
            System.arraycopy(buffer, 0, newByte, 0, count);
            buffer = newByte;
        }
    }
}
