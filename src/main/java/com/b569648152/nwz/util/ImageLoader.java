/*
 * Loads images from files or drawable resources into ImageViews, shrinking them on decode and
 * caching them by path. loadFile and loadRes add a "file:" or "res:" prefix that load strips
 * again. bitmapCache maps path to bitmap, viewPaths maps each view to the path it shows, and
 * lastModifiedTimes holds the file time seen at caching, used to detect a changed file. loadUrl
 * downloads to a local path when the stored modified date differs, then shows that file.
 */
package com.b569648152.nwz.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

public class ImageLoader {
	private Context context;
	private boolean keepAspect;
	private int reqWidth;
	private int reqHeight;
	private SharedPreferences prefs;

	private HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	private HashMap<ImageView, String> viewPaths = new HashMap<ImageView, String>();
	private HashMap<String, Long> lastModifiedTimes = new HashMap<String, Long>();

	public ImageLoader(Context ctxt, int width, int height, boolean keepAsp) {
		context = ctxt;
		reqWidth = width;
		reqHeight = height;
		keepAspect = keepAsp;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * 缩放图像
	 * 
	 * @param bitmap
	 *            原图像
	 * @param reqWid
	 *            目标宽度
	 * @param reqHei
	 *            目标高度
	 * @return 缩放后的图像
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, int reqWid, int reqHei) {
		Bitmap resizedBitmap = null;
		try {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			Matrix matrix = new Matrix();
			// ratio is the smaller of the two factors, so the image fits inside the box with its
			// aspect kept. For 1000x500 into 200x200, wr 0.2 and hr 0.4 give 0.2 and a 200x100
			// result. On failure it returns null.
			float wr = (float) reqWid / width;
			float hr = (float) reqHei / height;
			float ratio = (wr < hr) ? wr : hr;
			matrix.postScale(ratio, ratio);
			resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
					matrix, true);
		} catch (Exception ex) {
			Log.e(context.getPackageName() + ".zoomImage", ex.getMessage(), ex);
		}
		return resizedBitmap;
	}

	private int calculateSampleSize(int width, int height, int reqWidth,
			int reqHeight) {
		int sampleSize = 1;
		// Returns 1 when either requested size is zero or the image already fits. Otherwise it
		// rounds the smaller ratio up, so 4000x3000 against 800x800 gives ceil(min(5, 3.75)) = 4.
		if (reqWidth > 0 && reqHeight > 0 && (width > reqWidth || height > reqHeight)) {
			sampleSize = (int) Math.ceil(Math.min((double) width / reqWidth,
					(double) height / reqHeight));
		}
		return sampleSize;
	}

	private void load(ImageView view, String path) {
		Bitmap bitmap = null;
		try {
			File file = null;
			String type = "";
			// A path with neither prefix leaves type empty and loads nothing. A missing file
			// returns before any lookup.
			if (path.startsWith("file:")) {
				path = path.substring(5);
				file = new File(path);
				if (!file.exists()) {
					return;
				}
				type = "file";
			} else if (path.startsWith("res:")) {
				path = path.substring(4);
				type = "res";
			}
			if (!Utils.isEmpty(type) && !Utils.isEmpty(path) && bitmapCache != null) {
				if (bitmapCache.containsKey(path)) {
					// a cached file image is stale when the file was modified after caching
					boolean stale = type.equals("file") && file != null
							&& lastModifiedTimes.containsKey(path)
							&& file.lastModified() > lastModifiedTimes.get(path);
					if (!stale) {
						bitmap = bitmapCache.get(path);
					}
				}
				if (bitmap == null) {
					// The context must be an Activity for the resource lookup and the display
					// size; otherwise the cast fails and is logged.
					Activity sourceContext = (Activity) context;
					BitmapFactory.Options options = new BitmapFactory.Options();
					// This first decode only reads the image size into options, without allocating
					// pixels.
					options.inJustDecodeBounds = true;
					int resId = 0;
					if (type.equals("file")) {
						BitmapFactory.decodeFile(path, options);
					} else if (type.equals("res")) {
						Resources resources = sourceContext.getResources();
						resId = resources.getIdentifier(path, "drawable",
								sourceContext.getPackageName());
						BitmapFactory.decodeResource(resources, resId, options);
					}
					int width = options.outWidth;
					int height = options.outHeight;

					int quality = 0;
					DisplayMetrics dm = new DisplayMetrics();
					sourceContext.getWindowManager().getDefaultDisplay()
							.getMetrics(dm);
					int maxW = dm.widthPixels;
					int maxH = dm.heightPixels;
					// Uses integer division against the screen size, so a 2500-pixel-wide image on
					// a 1080-pixel screen gives rw 2. quality stays 0 unless a ratio exceeds 1.
					int rw = (int) Math.ceil(width / maxW);
					int rh = (int) Math.ceil(height / maxH);
					if (rw > 1 || rh > 1) {
						quality = (rw > rh ? rw : rh);
					}
					// With keepAspect the requested size is not used for sampling, so scale is 1.
					// Only the screen ratio can reduce the decode, and scaleBitmap does the final
					// fit.
					int scale = keepAspect ? calculateSampleSize(width, height,
							0, 0) : calculateSampleSize(width, height,
							reqWidth, reqHeight);
					options.inSampleSize = (quality > scale ? quality : scale);
					options.inJustDecodeBounds = false;
					Bitmap originalBitmap = null;
					if (type.equals("file")) {
						originalBitmap = BitmapFactory.decodeFile(path,
								options);
					} else if (type.equals("res")) {
						originalBitmap = BitmapFactory.decodeResource(
								context.getResources(), resId, options);
					}
					if (originalBitmap != null) {
						Bitmap scaledBitmap = null;
						if (keepAspect) {
							scaledBitmap = scaleBitmap(originalBitmap, reqWidth,
									reqHeight);
							// Bitmap.createBitmap can return the source itself when no change is
							// needed, so a copy is taken before the original is recycled.
							if (scaledBitmap.equals(originalBitmap)) {
								scaledBitmap = originalBitmap.copy(
										originalBitmap.getConfig(), true);
							}
						} else {
							scaledBitmap = originalBitmap.copy(
									originalBitmap.getConfig(), true);
						}
						if (scaledBitmap != null) {
							bitmap = scaledBitmap;
							originalBitmap.recycle();
							System.gc();
						}
					}
					// Stored even when decoding gave null; a later load then finds a null value
					// and decodes again.
					bitmapCache.put(path, bitmap);
					if (type.equals("file") && file != null) {
						// Records the file time so a later load treats the cached bitmap as stale
						// once the file changes.
						lastModifiedTimes.put(path, file.lastModified());
					}
				}
			}
		} catch (Exception ex) {
			Log.e(context.getPackageName() + ".loadImage", ex.getMessage(), ex);
		}
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
			// viewPaths receives the path with its prefix stripped, which loadUrl relies on when
			// comparing a file path to the view's entry.
			viewPaths.put(view, path);
		}
	}

	public void loadRes(ImageView view, String drawableName) {
		String path = "res:" + drawableName;
		load(view, path);
	}

	public void loadFile(ImageView view, String filePath) {
		String path = "file:" + filePath;
		load(view, path);
	}

	public void loadUrl(final ImageView view, final String path,
			final String url, final Date modified) {
		boolean needReload = true;

		// The download is skipped only if the file is unchanged and actually displayed, which
		// means the view is mapped to this path in viewPaths.
		if (!Utils.hasModified(prefs, path, modified)) {
			loadFile(view, path);
			if (path.equals(viewPaths.get(view))) {
				needReload = false;
			} else {
				needReload = true;
			}
		}

		if (needReload) {
			// After a successful download the stored date is updated, and the view is cleared and
			// reloaded so the new file is decoded instead of taken from the cache.
			HttpUtil.doDownload(context, "", url, path,
					new HttpUtilListener() {
						@Override
						public void onFinish(String data) {
							try {
								File f = new File(path);
								if (f.exists()) {
									Utils.setModified(prefs, path, modified);
									clear(view);
									loadFile(view, path);
								}
							} catch (Exception ex) {
								Log.e("ImageLoader", ex.getMessage(), ex);
							}
						}

						@Override
						public void onError(Exception ex) {
							Log.e(context.getClass().getName(),
									ex.getMessage(), ex);
						}
					});
		}
	}

	public boolean isLoaded(ImageView view) {
		return viewPaths.containsKey(view);
	}

	public Bitmap getBitmap(ImageView view) {
		String path = viewPaths.get(view);
		if (!Utils.isEmpty(path)) {
			return getBitmap(path);
		} else {
			return null;
		}
	}

	public Bitmap getBitmap(String path) {
		if (bitmapCache.containsKey(path)) {
			return bitmapCache.get(path);
		} else {
			return null;
		}
	}

	public void clear(ImageView view) {
		String path = viewPaths.get(view);
		if (!Utils.isEmpty(path)) {
			view.setImageBitmap(null);
			viewPaths.remove(view);
			if (bitmapCache.containsKey(path)) {
				Bitmap bitmap = bitmapCache.get(path);
				// Recycles only when no other view still shows this path, but the cache entry is
				// dropped either way.
				if (bitmap != null && !bitmap.isRecycled()
						&& !viewPaths.containsValue(path)) {
					bitmap.recycle();
				}
				bitmapCache.remove(path);
			}
		}
	}

	public void clearEx() {
		// Recycles each cached bitmap shown by a view, then empties both maps; lastModifiedTimes
		// is kept.
		for (ImageView view : viewPaths.keySet()) {
			String path = viewPaths.get(view);
			view.setImageBitmap(null);
			if (bitmapCache.containsKey(path)) {
				Bitmap bitmap = bitmapCache.get(path);
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		}
		viewPaths.clear();
		bitmapCache.clear();
		System.gc();
	}
}
