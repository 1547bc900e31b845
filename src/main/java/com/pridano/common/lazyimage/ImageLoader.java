package com.pridano.common.lazyimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.pridano.fruitshooter.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads list logos off the UI thread and keeps them in memory; a view shows the stub until its
 * logo arrives.
 */
public class ImageLoader {
	/**
	 * Shared by every caller and created on the first get, under the class lock.
	 */
	private static ImageLoader instance;

	private final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	/** The url each view should show now; a recycled row gets a new one. */
	private final Map<ImageView, String> views = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	/** A few daemon threads, so idle downloaders never keep the process alive. */
	private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {

		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "ImageLoader");
			t.setDaemon(true);
			return t;
		}
	});

	private final Handler handler = new Handler(Looper.getMainLooper());

	private ImageLoader() {
	}

	/**
	 * The one loader the whole app shares.
	 */
	public static synchronized ImageLoader get(Context context) {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * Shows the cached bitmap at once, or the stub while the url downloads; call on the UI thread.
	 */
	public void displayImage(final String url, final ImageView imageView) {
		// The wanted url is recorded before the cache check, even on a hit, so a download still
		// running for this view's previous url finds another url here and leaves the view alone.
		views.put(imageView, url);
		Bitmap cached = cache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		imageView.setImageResource(R.drawable.stub);
		executor.submit(new Runnable() {

			@Override
			public void run() {
				Bitmap decoded = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					try {
						conn.setConnectTimeout(15000);
						conn.setReadTimeout(15000);
						// Only a 2xx answer is decoded; any other code leaves the stub.
						if (conn.getResponseCode() / 100 == 2) {
							InputStream in = conn.getInputStream();
							try {
								decoded = BitmapFactory.decodeStream(in);
							} finally {
								in.close();
							}
						}
					} finally {
						conn.disconnect();
					}
				} catch (Exception e) {
					// a failed download keeps the stub
				}
				// decodeStream gives null for data it cannot decode; nothing is cached then, so a
				// later display of the url downloads again.
				if (decoded == null) {
					return;
				}
				final Bitmap bitmap = decoded;
				cache.put(url, bitmap);
				// Views may only be touched on the main thread, so the result is posted there.
				handler.post(new Runnable() {

					@Override
					public void run() {
						// the row may have been recycled for another game meanwhile
						if (url.equals(views.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}
}
