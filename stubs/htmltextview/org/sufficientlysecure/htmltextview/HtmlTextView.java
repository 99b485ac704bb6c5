// Stand-in for the html-textview library 1.x (not served by any registry here): only the members this app calls.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A TextView that shows HTML: the text is parsed with Html.fromHtml, links are clickable, and
 * images come from the given ImageGetter.
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtmlFromString(String html, Html.ImageGetter imageGetter) {
        if (imageGetter instanceof RemoteImageGetter) {
            ((RemoteImageGetter) imageGetter).view = this;
        }
        setText(Html.fromHtml(html == null ? "" : html, imageGetter, null));
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Loads the images of img tags from their URLs in the background. Each image takes no space
     * until it has loaded; then the text is laid out again with it, scaled down to the view's
     * width when wider.
     */
    public static class RemoteImageGetter implements Html.ImageGetter {

        private HtmlTextView view;

        public RemoteImageGetter() {
        }

        @Override
        public Drawable getDrawable(final String source) {
            final UrlDrawable holder = new UrlDrawable();
            final HtmlTextView target = view;
            if (target == null || source == null) {
                return holder;
            }
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = download(source);
                    if (bitmap == null) {
                        return;
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            BitmapDrawable drawable = new BitmapDrawable(target.getResources(), bitmap);
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            int max = target.getWidth() - target.getPaddingLeft() - target.getPaddingRight();
                            if (max > 0 && width > max) {
                                height = height * max / width;
                                width = max;
                            }
                            drawable.setBounds(0, 0, width, height);
                            holder.drawable = drawable;
                            holder.setBounds(0, 0, width, height);
                            // Setting the same text again makes the view measure the image's space.
                            target.setText(target.getText());
                        }
                    });
                }
            }, "HtmlTextView-image").start();
            return holder;
        }

        private static Bitmap download(String source) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(source).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                InputStream in = connection.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /** Stands in the text for an image until the image has loaded. */
    private static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @SuppressWarnings("deprecation")
        UrlDrawable() {
            super();
            setBounds(0, 0, 0, 0);
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
