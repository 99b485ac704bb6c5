/*
 * Abstract base for the app's activities: onCreate runs a fixed sequence in which the subclass
 * sets its layout, the activity and application context fields are filled, then init, setListener
 * and setAdapter run in that order. Small helpers start other activities by class and set a shared
 * title view.
 */
package com.b569648152.nwz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public abstract class BaseActivity extends AppCompatActivity
{
    /**
     * 当前Activity
     **/
    protected Activity activity;

    protected Context   appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs before activity and appContext are assigned, so a subclass's setContentView must
        // not read those fields.
        setContentView();
        activity = this;
        appContext = this.getApplicationContext();
        // Called after the layout is set, so findViewById in init can find the views.
        init(savedInstanceState);

        // Listeners and adapters are hooked up only after init, so the views found in init already
        // exist; both hooks do nothing unless overridden.
        setListener();
        setAdapter();
    }

    /**
     * 设置布局视图  setContentView()
     */
    protected abstract void setContentView();

    /**
     * 初始化组件 findViewById
     **/
    protected abstract void init(Bundle savedInstanceState);

    /**
     * 组件事件监听
     **/
    protected void setListener()
    {
    }

    /**
     * 设置数据组件适配器Adapter
     **/
    protected void setAdapter()
    {
    }

    /**
     * 通用点击返回事件
     **/
    public void backClick(View v)
    {
        finish();
    }

    /**
     * 启动一个Activity
     *
     * @param cls 目标Activity类型
     **/
    public void startActivity(Class<?> cls)
    {
        // Passes a null bundle, which makes startActivityWithBundle add no extras.
        startActivityWithBundle(cls,null);
    }

    /**
     * 启动一个Activity，并传入参数
     *
     * @param cls 目标Activity类型
     **/
    public void startActivityWithBundle(Class<?> cls,Bundle bundle)
    {
        Intent intent=new Intent();
        intent.setClass(this,cls);
        if(bundle!=null)
        {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 启动一个Activity并等待返回结果
     *
     * @param cls         跳转目标类
     * @param requestCode 请求Code
     **/
    protected void startActivityForResult(Class<?> cls,int requestCode)
    {
        Intent intent=new Intent();
        intent.setClass(this,cls);
        startActivityForResult(intent,requestCode);
    }

    public void setMyActTitle(String title) {
        // Looks up base_title in the current layout; a layout without that id gives null, and the
        // call then changes nothing.
        TextView actTitle = (TextView) findViewById(R.id.base_title);
        if (actTitle != null) {
            actTitle.setText(title);
        }
    }
}
