/*
 * Generic form of the same callback pattern: the typed result goes straight to the abstract
 * onResponseSuccess with no decrypting. Any exception that method throws, and any failure passed
 * to onFailure, reaches processException. A toast appears only when onResponseException returns
 * true. A back-key cancel gets its own string, and other errors show their own message or a
 * generic one.
 */
package com.uh.rdsp.able.net.callback.showdialog.pure;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.able.net.callback.PureResponseCallback;
import com.uh.rdsp.data.remote.subscriber.exception.UserCancelCallOnPressedBackKeyException;
import com.uh.rdsp.util.UIUtil;

public abstract class ShowDialogPureResponseCallback<T> implements PureResponseCallback<T> {
  private Context context;

  public ShowDialogPureResponseCallback(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  public void doOnFinallyBlock(boolean isOnResponse){}

  @Override
  public void onSuccess(T output) {
    try {
      onResponseSuccess(output);
    } catch (Exception e) {
      processException(true, e);
      e.printStackTrace();
    } finally {
      doOnFinallyBlock(true);
    }
  }

  @Override
  public void onFailure(Throwable e) {
    // On failure, cleanup runs before the error handling; on success it runs after it.
    doOnFinallyBlock(false);

    processException(false, e);
  }

  public abstract void onResponseSuccess(T output) throws Exception;

  protected void processException(boolean isOnResponse, Throwable e) {
    if (onResponseException(isOnResponse, e)) {
      Context applicationContext = context.getApplicationContext();
      // IllegalStateException has no branch of its own here and falls into the message check
      // below.
      if (e instanceof UserCancelCallOnPressedBackKeyException) {
        UIUtil.showToast(applicationContext, R.string.you_canceled_wait);
      } else {
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
          MyLogger.showLogWithLineNum(Log.INFO, e.getMessage());
          UIUtil.showToast(applicationContext, e.getMessage());
        } else {
          UIUtil.showToast(applicationContext, R.string.sorry_something_is_wrong);
        }
      }
    }
  }

  /**
   * 返回 true 时由 processException 弹出默认提示
   */
  public abstract boolean onResponseException(boolean isOnResponse, Throwable e);
}
