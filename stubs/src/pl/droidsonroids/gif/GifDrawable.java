// Stand-in for android-gif-drawable's GifDrawable (the served aar needs native libraries): decodes
// the first frame of the GIF with android.graphics.BitmapFactory and draws it as a still image.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

	public GifDrawable(byte[] bytes) throws IOException {
		super(null, decodeFirstFrame(bytes));
	}

	private static Bitmap decodeFirstFrame(byte[] bytes) throws IOException {
		Bitmap frame = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		if (frame == null) {
			throw new IOException("GIF could not be decoded");
		}
		return frame;
	}

	/** Bytes held by the frame. */
	public int getFrameByteCount() {
		Bitmap frame = getBitmap();
		return frame.getRowBytes() * frame.getHeight();
	}

	public boolean isRecycled() {
		return getBitmap().isRecycled();
	}
}
