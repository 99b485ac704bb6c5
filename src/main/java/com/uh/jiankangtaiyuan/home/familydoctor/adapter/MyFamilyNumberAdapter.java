/*
 * Renders family members as cards in two row layouts: position 1 gets the second layout with
 * SecondItemViewHolder, every other position gets the other layout with OthersViewHolder. getView
 * inflates a row only when none is passed in for reuse and keeps the holder in the row's tag. It
 * then refills every view from the member at that position and reattaches click handlers. The
 * edit, delete and bind buttons forward the position and member to whichever listener is set; with
 * none set a click does nothing.
 */
package com.uh.jiankangtaiyuan.home.familydoctor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.MintBaseAdapter;
import com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean.FamilyMemberBean;
import com.uh.jiankangtaiyuan.util.ViewUtil;

import java.util.List;

/**
 * Holds FamilyMemberBean.ResultBeanX.ResultBean items; dataList, layoutInflater and context used
 * in getView are inherited from MintBaseAdapter.
 */
public class MyFamilyNumberAdapter extends MintBaseAdapter<FamilyMemberBean.ResultBeanX.ResultBean> {


    public MyFamilyNumberAdapter(Context context, List<FamilyMemberBean.ResultBeanX.ResultBean> data) {

        super(context, data);
    }

    /**
     * Must match the distinct values getItemViewType returns, 0 and 1, because the list keeps a
     * separate pool of reusable rows per type.
     */
    @Override
    public int getViewTypeCount() {

        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // type 0 (SecondItemViewHolder layout) only for the item at position 1
        if (position == 1) {
            // getView branches on this same method, so a reused row is only offered to the branch
            // that built it, which keeps the tag casts valid. With fewer than two items, no row
            // uses type 0.
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Holds the position-1 row's views. The constructor binds all twelve fields at once, so a
     * holder is only built right after inflating the second layout.
     */
    static class SecondItemViewHolder {

        @Bind(R.id.adapter_activity_my_family_number_middle_head)
        ImageView tvHead;
        @Bind(R.id.adapter_activity_my_family_number_middle_name)
        TextView tvName;
        @Bind(R.id.adapter_activity_my_family_number_middle_type)
        TextView tvType;
        @Bind(R.id.adapter_activity_my_family_number__middle_age)
        TextView tvAge;
        @Bind(R.id.adapter_activity_my_family_number_middle_ren_zhen)
        TextView tvRenZheng;
        @Bind(R.id.adapter_activity_my_family_number_middle_she_qu)
        TextView tvSheQuName;
        @Bind(R.id.adapter_activity_my_family_number_middle_she_qu_layout)
        LinearLayout layoutSheQu;
        @Bind(R.id.adapter_activity_my_family_number_middle_idcard)
        TextView tvIdCard;
        @Bind(R.id.adapter_activity_my_family_number_middle_phone)
        TextView tvPhone;
        @Bind(R.id.adapter_activity_my_family_number_middle_bind)
        TextView tvBind;
        @Bind(R.id.adapter_activity_my_family_number_middle_edit)
        TextView tvEdit;
        @Bind(R.id.adapter_activity_my_family_number_middle_del)
        TextView tvDel;

        public SecondItemViewHolder(View view) {

            ButterKnife.bind(this, view);
        }

    }

    static class OthersViewHolder {

        @Bind(R.id.adapter_activity_my_family_number_head)
        ImageView tvHead;
        @Bind(R.id.adapter_activity_my_family_number_name)
        TextView tvName;
        @Bind(R.id.adapter_activity_my_family_number_type)
        TextView tvType;
        @Bind(R.id.adapter_activity_my_family_number_age)
        TextView tvAge;
        @Bind(R.id.adapter_activity_my_family_number_ren_zhen)
        TextView tvRenZheng;
        @Bind(R.id.adapter_activity_my_family_number_she_qu)
        TextView tvSheQuName;
        @Bind(R.id.adapter_activity_my_family_number_she_qu_layout)
        LinearLayout layoutSheQu;
        @Bind(R.id.adapter_activity_my_family_number_idcard)
        TextView tvIdCard;
        @Bind(R.id.adapter_activity_my_family_number_phone)
        TextView tvPhone;
        @Bind(R.id.adapter_activity_my_family_number_bind)
        TextView tvBind;
        @Bind(R.id.adapter_activity_my_family_number_edit)
        TextView tvEdit;
        @Bind(R.id.adapter_activity_my_family_number_del)
        TextView tvDel;


        public OthersViewHolder(View view) {

            ButterKnife.bind(this, view);
        }

    }

    /**
     * Null until setEditListener is called. The click handler reads this field at click time, so
     * setting it later still reaches rows already shown.
     */
    private OnEditListener editListener;

    public void setEditListener(OnEditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Delete counterpart of editListener, set through setDelistener.
     */
    private OnDelListener delListener;

    public void setDelistener(OnDelListener delListener) {
        this.delListener = delListener;
    }

    private OnBindListener bindListener;

    public void setBindListener(OnBindListener bindListener) {
        this.bindListener = bindListener;
    }

    /**
     * Shared by every row. user_logo is shown while loading, for an empty head URL and on failure.
     * Images are cached in memory and on disk and decoded as RGB_565, two bytes per pixel with no
     * alpha.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.user_logo)
            .showImageForEmptyUri(R.drawable.user_logo)
            .showImageOnFail(R.drawable.user_logo).cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // The view passed in, if any, came from the pool for this same type, so it was built by
        // this branch.
        if (getItemViewType(i) == 0) {
            final SecondItemViewHolder viewHolder;
            if (view == null) {
                // attachToRoot is false because the list adds the returned view itself; the parent
                // is still passed so the root's layout parameters apply.
                view = layoutInflater.inflate(R.layout.adapter_activity_my_family_number_second, viewGroup, false);
                viewHolder = new SecondItemViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (SecondItemViewHolder) view.getTag();
            }

            final FamilyMemberBean.ResultBeanX.ResultBean item = dataList.get(i);
            ImageLoader.getInstance().displayImage(item.getHead(), viewHolder.tvHead, imageOptions);
            viewHolder.tvName.setText(item.getUsername());
            // Each branch sets both tvType and tvBind, so a recycled row never keeps the previous
            // member's state. An empty or null relation sends tvType to hideView and tvBind to
            // showView. Otherwise the relation is shown in brackets, e.g. 本人 becomes (本人), and
            // tvBind goes to hideView.
            if (TextUtils.isEmpty(item.getUserelation())) {
                ViewUtil.hideView(viewHolder.tvType, true);
                ViewUtil.showView(viewHolder.tvBind);
            } else {
                ViewUtil.showView(viewHolder.tvType);
                ViewUtil.hideView(viewHolder.tvBind, true);
                viewHolder.tvType.setText("(" + item.getUserelation() + ")");
            }
            // Code 1 gives 男 and 2 gives 女; any other value, null included, leaves sex null for
            // the concatenation below.
            String sex = null;
            if ("1".equals(item.getUsersex()))
                sex = "男";
            else if ("2".equals(item.getUsersex())) sex = "女";
            // City and country are joined with no separator. For example, age 30, sex 男, city X
            // and country Y give 30岁, divider, 男, divider, XY.
            viewHolder.tvAge.setText(item.getAge() + "岁" + context.getString(R.string.common_vertical_divider_line) + sex + context.getString(R.string.common_vertical_divider_line) + item.getAddrcity() + item.getAddrcountry());
            // A non-empty hospital name counts as certified: the literal 已认证 is shown with the
            // community block holding that name. Otherwise 未认证 is shown and the block goes to
            // hideView.
            if (!TextUtils.isEmpty(item.getHospitalname())) {
                viewHolder.tvRenZheng.setText("已认证");
                ViewUtil.showView(viewHolder.layoutSheQu);
                viewHolder.tvSheQuName.setText(item.getHospitalname());
            } else {
                viewHolder.tvRenZheng.setText("未认证");
                ViewUtil.hideView(viewHolder.layoutSheQu, true);
            }
            viewHolder.tvIdCard.setText(item.getIdcard());
            viewHolder.tvPhone.setText(item.getPhone());

            // Only a relation of exactly 本人 removes the delete button; every other member keeps
            // it, including one with an empty relation.
            if ("本人".equals(item.getUserelation())) {
                ViewUtil.hideView(viewHolder.tvDel, true);
            } else {
                ViewUtil.showView(viewHolder.tvDel);
            }

            // New handlers are set on every call so they capture this call's i and item. Without
            // replacing them, a recycled row would report the position and member it showed
            // before.
            viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (editListener != null) {
                        editListener.onClick(i, item);
                    }
                }
            });
            viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (delListener != null) {
                        delListener.onClick(i, item);
                    }
                }
            });
            viewHolder.tvBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (bindListener != null) {
                        bindListener.onClick(i, item);
                    }
                }
            });
        } else {
            // Same filling steps as the position-1 branch, using the other layout and its holder.
            final OthersViewHolder viewHolder;
            if (view == null) {
                view = layoutInflater.inflate(R.layout.adapter_activity_my_family_number, viewGroup, false);
                viewHolder = new OthersViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (OthersViewHolder) view.getTag();
            }

            final FamilyMemberBean.ResultBeanX.ResultBean item = dataList.get(i);
            ImageLoader.getInstance().displayImage(item.getHead(), viewHolder.tvHead, imageOptions);
            viewHolder.tvName.setText(item.getUsername());
            if (TextUtils.isEmpty(item.getUserelation())) {
                ViewUtil.hideView(viewHolder.tvType, true);
                ViewUtil.showView(viewHolder.tvBind);
            } else {
                ViewUtil.showView(viewHolder.tvType);
                ViewUtil.hideView(viewHolder.tvBind, true);
                viewHolder.tvType.setText("(" + item.getUserelation() + ")");
            }
            // Unlike the position-1 row, any code other than 1 gives 女 here, null included.
            String sex = "1".equals(item.getUsersex()) ? "男" : "女";

            viewHolder.tvAge.setText(item.getAge() + "岁" + context.getString(R.string.common_vertical_divider_line) + sex + context.getString(R.string.common_vertical_divider_line) + item.getAddrcity() + item.getAddrcountry());
            if (!TextUtils.isEmpty(item.getHospitalname())) {
                // Here the certification text comes from string resources state_1 and state_0
                // rather than literals.
                viewHolder.tvRenZheng.setText(context.getString(R.string.activity_health_file_main_state_1));
                ViewUtil.showView(viewHolder.layoutSheQu);
                viewHolder.tvSheQuName.setText(item.getHospitalname());
            } else {
                viewHolder.tvRenZheng.setText(context.getString(R.string.activity_health_file_main_state_0));
                ViewUtil.hideView(viewHolder.layoutSheQu, true);
            }
            viewHolder.tvIdCard.setText(item.getIdcard());
            viewHolder.tvPhone.setText(item.getPhone());

            if ("本人".equals(item.getUserelation())) {
                ViewUtil.hideView(viewHolder.tvDel, true);
            } else {
                ViewUtil.showView(viewHolder.tvDel);
            }

            viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (editListener != null) {
                        editListener.onClick(i, item);
                    }
                }
            });
            viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (delListener != null) {
                        delListener.onClick(i, item);
                    }
                }
            });
            viewHolder.tvBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (bindListener != null) {
                        bindListener.onClick(i, item);
                    }
                }
            });
        }
        // Returns the reused or newly inflated row, whose tag still holds its holder for the next
        // reuse.
        return view;
    }

    /**
     * All three listener interfaces share this signature: position is the adapter position when
     * the row was last drawn, and item is the member shown there.
     */
    public interface OnBindListener {
        void onClick(int position, FamilyMemberBean.ResultBeanX.ResultBean item);
    }

    public interface OnDelListener {
        void onClick(int position, FamilyMemberBean.ResultBeanX.ResultBean item);
    }

    public interface OnEditListener {
        void onClick(int position, FamilyMemberBean.ResultBeanX.ResultBean item);
    }
}
