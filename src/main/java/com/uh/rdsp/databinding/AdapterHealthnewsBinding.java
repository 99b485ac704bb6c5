/*
 * Binds one health-news row: the bean's creator name, creation time, title and image URL fill
 * three TextViews and an ImageView. setItem stores the bean, sets bit 0x1 of mDirtyFlags and
 * requests a rebind, and invalidateAll sets 0x2. executeBindings snapshots and clears the bits and
 * rewrites all four views when either bit is set. The creation time is cut to its first 10
 * characters before it is shown. The static inflate and bind methods create instances, and bind
 * rejects any view whose tag is not this layout's.
 */
package com.uh.rdsp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.HealNewsBean;
import com.uh.rdsp.binding.CustomBindingSetter;

public class AdapterHealthnewsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final TextView createsources;
    @NonNull
    public final TextView createtime;
    @NonNull
    public final ImageView iv;
    @Nullable
    private HealNewsBean mItem;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout reSource;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout viewhead;


    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // viewhead and re_source have no binding expression and are found by id at indices 5 and
        // 6; indices 0 to 4 come from binding tags.
        viewsWithIds.put(R.id.viewhead, 5);
        viewsWithIds.put(R.id.re_source, 6);
    }

    public AdapterHealthnewsBinding(@NonNull DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Seven slots: the root, four bound views and the two id-only views.
        final Object[] bindings =
                mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds);
        this.createsources = (TextView) bindings[3];
        this.createsources.setTag(null);
        this.createtime = (TextView) bindings[4];
        this.createtime.setTag(null);
        this.iv = (ImageView) bindings[1];
        this.iv.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // reSource and viewhead were found by id, so their tags are not cleared like those of the
        // bound views.
        this.reSource = (RelativeLayout) bindings[6];
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.viewhead = (LinearLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites all pending bits with 0x2, which the 0x3 mask in executeBindings treats
            // the same way as a new item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is recognised; any other id returns false.
        if (3 == variableId) {
            setItem((HealNewsBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable HealNewsBean Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public HealNewsBean getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setItem call made during binding sets a
            // fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemCreatorname = null;
        String itemCreatetime = null;
        String itemCreatetimeJavaLangStringSubstring0101 = null;
        String itemTitle = null;
        String itemImagesurl = null;
        HealNewsBean item = mItem;

        // Mask 0x3 covers a new item (0x1) and a full refresh (0x2); either one rewrites all four
        // views.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item all four strings stay null, so the texts are cleared and imageLoad
            // receives a null URL.
            if (item != null) {
                // read item.creatorname
                itemCreatorname = item.getCreatorname();
                // read item.createtime
                itemCreatetime = item.getCreatetime();
                // read item.title
                itemTitle = item.getTitle();
                // read item.imagesurl
                itemImagesurl = item.getImagesurl();
            }


            // A null createtime leaves the shown time null. A non-null value must have at least 10
            // characters, or substring throws StringIndexOutOfBoundsException out of
            // executeBindings; a 19-character value keeps characters 0 to 9.
            if (itemCreatetime != null) {
                // read item.createtime.substring(0, 10)
                itemCreatetimeJavaLangStringSubstring0101 = itemCreatetime.substring(0, 10);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText returns early when the content is unchanged, so
            // rebinding the same item does not reset these texts.
            TextViewBindingAdapter.setText(this.createsources, itemCreatorname);
            TextViewBindingAdapter.setText(this.createtime, itemCreatetimeJavaLangStringSubstring0101);
            // The image URL goes through the project's imageLoad setter instead of a plain
            // ImageView call.
            CustomBindingSetter.imageLoad(this.iv, itemImagesurl);
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }

    @NonNull
    public static AdapterHealthnewsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterHealthnewsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterHealthnewsBinding)
                DataBindingUtil.<ViewDataBinding>inflate(inflater,
                        R.layout.adapter_healthnews, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterHealthnewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterHealthnewsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the resulting view.
        return bind(inflater.inflate(R.layout.adapter_healthnews, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterHealthnewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterHealthnewsBinding bind(@NonNull View view,
                                                @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view fails here with a
        // RuntimeException.
        if (!"layout/adapter_healthnews_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterHealthnewsBinding(bindingComponent, view);
    }
}
