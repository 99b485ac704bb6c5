/*
 * Builds three custom dialogs: a bottom sheet with a grid for picking an area, a bottom box for
 * typing a comment, and a centered alert. Each method reads the default display size, inflates a
 * layout with a null parent, and sizes the view from the screen. It then puts the view in a styled
 * Dialog, sets up its buttons and shows it. Results go back through the callback interfaces. The
 * comment listener and the alert's confirm listener get the Dialog itself, so they decide when it
 * closes.
 */
package com.uh.rdsp.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.adapter.FilterCityAdapter;
import com.uh.rdsp.bean.mycenterbean.AreaResultListBean;

import java.util.List;

/**
 * 类名称: DialogUtil.java
 * 类描述：Dialog对话框封装类
 */
public class DialogUtil {

    /**
     * Called with the chosen area and its position in the grid when the area dialog is confirmed.
     */
    public interface ItemCall {
        public void onIndexCall(AreaResultListBean.AreaResult result, int position);
    }

    /**
     * 筛选地区弹框
     */
    public static void distanceDialog(final Context context, final int tag, final List<AreaResultListBean.AreaResult> areaList,
                                      final ItemCall call) {
        // tag must be a valid index into areaList, because areaList.get(tag) below throws
        // otherwise. If the user confirms without tapping an item, the callback gets
        // areaList.get(tag) and tag.
        WindowManager m = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
        // The label shows the city name saved under "cityName", with "全省" as the default, not the
        // name of the area chosen by tag.
        SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(context,
                "loginUserSharedPref");
        // 使用dialog弹出底部选择框
        final Dialog dialog = new Dialog(context, R.style.bottom_dialog);
        // Inflating with a null parent drops the root's layout size, so the minimum width and
        // height below set the size instead.
        final View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(
                R.layout.pop_view, null);
        // The sheet is at least as wide as the screen and half as tall.
        contentView.setMinimumWidth(d.getWidth());
        contentView.setMinimumHeight(d.getHeight() / 2);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.bottom_dialog);
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        // Two tags hold the current choice: contentView holds the chosen AreaResult and gridView
        // holds its position. Each tap updates both, and confirm reads both.
        contentView.setTag(areaList.get(tag));
        final GridView gridView = (GridView) contentView.findViewById(R.id.gvcity);
        // The row gap is one thirtieth of the screen height, so a 1920-pixel screen gives 64
        // pixels.
        gridView.setVerticalSpacing(d.getHeight() / 30);
        final TextView area = (TextView) contentView.findViewById(R.id.tv_area);
        final FilterCityAdapter adapter = new FilterCityAdapter(tag, areaList, context);
        area.setText(sharedPrefUtil.getString("cityName", "全省"));
        gridView.setTag(tag);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gridView.setTag(position);
                // The adapter's getItem must return an AreaResult, or this cast throws.
                AreaResultListBean.AreaResult areaResult = (AreaResultListBean.AreaResult) adapter.getItem(position);
                contentView.setTag(areaResult);
                area.setText(areaResult.getAreaname());
                // Tells the adapter the new position, then redraws the grid.
                adapter.setPosition(position);
                adapter.notifyDataSetChanged();
            }
        });

        contentView.findViewById(R.id.image_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaResultListBean.AreaResult areaResult = (AreaResultListBean.AreaResult) contentView.getTag();
                // If the chosen area is null, confirm does nothing and the dialog stays open.
                if (null != areaResult) {
                    // The grid tag is always a boxed int, because it is only set from int values.
                    call.onIndexCall(areaResult, (Integer) gridView.getTag());
                    dialog.dismiss();
                }
            }
        });
        // Cancel closes the dialog without calling ItemCall.
        contentView.findViewById(R.id.cancle_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 评论结果返回回调接口
     */
    public interface onConfrimClickListener {
        /**
         * Gets the dialog and the text entered, once the text is not empty.
         */
        public void onResultText(Dialog dialog, String s);
    }

    /**
     * 评论点击弹框
     */
    public static void commentDialog(final Context context, final onConfrimClickListener listener) {
        // Bottom sheet as wide as the screen, with a text field and a send button.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay(); // 获取屏幕宽、高
        // 1、使用dialog弹出底部编辑框
        final Dialog dialog = new Dialog(context, R.style.bottom_dialog);
        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(
                R.layout.pop_comment_view, null);
        contentView.setMinimumWidth(display.getWidth());
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.bottom_dialog);
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        final EditText editText = (EditText) contentView.findViewById(R.id.et_content);
        contentView.findViewById(R.id.btn_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // Sending empty text does nothing. Sending other text does not close the dialog,
                // so the listener must dismiss it.
                if (!TextUtils.isEmpty(content)) {
                    listener.onResultText(dialog, content);
                }
            }
        });
        dialog.show();
    }

    public interface AlertDialogClickListener {
        /**
         * Gets the dialog when confirm is pressed and must dismiss it.
         */
        public void onConfrimClick(Dialog dialog);
    }

    /**
     * 提示弹框
     *
     * @param context         上下文
     * @param resId           图标ID
     * @param title           标题
     * @param message         信息
     * @param isShowCancleBtn 是否显示取消键
     * @param confrimString   确认键中文
     * @param cancleString    取消键中文
     * @param listener        点击事件通知
     */
    public static void alertDialog(Context context, int resId, String title, String message,
                                   boolean isShowCancleBtn, String confrimString, String cancleString, final AlertDialogClickListener listener) {
        // Same alert, but with no extra cancel callback.
        DialogUtil.alertDialog(context, resId, title, message, isShowCancleBtn, confrimString, cancleString, listener, null);
    }

    /**
     * 提示弹框
     *
     * @param context         上下文
     * @param resId           图标ID
     * @param title           标题
     * @param message         内容
     * @param isShowCancleBtn 是否显示取消键
     * @param confrimString   确认键中文
     * @param cancleString    取消键中文
     * @param listener        点击事件通知
     * @param cancleListener  取消
     */
    public static void alertDialog(Context context, int resId, String title, String message,
                                   boolean isShowCancleBtn, String confrimString, String cancleString, final AlertDialogClickListener listener,
                                   final OnClickListener
                                           cancleListener) {
        WindowManager m = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
        // 使用dialog弹出居中提示框
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        // A touch outside the dialog does not close it, so the buttons close it.
        dialog.setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失
        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(
                R.layout.pop_dialog, null);
        // For example, a 1080-pixel-wide screen gives a minimum width of 972.
        int width = (int) (d.getWidth() * 0.9); // 宽度为屏幕的90%
        contentView.setMinimumWidth(width);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.alert_dialog);
        dialogWindow.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        // 控件区
        ImageView ivWatermark = (ImageView) contentView.findViewById(R.id.iv_dialog_water);
        TextView tvTitile = (TextView) contentView.findViewById(R.id.tv_dialog_title);
        TextView tvMessage = (TextView) contentView.findViewById(R.id.tv_dialog_message);
        // A resId of zero or less hides the icon, and an empty title or message hides its text
        // view.
        if (resId > 0) {
            ivWatermark.setImageResource(resId);
        } else {
            ivWatermark.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(title)) {
            tvTitile.setVisibility(View.GONE);
        } else {
            tvTitile.setText(title);
        }
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }
        AppCompatButton btnConfrim = (AppCompatButton) contentView
                .findViewById(R.id.btn_dialog_confrim);
        AppCompatButton btnCancle = (AppCompatButton) contentView
                .findViewById(R.id.btn_dialog_cancle);
        // An empty button label keeps the text the layout already gives that button.
        if (!TextUtils.isEmpty(confrimString)) {
            btnConfrim.setText(confrimString);
        }
        if (!TextUtils.isEmpty(cancleString)) {
            btnCancle.setText(cancleString);
        }
        // When the flag is false, the cancel button keeps whatever visibility the layout gives it.
        if (isShowCancleBtn) {
            btnCancle.setVisibility(View.VISIBLE);
        }
        btnConfrim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, confirm hands over the dialog and does not dismiss it. Without
                // one, it just closes.
                if (null != listener) {
                    listener.onConfrimClick(dialog);
                } else {
                    dialog.dismiss();
                }
            }
        });
        btnCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog first, then passes the clicked view to cancelListener
                // if there is one.
                dialog.dismiss();
                if (cancleListener != null) {
                    cancleListener.onClick(view);
                }
            }
        });
        dialog.show();
    }

}
