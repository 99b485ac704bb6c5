/*
 * Lets subclasses handle only the body: the two-argument hook drops headString, and the Context
 * goes to the parent constructor.
 */
package com.uh.rdsp.able.net.callback.showdialog;

import android.content.Context;

/**
 * 显示加载框的请求回调：AbsShowDialogResponseCallback 解密应答的 head 和 body，解密后的 body
 * 交给 onResponseSuccess(String)
 */
public abstract class ShowDialogResponseCallback extends AbsShowDialogResponseCallback {

  public ShowDialogResponseCallback(Context context) {
    super(context);
  }

  @Override
  public void onResponseSuccess(String headString, String bodyString) throws Exception {
    // headString never reaches subclasses.
    onResponseSuccess(bodyString);
  }

  public abstract void onResponseSuccess(String bodyString) throws Exception;
}
