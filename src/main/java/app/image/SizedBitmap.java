/*
 * Holds a Bitmap together with an int size in final fields and has no behaviour of its own.
 */
package app.image;

import android.graphics.Bitmap;

public class SizedBitmap {
    public final Bitmap bitmap;
    public final int size;

    public SizedBitmap(Bitmap bitmap, int size) {
        this.bitmap = bitmap;
        this.size = size;
    }
}
