/*
 * Decodes a GIF for a load request by trying bytes from the disk GIF cache under the request's
 * cache key first, then falling back to the subclass's loadGifFromOtherSource. Those fallback
 * bytes are written back to disk when the request allows disk caching and they decoded. The result
 * is null when neither source yields decodable bytes.
 */
package com.garvavio.mobile.score.image.loader;

import com.garvavio.mobile.score.async.AsyncTask;
import com.garvavio.mobile.score.image.cache.CacheConfig;
import com.garvavio.mobile.score.image.param.ImageLoadParam;
import com.garvavio.mobile.score.image.utils.L;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public abstract class BaseGifLoader<T extends ImageLoadParam> implements
        AsyncTask<T, GifDrawable> {
	protected final CacheConfig config;

	public BaseGifLoader(CacheConfig config) {
		this.config = config;
	}

	@Override
	public GifDrawable doAsyncTask(T param) {
		//先试试磁盘，再试试网络，之后存到磁盘
		GifDrawable gif = null;
		byte[] rawGifBytes;
		byte[] gifs = config.diskCache_gif.getGif(param.getCacheKey());
		// An empty cached array counts as a miss, so decoding is skipped and the fallback source
		// runs.
		if (gifs != null && gifs.length != 0) {
			L.d("try get gif from disk");
			try {
				gif = new GifDrawable(gifs);
			} catch (IOException e) {
				L.d("try get gif from disk exp: " + e);
				e.printStackTrace();
			}
		}
		if (gif == null) {
			L.d("try get gif from net");
			rawGifBytes = loadGifFromOtherSource(param);
	        try {
				gif = new GifDrawable(rawGifBytes);
			} catch (IOException e) {
				L.d("try get gif from net exp: " + e);
				e.printStackTrace();
			}
			// Bytes are stored only after they decode, so undecodable data is not written to the
			// cache.
			if (param.isEnableDiskCache() && rawGifBytes.length != 0 && gif !=null) {
				L.d("get gif from net success");
				config.diskCache_gif.putGif(param.getCacheKey(), rawGifBytes);
			}
		}
		L.d("get gif from disk success");
		return gif;
	}

	public abstract byte[] loadGifFromOtherSource(T param);
}
