// Stand-in for the CBDialog library (not served by any registry here): only the members this app calls.
package com.zhl.cbdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Describes a dialog (title, message, item list, confirm and cancel buttons, progress style,
 * animation) and builds it with create(). The buttons close the dialog; an item tap goes to the
 * item listener. close() dismisses the dialog last created.
 */
public class CBDialogBuilder {

    public static final int DIALOG_STYLE_NORMAL = 0;
    public static final int DIALOG_STYLE_PROGRESS = 1;

    public static final int DIALOG_ANIM_NORMAL = 0;
    public static final int DIALOG_ANIM_SLID_BOTTOM = 1;

    private final Context context;
    private final int style;
    private final boolean showTitle;
    private final float widthRatio;
    private final float dimAmount;

    private CharSequence title;
    private CharSequence message;
    private boolean cancelable = true;
    private boolean touchOutsideCancelable = true;
    private boolean showConfirmButton;
    private boolean showCancelButton;
    private CharSequence confirmText = "确定";
    private CharSequence cancelText = "取消";
    private int animation = DIALOG_ANIM_NORMAL;
    private String[] items;
    private int selectedItem = -1;
    private onDialogItemClickListener itemClickListener;
    private onBackPressedListener backPressedListener;
    private Dialog dialog;

    public interface onBackPressedListener {
        void onBackPressed();
    }

    public interface onDialogItemClickListener {
        void onDialogItemClick(DialogItemAdapter adapter, CBDialogBuilder dialogBuilder, Dialog dialog, int position);
    }

    public CBDialogBuilder(Context context) {
        this(context, DIALOG_STYLE_NORMAL);
    }

    public CBDialogBuilder(Context context, int style) {
        this(context, style, true, 0.8f, 0.5f);
    }

    /**
     * @param showTitle  whether the title row is shown
     * @param widthRatio the dialog's width as a share of the screen width
     * @param dimAmount  how much the screen behind is dimmed, 0 to 1
     */
    public CBDialogBuilder(Context context, int style, boolean showTitle, float widthRatio, float dimAmount) {
        this.context = context;
        this.style = style;
        this.showTitle = showTitle;
        this.widthRatio = widthRatio;
        this.dimAmount = dimAmount;
        this.showConfirmButton = style != DIALOG_STYLE_PROGRESS;
    }

    public CBDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public CBDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public CBDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CBDialogBuilder setTouchOutSideCancelable(boolean cancelable) {
        this.touchOutsideCancelable = cancelable;
        return this;
    }

    public CBDialogBuilder showConfirmButton(boolean show) {
        this.showConfirmButton = show;
        return this;
    }

    public CBDialogBuilder showCancelButton(boolean show) {
        this.showCancelButton = show;
        return this;
    }

    public CBDialogBuilder setConfirmButtonText(CharSequence text) {
        this.confirmText = text;
        return this;
    }

    public CBDialogBuilder setCancelButtonText(CharSequence text) {
        this.cancelText = text;
        return this;
    }

    /** Called when the back key is pressed in the dialog (before the dialog is cancelled, if it is cancelable). */
    public CBDialogBuilder setOnBackPressedListener(onBackPressedListener listener) {
        this.backPressedListener = listener;
        return this;
    }

    public CBDialogBuilder setDialogAnimation(int animation) {
        this.animation = animation;
        return this;
    }

    /** A list of items; selectedPosition is marked as chosen (-1 for none). */
    public CBDialogBuilder setItems(String[] items, onDialogItemClickListener listener, int selectedPosition) {
        this.items = items;
        this.itemClickListener = listener;
        this.selectedItem = selectedPosition;
        return this;
    }

    public Dialog create() {
        final Dialog created = new Dialog(context);
        created.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(6));
        root.setBackground(bg);

        if (showTitle && title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setTextColor(Color.BLACK);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, pad, pad, pad / 2);
            root.addView(titleView);
        }

        if (style == DIALOG_STYLE_PROGRESS) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new ProgressBar(context), new LinearLayout.LayoutParams(dp(36), dp(36)));
            if (message != null) {
                TextView messageView = messageView();
                messageView.setPadding(pad, 0, 0, 0);
                row.addView(messageView);
            }
            root.addView(row);
        } else if (message != null) {
            TextView messageView = messageView();
            messageView.setGravity(Gravity.CENTER);
            messageView.setPadding(pad, pad, pad, pad);
            root.addView(messageView);
        }

        if (items != null) {
            final DialogItemAdapter adapter = new DialogItemAdapter(items, selectedItem);
            ListView list = new ListView(context);
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onDialogItemClick(adapter, CBDialogBuilder.this, created, position);
                    }
                }
            });
            root.addView(list, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        if (showConfirmButton || showCancelButton) {
            LinearLayout buttons = new LinearLayout(context);
            if (showCancelButton) {
                buttons.addView(button(cancelText, created), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            if (showConfirmButton) {
                buttons.addView(button(confirmText, created), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(buttons);
        }

        created.setContentView(root);
        created.setCancelable(cancelable);
        created.setCanceledOnTouchOutside(touchOutsideCancelable);
        if (backPressedListener != null) {
            final onBackPressedListener listener = backPressedListener;
            created.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        listener.onBackPressed();
                    }
                    return false;
                }
            });
        }

        Window window = created.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (metrics.widthPixels * widthRatio);
            params.dimAmount = dimAmount;
            if (animation == DIALOG_ANIM_SLID_BOTTOM) {
                params.gravity = Gravity.BOTTOM;
                params.windowAnimations = android.R.style.Animation_InputMethod;
            }
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog = created;
        return created;
    }

    /** Dismisses the dialog last created, if it is showing. */
    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private TextView messageView() {
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(Color.DKGRAY);
        return view;
    }

    private Button button(CharSequence text, final Dialog target) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.dismiss();
            }
        });
        return button;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The rows of the item list; the chosen row is shown in a stronger colour. */
    public class DialogItemAdapter extends BaseAdapter {

        private final String[] list;
        private final int selected;

        DialogItemAdapter(String[] list, int selected) {
            this.list = list;
            this.selected = selected;
        }

        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public Object getItem(int position) {
            return list[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            view.setText(list[position]);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setGravity(Gravity.CENTER);
            int pad = dp(12);
            view.setPadding(pad, pad, pad, pad);
            view.setTextColor(position == selected ? Color.parseColor("#FF2196F3") : Color.DKGRAY);
            return view;
        }
    }
}
