package images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Reads a picture from the app's assets; accessMode is an AssetManager access mode (2 = streaming). */
public class ImageLoader {
    public static Bitmap loadBitmap(Context context, int accessMode, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath, accessMode)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
