package com.androidnetworking.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidnetworking.error.ANError;
import com.androidnetworking.internal.ANImageLoader;

/**
 * ImageView that loads its picture through ANImageLoader. At most one request is tracked, in
 * imageContainer, and it is replaced whenever the URL changes.
 */
public class ANImageView extends ImageView {

    /**
     * The URL of the network image to load
     */
    private String imageUrl;

    /**
     * Resource ID of the image to be used as a placeholder until the network image is loaded.
     */
    private int defaultImageResId;

    /**
     * Resource ID of the image to be used if the network response fails.
     */
    private int errorImageResId;

    /**
     * Container of the current image request.
     */
    private ANImageLoader.ImageContainer imageContainer;

    public ANImageView(Context context) {
        this(context, null);
    }

    public ANImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ANImageView(Context context, AttributeSet attrs,
                       int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets URL of the image that should be loaded into this view and starts loading it.
     *
     * @param url The URL that should be loaded into this ANImageView.
     */
    public void setImageUrl(String url) {
        imageUrl = url;
        // The URL has potentially changed. See if we need to load it.
        loadImage(false);
    }

    /**
     * Sets the default image resource ID to be used for this view until the attempt to load it
     * completes.
     */
    public void setDefaultImageResId(int defaultImage) {
        defaultImageResId = defaultImage;
    }

    /**
     * Sets the error image resource ID to be used for this view in the event that the image
     * requested fails to load.
     */
    public void setErrorImageResId(int errorImage) {
        errorImageResId = errorImage;
    }

    /**
     * Loads the image for the view if it isn't already loaded.
     *
     * @param isInLayoutPass True if this was invoked from a layout pass, false otherwise.
     */
    void loadImage(final boolean isInLayoutPass) {
        int width = getWidth();
        int height = getHeight();
        ScaleType scaleType = getScaleType();

        boolean wrapWidth = false, wrapHeight = false;
        if (getLayoutParams() != null) {
            wrapWidth = getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
            wrapHeight = getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        boolean isFullyWrapContent = wrapWidth && wrapHeight;
        // A view with no size yet waits here unless it is wrap_content on both axes. onLayout
        // calls loadImage again once the view has been measured.
        if (width == 0 && height == 0 && !isFullyWrapContent) {
            return;
        }

        // if the URL to be loaded in this view is empty, cancel any old requests and clear the
        // currently loaded image.
        if (TextUtils.isEmpty(imageUrl)) {
            // With no URL, any pending request is dropped so that its result cannot be confused
            // with the current state.
            if (imageContainer != null) {
                imageContainer.cancelRequest();
                imageContainer = null;
            }
            showDefaultImage();
            return;
        }

        // if there was an old request in this view, check if it needs to be canceled.
        if (imageContainer != null && imageContainer.getRequestUrl() != null) {
            // If the same URL is already requested, keep that request. Otherwise every layout pass
            // would reload the same image.
            if (imageContainer.getRequestUrl().equals(imageUrl)) {
                return;
            } else {
                imageContainer.cancelRequest();
                showDefaultImage();
            }
        }
        // A wrap_content axis passes 0 instead of its current size. For example, wrap width with a
        // height of 200 gives 0 x 200.
        int maxWidth = wrapWidth ? 0 : width;
        int maxHeight = wrapHeight ? 0 : height;

        // The pre-existing content of this view didn't match the current URL. Load the new image.
        imageContainer = ANImageLoader.getInstance()
                .get(imageUrl, new ANImageLoader.ImageListener() {

                    @Override
                    public void onResponse(final ANImageLoader.ImageContainer response,
                                           boolean isImmediate) {
                        // An immediate response delivered inside of a layout pass is not set
                        // directly; it is posted back to the main thread instead.
                        if (isImmediate && isInLayoutPass) {
                            // The posted runnable runs after the layout pass. It calls onResponse
                            // again with isImmediate false, so the bitmap is set on that second
                            // call.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    onResponse(response, false);
                                }
                            });
                            return;
                        }

                        // With no bitmap, the default image is shown if one is set. Otherwise the
                        // current drawable stays.
                        if (response.getBitmap() != null) {
                            setImageBitmap(response.getBitmap());
                        } else if (defaultImageResId != 0) {
                            setImageResource(defaultImageResId);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // An errorImageResId of 0 means no error image, and the view keeps
                        // whatever it showed before.
                        if (errorImageResId != 0) {
                            setImageResource(errorImageResId);
                        }
                    }
                }, maxWidth, maxHeight, scaleType);
    }

    /**
     * Sets the view to the default image specified, or clears its bitmap if there is none.
     */
    private void showDefaultImage() {
        if (defaultImageResId != 0) {
            setImageResource(defaultImageResId);
        } else {
            setImageBitmap(null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Width and height are known here, so a load skipped for zero size is retried.
        loadImage(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing imageContainer makes the next loadImage after reattaching start a new request.
        // Without it, the same-URL check would return early.
        if (imageContainer != null) {
            // If the view was bound to an image request, cancel it and clear
            // out the image from the view.
            imageContainer.cancelRequest();
            setImageBitmap(null);
            // also clear out the container.
            imageContainer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraw so the drawable reflects the new state.
        invalidate();
    }
}
