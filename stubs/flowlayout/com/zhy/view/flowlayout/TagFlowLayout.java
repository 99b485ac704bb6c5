// Stand-in for the FlowLayout library by hongyang (not served by any registry here): only the members this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. A tap selects the tag (one at a time; tapping the
 * selected tag clears it) and is reported to the OnTagClickListener. Selected tags are in the
 * selected state, so selector drawables show them.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;
    private final Set<Integer> selectedView = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.attach(this);
        selectedView.clear();
        onDataChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /** The positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedView);
    }

    @SuppressWarnings("unchecked")
    void onDataChanged() {
        removeAllViews();
        selectedView.clear();
        Set<Integer> preChecked = tagAdapter.getPreCheckedList();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final int position = i;
            final View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            addView(tagView);
            if (preChecked.contains(i)) {
                selectedView.add(i);
                tagView.setSelected(true);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(tagView, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void toggle(View tagView, int position) {
        if (selectedView.contains(position)) {
            selectedView.remove(position);
            tagView.setSelected(false);
            return;
        }
        for (Integer old : selectedView) {
            getChildAt(old).setSelected(false);
        }
        selectedView.clear();
        selectedView.add(position);
        tagView.setSelected(true);
    }
}
