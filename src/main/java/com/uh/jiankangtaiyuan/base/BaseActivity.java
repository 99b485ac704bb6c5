/*
 * Base for working activities: onCreate calls the subclass's setContentView(), binds views with
 * ButterKnife, registers on the main-thread Otto bus, optionally adds itself to the application's
 * activity lists 1 and 2, then fills the shared fields and runs init, setListener and setAdapter
 * in that order. onDestroy undoes this by unregistering from the bus, cancelling every task in
 * absTaskList and leaving the same lists. The remaining helpers start activities, check the
 * network and set the title text.
 */
package com.uh.jiankangtaiyuan.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.uh.jiankangtaiyuan.MyApplication;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.common.bus.MainThreadBus;
import com.uh.jiankangtaiyuan.net.BaseTask;
import com.uh.jiankangtaiyuan.util.NetUtil;
import com.uh.jiankangtaiyuan.util.SharedPrefUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/*
 *功能正常的activity继承这个类 <br/>
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Activity activity;
    public Context appContext;
    public SharedPrefUtil mSharedPrefUtil;

    /**
     * Returns one shared instance, so the register in onCreate and the unregister in onDestroy act
     * on the same bus.
     */
    protected Bus getBus() {
        return MainThreadBus.getInstance();
    }

    public MyApplication getAppInstance() {
        return (MyApplication) getApplication();
    }

    /**
     * Subclasses add running tasks here; onDestroy cancels them all and empties the list.
     */
    public List<BaseTask> absTaskList = new ArrayList<>();
    public BaseTask absBaseTask;

    public abstract void init(Bundle savedInstanceState);

    public abstract void setContentView();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 基类中的onCreate先于子类调用，
         * 所以下面三个方法可以在基类统一管理，
         * 不需要放在具体的子类中写*/
        setContentView(); // 设置布局
        // Must follow setContentView() so the annotated views exist when they are bound.
        ButterKnife.bind(this);// 实例化注解
        getBus().register(this);
        if (isAdd2ActivityList1()) {
            getAppInstance().addActivity(this, 1);
        }
        if (isAdd2ActivityList2()) {
            getAppInstance().addActivity(this, 2);
        }

        /**
         * get Context*/
        activity = this;
        // activity, appContext and mSharedPrefUtil are set only after setContentView() and the
        // list registration, so they are null there but usable from init on.
        appContext = getApplicationContext();
        // Every activity opens the same preferences file, "loginUserSharedPref".
        mSharedPrefUtil = new SharedPrefUtil(activity, "loginUserSharedPref");
        /**
         * init methods*/
        init(savedInstanceState);
        setListener();
        setAdapter();
    }

    /**
     * Subclasses return true to join list 1; onDestroy reads the flag again, so it must give the
     * same answer for the activity's whole life or the removal won't match the add.
     */
    public boolean isAdd2ActivityList1() {
        return false;
    }

    protected boolean isAdd2ActivityList2() {
        return false;
    }


    @Override
    public void onDestroy() {
        getBus().unregister(this);
        stopBaseTask();
        if (isAdd2ActivityList1()) {
            getAppInstance().removeActivity(this, 1);
        }
        if (isAdd2ActivityList2()) {
            getAppInstance().removeActivity(this, 2);
        }
        super.onDestroy();
    }

    /**
     * 关闭Activity中Task
     */
    public void stopBaseTask(List<BaseTask> taskList) {
        // Skips null entries and tasks already cancelled, then clears the caller's list.
        for (BaseTask task : taskList) {
            if (task != null && !task.isCancelled()) {
                task.tryCancel();
            }
        }
        taskList.clear();
    }

    /**
     * 关闭Activity中Task
     */
    public void stopBaseTask() {
        for (BaseTask task : absTaskList) {
            if (task != null && !task.isCancelled()) {
                task.tryCancel();
            }
        }
        absTaskList.clear();
    }

    /**
     * 关闭Activity中Task
     */
    public void stop() {
        // Does the same as stopBaseTask().
        for (BaseTask task : absTaskList) {
            if (task != null && !task.isCancelled()) {
                task.tryCancel();
            }
        }
        absTaskList.clear();
    }

    public void setListener() {
    }

    public void setAdapter() {
    }

    /**
     * 返回
     * */
    public void backClick(View view) {
        // Finishes directly; BaseTitleActivity overrides this to go through onBackPressed.
        this.finish();
    }

    public void startActivity(Class<?> targetActivityClass) {
        // A null bundle means the Intent gets no extras.
        startActivityWithBundle(targetActivityClass, null);
    }

    public void startActivityWithBundle(
            Class<?> targetActivityClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, targetActivityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public boolean isNetConnected() {
        // Relies on the activity field, which is assigned only partway through onCreate.
        return NetUtil.isConnected(activity);
    }

    public boolean isNetConnectedWithHint() {
        boolean hasConnected = isNetConnected();
        if (!hasConnected) {
            // Shows the R.string.netiswrong toast when offline and still returns the result to the
            // caller.
            UIUtil.showToast(activity, R.string.netiswrong);
        }
        return hasConnected;
    }


    public void startActivityForResult(Class<?> targetActivityClass, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, targetActivityClass);
        // Goes through the override below, so the request code extra is attached.
        startActivityForResult(intent, requestCode);
    }


    public void setMyActTitle(String title) {
        TextView titleTextView = (TextView) findViewById(R.id.base_title);
        // Does nothing if the current layout has no R.id.base_title.
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Every request started through this activity carries its request code as the extra
        // "com.uh.rdsp.request_code", which the started activity can read.
        intent.putExtra("com.uh.rdsp.request_code", requestCode);
        super.startActivityForResult(intent, requestCode);
    }

}
