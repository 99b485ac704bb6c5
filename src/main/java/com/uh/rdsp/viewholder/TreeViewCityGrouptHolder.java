/*
 * Builds the tree row for a city group: it inflates the group layout, shows the JSON field
 * addrcountry as the name and turns the arrow to match the node's state. createNodeView keeps the
 * arrow view, and toggle rotates it when the node opens or closes, so toggle needs createNodeView
 * to have run first.
 */
package com.uh.rdsp.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.util.JsonUtils;
import com.unnamed.b.atv.model.TreeNode;

/**
 * <p>
 * TreeView展示地市(区域)分组视图holder: 名称和展开箭头
 * </p>
 */
public class TreeViewCityGrouptHolder extends TreeNode.BaseNodeViewHolder<JsonObject> {

    private ImageView arrowView;

    public TreeViewCityGrouptHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, JsonObject value) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tree_area_group, null, false);
        ((TextView) view.findViewById(R.id.tree_area_name)).setText(JsonUtils.getString(value, "addrcountry"));
        arrowView = (ImageView) view.findViewById(R.id.tree_area_arrow);
        // 90 degrees when expanded and 0 when collapsed, so a node that is already expanded starts
        // with its arrow turned.
        arrowView.setRotation(node.isExpanded() ? 90 : 0);
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // 展开时箭头朝下
        arrowView.setRotation(active ? 90 : 0);
    }
}
