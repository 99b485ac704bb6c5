/*
 * Builds a non-cancelable dialog from an inflated layout showing a large image, a message with a
 * small leading icon, and one button that closes it. builder() must run first, because it creates
 * the dialog and finds the views every other method uses; the setters then chain, and show()
 * displays it.
 */
package com.uh.rdsp.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.rdsp.R;

/**
 * 带图片的结果提示框：大图在上，文字前带小图标，一个按钮。
 */
public class IncludeImageDialog {

    private final Context context;
    private Dialog dialog;
    private ImageView img_content;
    private TextView txt_msg;
    private Button btn_pos;

    public IncludeImageDialog(Context context) {
        this.context = context;
    }

    public IncludeImageDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_include_image_dialog, null);
        img_content = (ImageView) view.findViewById(R.id.img_content);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The back key and outside taps do not close it; only the button does.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the layout's own background visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Gives the button a default label and a dismiss action even if the caller never sets one.
        setPositiveButton(context.getString(R.string.confirm));
        return this;
    }

    public IncludeImageDialog setmContentImage(int largeImageRes, int smallImageRes, String msg) {
        img_content.setImageResource(largeImageRes);
        // Left drawable only; 0 leaves the other sides empty.
        txt_msg.setCompoundDrawablesWithIntrinsicBounds(smallImageRes, 0, 0, 0);
        txt_msg.setText(msg);
        return this;
    }

    public IncludeImageDialog setPositiveButton(String text) {
        return setPositiveButton(text, null);
    }

    public IncludeImageDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btn_pos.setText(TextUtils.isEmpty(text) ? context.getString(R.string.confirm) : text);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so the listener runs after the dialog is
                // closed.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
