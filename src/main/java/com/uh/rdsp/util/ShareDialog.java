/*
 * Builds a bottom-aligned, title-less dialog that lists share platforms in a horizontal
 * RecyclerView through ShareAdapter, with a cancel button that dismisses it. builder() creates the
 * view, the dialog and the data, so it must run before show(), which only displays the dialog
 * built there.
 */
package com.uh.rdsp.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.uh.rdsp.R;
import com.uh.rdsp.adapter.ShareAdapter;
import com.uh.rdsp.bean.share.PlatForm;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹出框
 */

public class ShareDialog {

    private Context context;
    private Dialog dialog;
    private RecyclerView recyclerView;
    private ShareAdapter adapter;
    private Button cancelButton;
    private List<PlatForm> platforms;

    public ShareDialog(Context context2) {
        context=context2;
    }

    public ShareDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.share_dialog_layout, null);
        recyclerView=(RecyclerView) view.findViewById(R.id.recyclerview);
        cancelButton=(Button)view.findViewById(R.id.share_dialog_layout_btn_cancel);
        // The listener reads the dialog field at click time; the field is assigned a few lines
        // below, before the dialog can be shown and clicked.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 定义Dialog布局和参数
        dialog = new Dialog(context);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // A transparent window background lets only the inflated layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        // Touches outside do not close the dialog, so it closes through the cancel button or the
        // back key.
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.BOTTOM);
        /** 初始化数据*/
        platforms=new ArrayList<PlatForm>();
        // Each entry pairs a display label with a drawable id; the list is built fresh on every
        // builder() call and handed to the adapter.
        platforms.add(new PlatForm("微信朋友圈",R.drawable.ssdk_oks_classic_wechatmoments));
        platforms.add(new PlatForm("微信好友",R.drawable.ssdk_oks_classic_wechat));
        platforms.add(new PlatForm("QQ好友",R.drawable.ssdk_oks_classic_qq));
        platforms.add(new PlatForm("QQ空间",R.drawable.ssdk_oks_classic_qzone));
        platforms.add(new PlatForm("微信朋友圈",R.drawable.ssdk_oks_classic_wechatmoments));
        platforms.add(new PlatForm("微信好友",R.drawable.ssdk_oks_classic_wechat));
        platforms.add(new PlatForm("QQ好友",R.drawable.ssdk_oks_classic_qq));
        platforms.add(new PlatForm("QQ空间",R.drawable.ssdk_oks_classic_qzone));

        /** 初始化控件显示*/
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new ShareAdapter(platforms,context);
        recyclerView.setAdapter(adapter);
        return this;
    }

    public void show() {
        dialog.show();
    }

}
