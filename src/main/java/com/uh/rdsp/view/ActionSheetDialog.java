/*
 * Bottom-anchored dialog listing selectable items. builder(view) must run first: it finds the item
 * container, the scroll wrapper and an optional cancel view in the caller's layout and creates a
 * full-width dialog pinned to the bottom. addSheetItem calls queue items in order, and each show
 * method turns the queue into rows, plain, with grey sub-text or with a leading image, then shows
 * the dialog.
 */
package com.uh.rdsp.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项列表。builder 传入的布局需含 lLayout_content（选项容器）、sLayout_content、
 * txt_title（可无）、txt_cancel（可无）。选项点击回调的位置从 1 开始。
 */
public class ActionSheetDialog {

    private final Context context;
    private Dialog dialog;
    private LinearLayout lLayout_content;
    private ScrollView sLayout_content;
    /**
     * Never cleared, and rows are rebuilt from it on each show, so items added after a show appear
     * on the next one.
     */
    private final List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder(View view) {
        // A minimum width equal to the screen width makes the sheet span the display.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        sLayout_content = (ScrollView) view.findViewById(R.id.sLayout_content);
        View cancel = view.findViewById(R.id.txt_cancel);
        // The cancel view is optional; without it the sheet closes through a row, close(), or back
        // and outside touches while still cancelable.
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog field is assigned just below, before any click can arrive.
                    dialog.dismiss();
                }
            });
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Bottom gravity with zero offsets puts the sheet flush with the bottom-left corner.
            window.setGravity(Gravity.START | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        // Must follow builder(), which creates the dialog.
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, null, null, color, listener));
        return this;
    }

    /**
     * The sub-text is shown only by showTwoTextview.
     */
    public ActionSheetDialog addSheetItem(String strItem, String subText, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, subText, null, color, listener));
        return this;
    }

    /**
     * The URL is loaded only by showIncludeImage.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, String imageUrl, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, null, imageUrl, color, listener));
        return this;
    }

    /**
     * 每项一行文字
     */
    public void show() {
        setSheetItems(false, false);
        dialog.show();
    }

    /**
     * 每项文字后跟一段小字说明
     */
    public void showTwoTextview() {
        setSheetItems(true, false);
        dialog.show();
    }

    /**
     * 每项前面带一张图片
     */
    public void showIncludeImage() {
        setSheetItems(false, true);
        dialog.show();
    }

    public void close() {
        // The null check lets this run before builder() without throwing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void setSheetItems(boolean withSubText, boolean withImage) {
        // Clears rows from an earlier show so repeated shows do not duplicate items.
        lLayout_content.removeAllViews();
        int size = sheetItemList.size();
        // 选项多时限制列表高度，可滚动
        if (size >= 7 && sLayout_content != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content.getLayoutParams();
            // With 7 or more items the scroll wrapper is capped at half the screen height, e.g.
            // 2400 px gives 1200 px; the cast assumes its parent is a LinearLayout, and the cap is
            // not undone on later shows with fewer items.
            params.height = context.getResources().getDisplayMetrics().heightPixels / 2;
            sLayout_content.setLayoutParams(params);
        }
        int itemHeight = DisplayUtil.dp2Px_Int(48, context);
        // Counting from 1 makes index the 1-based position passed to listeners; the list is read
        // at i - 1.
        for (int i = 1; i <= size; i++) {
            final int index = i;
            final SheetItem item = sheetItemList.get(i - 1);

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            row.setMinimumHeight(itemHeight);
            row.setBackgroundColor(Color.WHITE);

            if (withImage) {
                ImageView imageView = new ImageView(context);
                int imageSize = DisplayUtil.dp2Px_Int(24, context);
                LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(imageSize, imageSize);
                ip.rightMargin = DisplayUtil.dp2Px_Int(8, context);
                row.addView(imageView, ip);
                // An empty URL still leaves a blank 24 dp slot, keeping text aligned across rows.
                if (!TextUtils.isEmpty(item.imageUrl)) {
                    ImageLoader.getInstance().displayImage(item.imageUrl, imageView);
                }
            }

            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // A null color falls back to Blue; parseColor reads the enum's hex string.
            textView.setTextColor(Color.parseColor(item.color == null ? SheetItemColor.Blue.getName() : item.color.getName()));
            row.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Items without sub-text get no second view even in this mode.
            if (withSubText && !TextUtils.isEmpty(item.subText)) {
                TextView subView = new TextView(context);
                subView.setText(item.subText);
                subView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                subView.setTextColor(Color.parseColor("#999999"));
                row.addView(subView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs first, and the sheet is dismissed after it returns whether
                    // or not a listener exists.
                    if (item.listener != null) {
                        item.listener.onClick(index);
                    }
                    dialog.dismiss();
                }
            });
            lLayout_content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    /**
     * which is 1-based: the first item added reports 1.
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        final String name;
        final String subText;
        final String imageUrl;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, String subText, String imageUrl, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.subText = subText;
            this.imageUrl = imageUrl;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * A single color; getName returns its hex code for Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
