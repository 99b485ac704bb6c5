/*
 * Shows a list whose request, item layout and item data class all come from a FragmentParam passed
 * in the arguments bundle. newInstance stores the param, getExtraParam copies it into fields,
 * getAdapter builds a DataBindingAdapter for the named item class, and onRefreshData calls a
 * service method chosen by name, then passes the parsed rows and page count to setData. The base
 * class decides when each hook runs. getExtraParam must run before initView, getAdapter and
 * onRefreshData, because they read the fields it fills. Item clicks go to an optional listener set
 * through setItemClickListener.
 */
package com.uh.rdsp.base;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.bean.FragmentParam;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.util.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * @Package com.uh.rdsp.base
 * @Description: 通用列表fragment，一个列表包含分页也不包含；点击事件是可选的，需要
 *               的话就调用其set方法。
 */
public class CommonFragmentList extends BaseRecyViewFragment
{
    private String            requestName;
    private String            requestBody;
    private int               itemLayoutId;
    private String            itemClassName;
    private FragmentParam     param;
    private ItemClickListener itemClickListener;
    /**
     * Passed to DataBindingAdapter as the column count; nothing in this class changes it.
     */
    private int               columnCount = 3;

    public interface ItemClickListener
    {
        void onListItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * The param is stored under the key "param", and getExtraParam reads it back with that same
     * key.
     */
    public static CommonFragmentList newInstance(FragmentParam param)
    {
        CommonFragmentList fragment = new CommonFragmentList();
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getExtraParam()
    {
        // getArguments() returns null for a fragment created without newInstance, so this line
        // would then throw.
        param = getArguments().getParcelable("param");
        requestName = param.getRequestName();
        requestBody = param.getRequestBody();
        itemLayoutId = param.getItemLayoutId();
        itemClassName = param.getItemClassName();
    }

    @Override
    public void initView()
    {
        // The empty view's message and image come from the param. Load-more is enabled only when
        // the param marks the list as paged.
        setEmptyView(param.getEmptyMsg(), param.getEmptyImg());
        mAdapter.setEnableLoadMore(param.isPage());
    }

    @Override
    public BaseQuickAdapter getAdapter()
    {
        // If itemClassName cannot be loaded, the exception is only printed and null is returned as
        // the adapter.
        DataBindingAdapter dataBindingAdapter = null;
        try
        {
            // Class.forName needs a fully qualified class name here.
            Class dataClass = Class.forName(itemClassName);
            dataBindingAdapter = new DataBindingAdapter(itemLayoutId, columnCount, dataClass);
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        return dataBindingAdapter;
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // The listener is optional; with none set, clicks are ignored.
        if (itemClickListener != null)
        {
            itemClickListener.onListItemClick(adapter, view, position);
        }
    }

    @Override
    public void onRefreshData()
    {
        // requestBody is re-parsed on every refresh, so the stored string is never changed.
        // "currentPageNo" is overwritten only when the body already has that key, which leaves
        // non-paged bodies unchanged. For example, {"currentPageNo":1} with mCurrentPageNo 3 is
        // sent as {"currentPageNo":3}.
        JsonObject jsonObject = new Gson().fromJson(requestBody, JsonObject.class);
        if (jsonObject.has("currentPageNo"))
        {
            jsonObject.addProperty("currentPageNo", mCurrentPageNo);
        }
        InterfaceService service = AgentClient.createService(InterfaceService.class);
        try
        {
            // The lookup uses the name and a single String parameter, because requestBody is a
            // String. getMethod finds only public methods. On any reflection failure the error is
            // printed, no request is sent and the list is left as it was.
            Method method = service.getClass().getMethod(requestName, requestBody.getClass());
            Observable observable = (Observable) method.invoke(service, jsonObject.toString());
            // The request runs on an IO thread and the result is delivered on the main thread, so
            // setData can touch views.
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonSubscriber(getActivity(), CommonFragmentList.this)
            {
                @Override
                public void onSuccess(JsonObject jobj)
                {
                    // Expects the shape {"result":{"totalPageCount":n,"result":[...]}}. A missing
                    // key makes these calls throw.
                    JsonObject result = jobj.getAsJsonObject("result");
                    int totalPage = result.get("totalPageCount").getAsInt();
                    List<JsonObject> listResult = JsonUtils.fromJson(result.getAsJsonArray("result"));
                    CommonFragmentList.this.setData(listResult, totalPage);
                }
            });
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }
}
