/*
 * A full-width popup list backed by a NormalSpinerAdapter. refreshData hands the adapter a list
 * and the selected index, and a tap on a row dismisses the popup and passes the row position to
 * the item listener.
 */
package com.uh.rdsp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.uh.rdsp.R;

import java.util.List;

/**
 * 下拉选择列表弹窗，选中项打勾；点选后关闭并回调位置
 */
public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private final AbstractSpinerAdapter mAdapter;
    private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;

    public SpinerPopWindow(Context context) {
        // The default height wraps the list content.
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * @param height 弹窗高度（像素）
     */
    public SpinerPopWindow(Context context, int height) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        // Being focusable and outside-touchable lets touches outside the window close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        ListView listView = (ListView) view.findViewById(R.id.listview);
        mAdapter = new NormalSpinerAdapter(context);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    /**
     * 列表项可为各种选项 bean，显示文字由适配器按类型取
     */
    @SuppressWarnings("unchecked")
    public void refreshData(List<?> list, int selIndex) {
        // A null list or an index of -1 leaves the current rows and selection as they were.
        if (list != null && selIndex != -1) {
            mAdapter.refreshData((List) list, selIndex);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Dismissing first means the listener runs with the popup already closed.
        dismiss();
        if (mItemSelectListener != null) {
            mItemSelectListener.onItemClick(pos);
        }
    }
}
