/*
 * Builds a one-button notice dialog from the shared alert layout, with a fixed title and message
 * about the head area. Calls must go in this order: the constructor, then builder(), then
 * setPositiveButton and show(). The dialog and button fields stay null until builder() runs, and
 * both later methods act on that same dialog.
 */
package com.uh.rdsp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.uh.rdsp.R;

/**
 * 头部(含多个子部位)被点中时弹出的提示框, 只有一个确定按钮.
 */
public class AlertToubuDialog {
    private final Context context;
    private Dialog dialog;
    private Button btnPos;

    public AlertToubuDialog(Context context) {
        this.context = context;
    }

    public AlertToubuDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        ((TextView) view.findViewById(R.id.txt_title)).setText(R.string.disease_self_test_head);
        ((TextView) view.findViewById(R.id.txt_msg)).setText(R.string.disease_self_test_head_hint);
        // The layout carries a second button; hiding it leaves only the confirm button visible.
        view.findViewById(R.id.btn_neg).setVisibility(View.GONE);
        btnPos = (Button) view.findViewById(R.id.btn_pos);
        btnPos.setText(R.string.confirm);
        dialog = new Dialog(context);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return this;
    }

    /**
     * The listener runs first, then the dialog closes.
     */
    public AlertToubuDialog setPositiveButton(final View.OnClickListener listener) {
        btnPos.setOnClickListener(new View.OnClickListener() {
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
        dialog.show();
    }
}
