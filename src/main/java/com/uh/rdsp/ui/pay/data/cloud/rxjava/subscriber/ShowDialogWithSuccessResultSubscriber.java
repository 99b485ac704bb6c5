/*
 * Works like ShowDialogSubscriber with result processing turned on. onNext reads the decrypted
 * body as a code/msg/result object and delivers only the result field when code is "1". Any other
 * code reports the server's msg through onResponseException and the error toast. The constructors
 * forward to the matching ShowDialogSubscriber ones.
 */
package com.uh.rdsp.ui.pay.data.cloud.rxjava.subscriber;

import android.content.Context;

public abstract class ShowDialogWithSuccessResultSubscriber extends ShowDialogSubscriber {

    public ShowDialogWithSuccessResultSubscriber(Context context) {
        super(context);
    }

    public ShowDialogWithSuccessResultSubscriber(Context context, String progressMessage) {
        super(context, progressMessage);
    }

    public ShowDialogWithSuccessResultSubscriber(Context context, boolean showProgress) {
        super(context, showProgress);
    }

    public ShowDialogWithSuccessResultSubscriber(Context context, boolean showProgress, boolean cancelableByBack) {
        super(context, showProgress, cancelableByBack);
    }

    @Override
    protected boolean isProcessResult() {
        return true;
    }
}
