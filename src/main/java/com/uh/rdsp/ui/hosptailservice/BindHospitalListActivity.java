/*
 * Lists hospitals page by page and returns the one the user picks to the caller as an activity
 * result. The base list activity calls onRefreshData with its current page number, and the
 * response rows reach the adapter through setData. A tap on a selectable row closes the screen
 * with hosId and hosName extras, which BindingActivity reads back for request code 0.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindHospitalListActivity extends BaseRecyViewActivity {
	@Override
	public void initView() {
		setMyActTitle("选择医院");
	}

	@Override
	public BaseQuickAdapter getAdapter() {
		return new HospitalAdapter();
	}

	@Override
	public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
		JsonObject jb = (JsonObject) adapter.getItem(position);
		// Only rows whose accessflag is 1 can be chosen; a tap on any other row does nothing and
		// the screen stays open.
		if (1 == JsonUtils.getInt(jb, "accessflag")) {
			Intent intent = new Intent();
			intent.putExtra("hosId", JsonUtils.getString(jb, "hospitaluid"));
			intent.putExtra("hosName", JsonUtils.getString(jb, "hospitalname"));
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onRefreshData() {
		JsonObject jb = new JsonObject();
		jb.addProperty("pageSize", MyConst.PAGESIZE);
		jb.addProperty("currentPageNo", mCurrentPageNo);

		AgentClient.createService(InterfaceService.class)
				.queryInHospList(jb.toString())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RespSubscriber<PageResult<JsonObject>>(this, this) {
					@Override
					public void onSuccess(PageResult<JsonObject> result) {
						handleResult(result);
					}

					public void handleResult(PageResult<JsonObject> result) {
						// Passing the total page count lets the base class decide whether more
						// pages can still be loaded.
						setData(result.getResult(), result.getTotalPageCount());
					}
				});
	}

	class HospitalAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {

		public HospitalAdapter() {
			super(R.layout.adapter_simple_text);
		}

		@Override
		protected void convert(BaseViewHolder helper, JsonObject item) {
			bindItem(helper, item);
		}

		protected void bindItem(BaseViewHolder holder, final JsonObject item) {
			String accessFlag = "";
			// Rows with accessflag 2 get the 接入中 label and keep their default color. Every other
			// row gets an empty label and the content text color.
			if (2 == JsonUtils.getInt(item, "accessflag")) {
				accessFlag = "接入中";
			} else {
				holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.text_color_content));
			}
			holder.setText(R.id.tv_name, JsonUtils.getString(item, "hospitalname"));
			holder.setText(R.id.tv_accessflag, accessFlag);
		}
	}
}
