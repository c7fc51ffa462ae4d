/*
 * Describes byte arrays to a generic array pool: their length, how to allocate one, a one-byte
 * element size, and the pool's tag.
 */
package unnamed;

public final class ByteArrayAdapter implements ArrayAdapterInterface<byte[]> {

    @Override
    public int getArrayLength(byte[] array) {
        return array.length;
    }

    @Override
    public byte[] newArray(int length) {
        return new byte[length];
    }

    @Override
    public int getElementSize() {
        return 1;
    }

    @Override
    public String getTag() {
        return "ByteArrayPool";
    }
}
