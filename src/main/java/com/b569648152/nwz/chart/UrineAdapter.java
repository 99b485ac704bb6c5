/*
 * Renders each Urine record in a grid cell as HTML text: a bold date, the time, and a status word
 * that is red when Utils.isUrineOk reports the record as not normal. Cells are recycled through a
 * ViewHolder stored as the view's tag.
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
import com.b569648152.nwz.entity.Urine;
import com.b569648152.nwz.util.Utils;

public class UrineAdapter extends ArrayAdapter<Urine> {
	private int layoutResId;
	
	class ViewHolder{
        TextView infoText;		 
    }

    public UrineAdapter(Context context, int resourceId) {
        super(context, resourceId);
        
        try{
        	layoutResId = resourceId;
        	
        } catch(Exception ex){
    		Log.e("UrineAdapter", ex.getMessage(), ex);
    	}
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        
        try{
            
	        Urine urine = getItem(position); 
	        ViewHolder viewHolder;
	        // Only a fresh view is inflated and given a holder; a recycled convertView already
	        // carries its holder in the tag.
	        if(convertView == null){
	            view = LayoutInflater.from(getContext()).inflate(layoutResId, null);
	            viewHolder = new ViewHolder();
	            viewHolder.infoText = (TextView)view.findViewById(R.id.tvUrineInfo);
	            view.setTag(viewHolder);
	        } else {
	            view = convertView;
	            viewHolder = (ViewHolder)view.getTag();
	        }
	                
	        String dtmF=urine.getTime();
	        // Characters 0–9 become the date and 11–15 the time, skipping index 10. A time string
	        // under 16 characters throws, the catch logs it, and the view is returned without new
	        // text.
	        String dt=dtmF.substring(0,10);
	        String tt = dtmF.substring(11,16);
	        
	        boolean beok = Utils.isUrineOk(urine);
	        String strOk = beok ? "正常":"有异常";
	        String strAll="<b>"+dt+"</b><br>"+tt+"<br>";
	        if(!beok)
	        	strAll=strAll+"<font color='#ff0000'>"+strOk+"</font>";
	        else
	        	strAll=strAll+strOk;
	        	
	        viewHolder.infoText.setText(Html.fromHtml(strAll));
	        
        } catch(Exception ex){
    		Log.e("UrineAdapter", ex.getMessage(), ex);
    	}
        
        return view;
    }
}
