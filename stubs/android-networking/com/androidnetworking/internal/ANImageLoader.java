// Stand-in for Fast Android Networking's ANImageLoader (library not served by any registry here):
// loads a picture with OkHttp 3 on a worker thread, decodes it to a Bitmap no larger than needed
// and keeps it in an in-memory cache. Used by the in-tree ANImageView; get() and the listener
// calls run on the main thread.
package com.androidnetworking.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ANImageLoader {

    private static ANImageLoader instance;

    /** Bitmaps by size and URL, bounded to an eighth of the heap, counted in bytes. */
    private final LruCache<String, Bitmap> cache;

    private ANImageLoader() {
        int maxBytes = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
        cache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static synchronized ANImageLoader getInstance() {
        if (instance == null) {
            instance = new ANImageLoader();
        }
        return instance;
    }

    /**
     * Returns a container for the picture at requestUrl. A cached picture is handed to the listener
     * at once (isImmediate true). Otherwise the listener first gets the empty container at once,
     * then, after the download, the container with its bitmap (isImmediate false) or an ANError.
     * maxWidth and maxHeight (0 for no bound) limit the decoded size; the scale type only takes
     * part in the cache key, as the view does the scaling.
     */
    public ImageContainer get(String requestUrl, final ImageListener listener,
                              int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        final String key = maxWidth + "x" + maxHeight + "#" + scaleType + "#" + requestUrl;
        Bitmap cached = cache.get(key);
        if (cached != null) {
            ImageContainer container = new ImageContainer(cached, requestUrl);
            listener.onResponse(container, true);
            return container;
        }
        final ImageContainer container = new ImageContainer(null, requestUrl);
        listener.onResponse(container, true);
        container.start(key, listener, maxWidth, maxHeight);
        return container;
    }

    private static Bitmap decode(byte[] data, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Halve while the picture stays at least as large as each bound that is set.
        int sampleSize = 1;
        if (maxWidth > 0 || maxHeight > 0) {
            while (atLeast(options.outWidth / (sampleSize * 2), maxWidth)
                    && atLeast(options.outHeight / (sampleSize * 2), maxHeight)) {
                sampleSize *= 2;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static boolean atLeast(int size, int bound) {
        return bound == 0 || size >= bound;
    }

    public interface ImageListener {
        void onResponse(ImageContainer response, boolean isImmediate);

        void onError(ANError error);
    }

    /** One request for one view: its URL, its bitmap once loaded, and the means to drop it. */
    public class ImageContainer {
        private Bitmap bitmap;
        private final String requestUrl;
        private volatile boolean cancelled;
        private Call call;

        ImageContainer(Bitmap bitmap, String requestUrl) {
            this.bitmap = bitmap;
            this.requestUrl = requestUrl;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getRequestUrl() {
            return requestUrl;
        }

        /** Stops the download; the listener hears nothing more of this request. */
        public void cancelRequest() {
            synchronized (this) {
                cancelled = true;
                if (call != null) {
                    call.cancel();
                }
            }
        }

        private void start(final String key, final ImageListener listener,
                           final int maxWidth, final int maxHeight) {
            InternalNetworking.execute(Priority.MEDIUM, new Runnable() {
                @Override
                public void run() {
                    Bitmap loaded = null;
                    ANError error = null;
                    try {
                        loaded = load(maxWidth, maxHeight);
                    } catch (ANError e) {
                        error = e;
                    } catch (IOException | RuntimeException e) {
                        error = new ANError(e);
                    }
                    final Bitmap result = loaded;
                    final ANError failure = error;
                    InternalNetworking.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                cache.put(key, result);
                            }
                            if (cancelled) {
                                return;
                            }
                            if (failure != null) {
                                listener.onError(failure);
                            } else {
                                bitmap = result;
                                listener.onResponse(ImageContainer.this, false);
                            }
                        }
                    });
                }
            });
        }

        private Bitmap load(int maxWidth, int maxHeight) throws IOException, ANError {
            Request request = new Request.Builder().url(requestUrl).build();
            Call current;
            synchronized (this) {
                if (cancelled) {
                    throw new IOException("Canceled");
                }
                call = InternalNetworking.getClient().newCall(request);
                current = call;
            }
            try (Response response = current.execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new ANError("HTTP " + response.code() + " from " + requestUrl);
                }
                byte[] data = response.body().bytes();
                Bitmap decoded = decode(data, maxWidth, maxHeight);
                if (decoded == null) {
                    throw new ANError("not a picture: " + requestUrl);
                }
                return decoded;
            }
        }
    }
}
