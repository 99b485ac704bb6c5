/*
 * Shows a list of social security entries, one text row per bean, with the row text taken from the
 * bean's value. A null list is treated as empty. The list reference is final, so the adapter keeps
 * the list it was built with for its whole life.
 */
package com.uh.rdsp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.SocialSecurityResult;

import java.util.List;

public class SocialsecurityAdapter extends BaseAdapter {

    private final Context context;
    private final List<SocialSecurityResult.SocialSecurityBean> items;

    public SocialsecurityAdapter(Context context, List<SocialSecurityResult.SocialSecurityBean> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getCount() {
        // A null list gives a count of zero instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Guards against a null list and against positions at or past the end; a negative position
        // still throws.
        return (items != null && position < items.size()) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell entries apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SocialHolder socialHolder;
        if (convertView == null) {
            socialHolder = new SocialHolder();
            // Inflating with the parent and false applies the parent's layout params without
            // adding the view to it, which the adapter view does itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_socialsecurity, parent, false);
            socialHolder.textView = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(socialHolder);
        } else {
            socialHolder = (SocialHolder) convertView.getTag();
        }
        // Reads the list directly, so getView is only valid for positions below getCount.
        SocialSecurityResult.SocialSecurityBean socialSecurityBean = items.get(position);
        socialHolder.textView.setText(socialSecurityBean.getValue());
        return convertView;
    }


    class SocialHolder {
        TextView textView;
    }
}
