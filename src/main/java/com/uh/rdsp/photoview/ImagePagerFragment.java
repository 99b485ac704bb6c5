/*
 * Shows one full-screen image as a page of the image viewer. newInstance stores the URL in the
 * arguments, and onCreate reads it back. onCreateView builds a black frame in code, holding a
 * fitting image view and a hidden spinner. onActivityCreated starts Universal Image Loader's load
 * into that view, showing the spinner until the load succeeds or fails. Tapping the image finishes
 * the host activity.
 */
package com.uh.rdsp.photoview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 大图浏览的单页：加载时显示进度圈，点击图片关闭浏览
 */
public class ImagePagerFragment extends Fragment {

    private static final String ARG_URL = "url";

    /**
     * Read from the arguments, so a fragment recreated by the system gets the same URL back.
     */
    private String imageUrl;
    private ImageView imageView;
    private ProgressBar progressBar;

    public static ImagePagerFragment newInstance(String imageUrl) {
        ImagePagerFragment fragment = new ImagePagerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave the URL null, and the load is then started with null.
        imageUrl = getArguments() != null ? getArguments().getString(ARG_URL) : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(inflater.getContext());
        // FIT_CENTER scales the whole image to fit inside the screen and keeps its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(inflater.getContext());
        // Hidden until the loader reports that loading has started.
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so imageView and progressBar already exist when the listener
        // callbacks touch them.
        ImageLoader.getInstance().displayImage(imageUrl, imageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
                // On failure the image view stays empty on the black background and a short toast
                // explains why.
                Toast.makeText(getActivity(), "图片加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
