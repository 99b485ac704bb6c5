/*
 * Lists the news items the user has saved through the shared paged-list base class. Each refresh
 * sends a request only when the network check passes, using the stored user id and the base
 * class's current page number, and passes the returned page and total page count to setData.
 * Tapping an item opens the news detail screen with the whole bean as an extra.
 */
package com.uh.rdsp.mycenter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.homebean.HealNewsBean;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.home.HealthNewsDetaileActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyFavoritesActivity extends BaseRecyViewActivity {
    @Override
    public void initView() {
        setMyActTitle(getString(R.string.my_favorites));
        setEmptyView("收藏资讯后，就可以到这里查看咯~",R.drawable.watermark_collect);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataBindingAdapter<HealNewsBean>(R.layout.adapter_healthnews, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int i) {
        Intent intent = new Intent(this, HealthNewsDetaileActivity.class);
        // The whole bean travels as an extra under the key "HealNewsBean", which needs
        // HealNewsBean to be Serializable or Parcelable.
        intent.putExtra("HealNewsBean", (HealNewsBean) adapter.getItem(i));
        startActivity(intent);
    }

    @Override
    public void onRefreshData() {
        // If the check fails, no request is made and setData is not called for this refresh.
        if (isNetConnectedWithHint()) {
            // Read from shared preferences; it is null when no "userid" entry is stored.
            String userId = mSharedPrefUtil.getString("userid", null);
            String boby = JSONObjectUtil.MyNewsFavoritesBodyJson(userId, mCurrentPageNo, MyConst.PAGESIZE);
            AgentClient.createService(InterfaceService.class).queryCollectConsult(boby)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RespSubscriber(this, this) {
                        @Override
                        public void onSuccess(Object o) {
                            // The subscriber delivers a plain Object, so it is cast here to
                            // PageResult<HealNewsBean> without a type check.
                            applyPage((PageResult<HealNewsBean>) o);
                        }

                        public void applyPage(PageResult<HealNewsBean> pageResult) {
                            setData(pageResult.getResult(), pageResult.getTotalPageCount());
                        }
                    });
        }
    }
}
