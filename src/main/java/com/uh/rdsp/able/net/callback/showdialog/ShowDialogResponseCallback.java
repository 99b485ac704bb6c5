package com.uh.rdsp.able.net.callback.showdialog;

import android.content.Context;

import com.uh.rdsp.able.net.callback.showdialog.pure.ShowDialogPureResponseCallback;

/**
 * 显示加载框的请求回调：body 交给 onResponseSuccess(String)。RxJavaTestApiImpl 已把应答的 body
 * 解密，所以这里按原样转交（与 ysdt 各页的 ShowDialogPureResponseCallback 相同）
 */
public abstract class ShowDialogResponseCallback extends ShowDialogPureResponseCallback<String> {

  public ShowDialogResponseCallback(Context context) {
    super(context);
  }
}
