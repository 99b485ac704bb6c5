/*
 * Turns a raw string response into decrypted head and body strings for a subclass, and sends every
 * error to one handler that can show a toast. onSuccess parses a JSON object with "head" and
 * "body" string fields, decrypts each through DecipherEncryptUtil, and passes both to
 * onResponseSuccess. Any exception on that path, including an empty body, goes to processException
 * with isOnResponse true. onFailure sends failures the same way with false. The subclass decides
 * in onResponseException whether the default toast appears, and doOnFinallyBlock runs once per
 * call for cleanup.
 */
package com.uh.rdsp.able.net.callback.showdialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.able.net.callback.PureResponseCallback;
import com.uh.rdsp.data.remote.subscriber.exception.UserCancelCallOnPressedBackKeyException;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.DecipherEncryptUtil;
import com.uh.rdsp.util.UIUtil;

import org.json.JSONObject;

public abstract class AbsShowDialogResponseCallback implements PureResponseCallback<String> {
  private static final String TAG = AbsShowDialogResponseCallback.class.getSimpleName();

  private Context context;

  /**
   * Package-private, so only subclasses in this package can call it. The context must be non-null
   * whenever processException goes on to show a toast.
   */
  AbsShowDialogResponseCallback(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  /**
   * Empty hooks: subclasses override them to consume the decrypted strings or to clean up.
   */
  public void onResponseSuccess(String headString, String bodyString) throws Exception{}
  public void doOnFinallyBlock(boolean isOnResponse){}

  @Override
  public void onFailure(Throwable e) {
    // On failure, cleanup runs before the error handling, whereas onSuccess runs it afterwards in
    // its finally block.
    doOnFinallyBlock(false);

    processException(false, e);
  }

  @Override
  public void onSuccess(String responseString) {
    try {
      JSONObject responseJson = new JSONObject(responseString);
      String headDecode = responseJson.getString("head");
      String bodyDecode = responseJson.getString("body");

      String headString = DecipherEncryptUtil.decrypt(headDecode);
      String bodyString = DecipherEncryptUtil.decrypt(bodyDecode);

      DebugLog.debug(TAG, "================= onResponse after decrypt =================");
      DebugLog.debug(TAG, "headString  = " + headString);
      DebugLog.debug(TAG, "bodyString  = " + bodyString);

      // An empty body counts as an error. Its message, "bodyString is empty!", reaches the last
      // branch of processException and is shown as the toast text.
      if (TextUtils.isEmpty(bodyString)) {
        throw new IllegalArgumentException("bodyString is empty!");
      }
      onResponseSuccess(headString, bodyString);

    } catch (Exception e) {
      processException(true, e);
      e.printStackTrace();
    } finally {
      doOnFinallyBlock(true);
    }
  }

  /**
   * Shows nothing unless onResponseException returns true. Toasts use the application context.
   */
  protected void processException(boolean isOnResponse, Throwable e) {
    if (onResponseException(isOnResponse, e)) {
      Context applicationContext = context.getApplicationContext();
      // An IllegalStateException with a message shows that message. One without a message falls
      // through to the generic sorry text.
      if (e instanceof IllegalStateException && !TextUtils.isEmpty(e.getMessage())) {
        UIUtil.showToast(applicationContext, e.getMessage());
      } else if (e instanceof UserCancelCallOnPressedBackKeyException) {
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
