/*
 * Generic BaseQuickAdapter that inflates item views through data binding. getItemView stores the
 * binding as a tag on the root view, and convert reads it back, assigns the item to the configured
 * variable and flushes the bindings at once. Layouts without data binding fall back to plain
 * inflation, and convert then skips binding. When a data class is given, JsonObject items are
 * first turned into that class with Gson and paired with a new event handler.
 */
package com.uh.rdsp.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;

public class DataBindingAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {


    private int bindingVariableId;
    private Gson gson;
    private Class dataClass;
    /**
     * Left at 0 unless the click constructor sets it, and 0 means no child click listener is
     * registered.
     */
    private int clickViewId;

    public DataBindingAdapter(@LayoutRes int layoutResId, int bindingVariableId) {
        super(layoutResId);
        this.bindingVariableId = bindingVariableId;
    }

    //可设置点击监听的id,配合OnItemChildClickListener使用
    public DataBindingAdapter(@LayoutRes int layoutResId, int bindingVariableId, int clickViewId) {
        super(layoutResId);
        this.bindingVariableId = bindingVariableId;
        this.clickViewId=clickViewId;
    }

    //data传入JsonObject后反序列化为具体的对象
    public DataBindingAdapter(@LayoutRes int layoutResId, int bindingVariableId, Class clazz) {
        super(layoutResId);
        this.bindingVariableId = bindingVariableId;
        dataClass = clazz;
        gson = new Gson();
    }


    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Runs before the binding lookup, so subclasses see every item even when the layout has no
        // binding.
        beforeConvert(helper,item);
        ViewDataBinding binding = (ViewDataBinding) helper.getConvertView().getTag(R.id.BaseQuickAdapter_databinding_support);
        if(clickViewId>0)
            helper.addOnClickListener(clickViewId);
        if (binding == null)
            return;
        // Needs both a JsonObject item and the class-taking constructor; any other item is bound
        // unchanged.
        if (item instanceof JsonObject && dataClass != null) {
            DataBindingEvent eventHandler = new DataBindingEvent();
            binding.setVariable(bindingVariableId, gson.fromJson((JsonObject) item, dataClass));
            // binding variable id of the event handler
            binding.setVariable(BR.eventHandler, eventHandler);
        } else
            binding.setVariable(bindingVariableId, item);
        // Executing now instead of on the next frame stops a recycled row from briefly showing the
        // previous item's values.
        binding.executePendingBindings();
    }


    //子类根据情况覆写该方法
    public void beforeConvert(BaseViewHolder helper, T item){ }


    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

}
