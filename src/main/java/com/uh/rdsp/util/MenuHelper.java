/*
 * Creates a PopupMenu anchored to a view, inflates the menu resource into it, attaches the click
 * listener and shows it at once; the returned menu lets callers dismiss it later.
 */
package com.uh.rdsp.util;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.View;

/**
 * 在 anchor 下弹出菜单
 */
public class MenuHelper {

    public static PopupMenu showPopupMenu(Context context, int menuRes, View anchor,
                                          PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(listener);
        popupMenu.show();
        return popupMenu;
    }
}
