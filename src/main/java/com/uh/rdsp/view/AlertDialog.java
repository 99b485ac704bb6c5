/*
 * Message dialog built from a fixed layout: builder() inflates it and hides every part, and each
 * setter reveals only what it sets, so unused title, message, barcode or buttons stay hidden.
 * Button setters only record that a button is wanted; show() applies visibility, adding the
 * divider for two buttons and a default confirm button for none. Each button dismisses the dialog
 * after its listener returns.
 */
package com.uh.rdsp.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.rdsp.R;

/**
 * 提示对话框：标题、内容（或条形码）、确定/取消按钮。按钮点击后对话框关闭。
 */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private ImageView img_barcode;
    private Button btn_neg;
    private Button btn_pos;
    private View img_line;
    /**
     * Set by the button setters and read in show(), the only place the buttons are made visible.
     */
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        img_barcode = (ImageView) view.findViewById(R.id.img_barcode);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        img_line = view.findViewById(R.id.img_line);
        txt_title.setVisibility(View.GONE);
        txt_msg.setVisibility(View.GONE);
        img_barcode.setVisibility(View.GONE);
        btn_neg.setVisibility(View.GONE);
        btn_pos.setVisibility(View.GONE);
        img_line.setVisibility(View.GONE);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            // A transparent window leaves only the layout's own background visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return this;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setVisibility(View.VISIBLE);
        // A null or empty title shows the default text 提示.
        txt_title.setText(TextUtils.isEmpty(title) ? "提示" : title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setVisibility(View.VISIBLE);
        // Both message setters share txt_msg, so whichever is called last decides the alignment.
        txt_msg.setGravity(Gravity.CENTER);
        txt_msg.setText(msg);
        return this;
    }

    public AlertDialog setMsgAlignLeft(String msg) {
        txt_msg.setVisibility(View.VISIBLE);
        txt_msg.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        txt_msg.setText(msg);
        return this;
    }

    public AlertDialog setBarcode(Bitmap bitmap) {
        img_barcode.setVisibility(View.VISIBLE);
        img_barcode.setImageBitmap(bitmap);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text) {
        return setPositiveButton(text, null);
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        // Empty text falls back to the confirm string resource.
        btn_pos.setText(TextUtils.isEmpty(text) ? context.getString(R.string.confirm) : text);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener runs before dismiss, so its code runs while the dialog is still
                    // open.
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text) {
        return setNegativeButton(text, null);
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        // Empty text falls back to the cancel string resource.
        btn_neg.setText(TextUtils.isEmpty(text) ? context.getString(R.string.cancel) : text);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        // 只有一个按钮时占满整行，两个按钮之间显示分隔线
        if (showPosBtn) {
            btn_pos.setVisibility(View.VISIBLE);
        }
        if (showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
        }
        if (showPosBtn && showNegBtn) {
            img_line.setVisibility(View.VISIBLE);
        }
        if (!showPosBtn && !showNegBtn) {
            // With no button requested, a confirm button is added so the user still has a way to
            // close the dialog.
            setPositiveButton(context.getString(R.string.confirm));
            btn_pos.setVisibility(View.VISIBLE);
        }
        dialog.show();
    }

    public void dismiss() {
        // The null check lets this run before builder() without throwing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
