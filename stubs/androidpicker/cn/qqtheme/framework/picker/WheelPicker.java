// Stand-in for the AndroidPicker 1.x library (not served by any registry here): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker dialog at the bottom of the screen: a bar with cancel and confirm, above one list per
 * column. Each column shows 2 * offset + 1 rows; a tap chooses a row, which is drawn in the focus
 * colour between two lines of the line colour. Confirm reports the chosen rows.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    private int offset = 1;
    private int textColorFocus = Color.BLACK;
    private int textColorNormal = Color.GRAY;
    private int lineColor = Color.LTGRAY;
    private int animationStyle;
    private Dialog dialog;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Rows shown above and below the chosen one. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTextColor(int textColorFocus, int textColorNormal) {
        this.textColorFocus = textColorFocus;
        this.textColorNormal = textColorNormal;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    /** Adds the picker's columns to the row. */
    protected abstract void makeColumns(LinearLayout row);

    /** Called when confirm is tapped. */
    protected abstract void onSubmit();

    public void show() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = barButton("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView submit = barButton("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout row = new LinearLayout(activity);
        makeColumns(row);
        root.addView(row);
        dialog.setContentView(root);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            if (animationStyle != 0) {
                params.windowAnimations = animationStyle;
            }
            window.setAttributes(params);
        }
        dialog.show();
    }

    private TextView barButton(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(textColorFocus);
        view.setGravity(Gravity.CENTER);
        int pad = dp(12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    protected int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Finds a name in the list: equal, or one starting with the other ("山西" and "山西省"). */
    protected static int indexOfName(List<String> names, String name) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equals(name)) {
                return i;
            }
        }
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).startsWith(name) || name.startsWith(names.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /** Adds a column to the row; its chosen row changes on tap and is reported to the listener. */
    protected Column addColumn(LinearLayout row, List<String> items, int selected, final OnColumnChangeListener listener) {
        final Column column = new Column(items, selected);
        ListView list = new ListView(activity);
        list.setDividerHeight(0);
        list.setVerticalScrollBarEnabled(false);
        list.setAdapter(column);
        // Selection follows a tap on a row, and the list then only scrolls so that row sits offset
        // rows from the top; the AndroidPicker library instead uses a wheel that selects whichever
        // row is scrolled to its centre.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                column.select(position);
                if (listener != null) {
                    listener.onChanged(position);
                }
            }
        });
        column.list = list;
        row.addView(list, new LinearLayout.LayoutParams(0, dp(40) * (2 * offset + 1), 1));
        column.scrollToSelected();
        return column;
    }

    protected interface OnColumnChangeListener {
        void onChanged(int position);
    }

    protected class Column extends BaseAdapter {
        private List<String> items;
        private int selected;
        private ListView list;

        Column(List<String> items, int selected) {
            this.items = new ArrayList<>(items);
            this.selected = Math.max(0, Math.min(selected, items.size() - 1));
        }

        int getSelected() {
            return selected;
        }

        String getSelectedItem() {
            return items.isEmpty() ? "" : items.get(selected);
        }

        void select(int position) {
            selected = position;
            notifyDataSetChanged();
            scrollToSelected();
        }

        /** Replaces the rows and chooses one of them. */
        void setItems(List<String> newItems, int newSelected) {
            items = new ArrayList<>(newItems);
            selected = Math.max(0, Math.min(newSelected, items.size() - 1));
            notifyDataSetChanged();
            scrollToSelected();
        }

        void scrollToSelected() {
            if (list != null) {
                list.setSelection(Math.max(0, selected - offset));
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
            view.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setText(items.get(position));
            boolean chosen = position == selected;
            view.setTextColor(chosen ? textColorFocus : textColorNormal);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, chosen ? 17 : 15);
            if (chosen) {
                view.setBackground(new LineBackground(lineColor, dp(1)));
            } else {
                view.setBackground(null);
            }
            return view;
        }
    }

    /** A transparent background with a line at its top and bottom edges. */
    private static class LineBackground extends ColorDrawable {
        private final Paint paint = new Paint();
        private final int width;

        LineBackground(int color, int width) {
            super(Color.TRANSPARENT);
            paint.setColor(color);
            this.width = width;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            canvas.drawRect(b.left, b.top, b.right, b.top + width, paint);
            canvas.drawRect(b.left, b.bottom - width, b.right, b.bottom, paint);
        }
    }
}
