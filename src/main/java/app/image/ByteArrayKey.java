/*
 * Hash key that matches on an int tag plus the contents of a byte array rather than the array's
 * identity, so equal bytes under the same tag find the same map entry.
 */
package app.image;

import java.util.Arrays;

public class ByteArrayKey {
    public final int tag;
    public final byte[] data;

    public ByteArrayKey(byte[] data, int tag) {
        this.data = data;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison means a subclass instance never equals a plain ByteArrayKey.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ByteArrayKey byteArrayKey = (ByteArrayKey) obj;
        if (this.tag == byteArrayKey.tag && Arrays.equals(this.data, byteArrayKey.data)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (Arrays.hashCode(this.data) * 31) + this.tag;
    }
}
