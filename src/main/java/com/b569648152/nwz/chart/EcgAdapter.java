/*
 * Lists ECG records as single-text rows built from HTML: the date part of the end time in bold,
 * the hour and minute on the next line, then the result description, shown in red when the result
 * code is above zero. Rows reuse recycled views through a tag holder, and failures are logged and
 * swallowed.
 */
package com.b569648152.nwz.chart;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Ecg;

public class EcgAdapter extends ArrayAdapter<Ecg> {
	private int layoutId;
	class EcgItemHolder {
		TextView infoText;
	}
	public EcgAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		try{
			layoutId = textViewResourceId;
		}catch(Exception ex){
			Log.e("EcgAdapter", ex.getMessage(), ex);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		try {
			Ecg ecg = getItem(position);
			EcgItemHolder itemHolder = null;
			if (convertView == null) {
				view = LayoutInflater.from(getContext()).inflate(layoutId, null);
				itemHolder = new EcgItemHolder();
				itemHolder.infoText = (TextView)view.findViewById(R.id.tvEcgInfo);
				view.setTag(itemHolder);
			} else {
				view = convertView;
				itemHolder = (EcgItemHolder)view.getTag();
			}
			String time = ecg.getEndTime();
			// Expects an end time like yyyy-MM-dd HH:mm:ss, taking the first ten characters as the
			// date and characters 11 to 15 as HH:mm; a shorter string throws and the row is left
			// unfilled.
			String date = time.substring(0, 10);
			String hms = time.substring(11,16);
			String resultDesc = ecg.getResultDesc();
			String html = "<b>"+date+"</b><br>" + hms + "<br>";
			if(ecg.getResult() > 0){
				html += "<font color='#ff0000'>" + resultDesc + "</font>";
			}else{
				html += resultDesc;
			}
			itemHolder.infoText.setText(Html.fromHtml(html));
		} catch(Exception ex){
			Log.e("EcgAdapter", ex.getMessage(), ex);
		}
		return view;
	}
}
