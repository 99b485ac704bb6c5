/*
 * Builds the view for a tree node that holds a Hospital by inflating a data-binding layout and
 * binding the hospital to its item variable.
 */
package com.uh.rdsp.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.Hospital;
import com.unnamed.b.atv.model.TreeNode;

/**
 * <p>
 * TreeView展示医院视图holder
 * </p>
 */
public class TreeViewHospitalHolder extends TreeNode.BaseNodeViewHolder<Hospital> {

    public TreeViewHospitalHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, Hospital value) {
        // The layout is inflated with no parent and is not attached, so placing the returned root
        // is left to the caller.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.data_bind_item_hospital, null, false);
        // 绑定医院数据变量
        binding.setVariable(BR.item, value);
        // Runs the bindings at once so the view already shows the hospital when it is returned.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
