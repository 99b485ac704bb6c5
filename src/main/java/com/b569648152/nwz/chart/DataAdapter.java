/*
 * Renders health measurement records as rows of a table-style list, where position 0 is a header
 * row and each later position shows one record. The recordType given to the constructor picks
 * which entity branch fills the columns and which optional views (a second value column, a drug
 * column) are looked up and written. getView inflates the row layout when no recycled view is
 * passed, caches its TextViews in a DataItemHolder stored as the view tag, then chooses the
 * strings for number, value, second value, time and description before setting them. Any exception
 * is logged and whatever view was built so far is returned.
 */
package com.b569648152.nwz.chart;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.BandActivity;
import com.b569648152.nwz.entity.Ecg;
import com.b569648152.nwz.entity.Glu;
import com.b569648152.nwz.entity.Nib;
import com.b569648152.nwz.entity.Scale;
import com.b569648152.nwz.entity.SpO2;
import com.b569648152.nwz.entity.Temp;
import com.b569648152.nwz.entity.Urine;
import com.b569648152.nwz.util.Utils;

import java.text.DecimalFormat;

/**
 * T is unchecked: getView tests each item with instanceof and fills cells only when the item's
 * class matches the branch for recordType, otherwise the row shows just its number with blank
 * cells.
 */
public class DataAdapter<T> extends ArrayAdapter<T> {
	private int layoutId;
	/**
	 * Holds the id of a record button such as R.id.btnRecordNib, compared in getView to decide
	 * both which fields are filled and which optional TextViews are looked up.
	 */
	private int recordType;
	/**
	 * Caches a row's TextViews so recycled rows skip findViewById; value2Text and drugDescText
	 * stay null unless recordType needs them.
	 */
	class DataItemHolder {
		TextView noText;
		TextView valueText;
		TextView timeText;
		TextView descText;
		TextView value2Text;
		TextView drugDescText;
	}
	public DataAdapter(Context context, int textViewResourceId, int pRecordType) {
		super(context, textViewResourceId);
		try{
			this.layoutId = textViewResourceId;
			this.recordType = pRecordType;
		}catch(Exception ex){
			Log.e("DataAdapter", ex.getMessage(), ex);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;
		try {
			Object data = getItem(position);
			DataItemHolder itemHolder=null;
				if (convertView == null) {
					view=LayoutInflater.from(getContext()).inflate(layoutId,null);
					itemHolder=new DataItemHolder();
					itemHolder.noText=(TextView)view.findViewById(R.id.tvItemNo);
					itemHolder.timeText=(TextView)view.findViewById(R.id.tvItemTime);
					itemHolder.valueText=(TextView)view.findViewById(R.id.tvItemVal);
					itemHolder.descText=(TextView)view.findViewById(R.id.tvItemDesc);
					// This list must match the one before value2Text.setText below; a type written
					// there but not looked up here would hit a null holder field, and that
					// exception would be logged and swallowed.
					if (recordType == R.id.btnRecordSpo2|| recordType == R.id.btnRecordNib || recordType == R.id.btnRecordGlu|| recordType == R.id.btnRecordSleep||recordType == R.id.btnRecordWake||recordType == R.id.btnRecordWeight) {
						itemHolder.value2Text=(TextView)view.findViewById(R.id.tvItemVal2);
					}
					if (recordType == R.id.btnRecordNib) {
						itemHolder.drugDescText=(TextView)view.findViewById(R.id.tvItemdrugDesc);
					}
					view.setTag(itemHolder);
				} else {
					view=convertView;
					itemHolder=(DataItemHolder)view.getTag();
				}
				String no = "0";
				String value = "";
				String value2 = "";
				String desc = "";
				String drugDesc = "";
				String time = "";
				// Position 0 is the header, so data rows are numbered by their own position
				// starting at 1; the item at position 0 is still read and only its type decides
				// the branch.
				no = position==0? "序号" : String.valueOf(position);
				if (data instanceof com.b569648152.nwz.entity.Temp && recordType == R.id.btnRecordTemp) {
					Temp temp = (Temp)data;
					if(position == 0){
						value = "体温℃";
						time = "测量时间";
						desc = "描述";
					}else{
						// The stored value is divided by ten, e.g. 365 shows as 36.5.
						value = String.valueOf(temp.getTemp()/10.0f);
						time = temp.getTime();
						desc = temp.getResultDesc();
					}
				}else if (data instanceof com.b569648152.nwz.entity.Glu && recordType == R.id.btnRecordGlu) {
					Glu glu = (Glu)data;
					if(position==0){
						value = "血糖mmol/L";
						value2 = "状态";
						time = "测量时间";
						desc = "描述";
					}else{
						// Also stored in tenths: a stored 56 shows as 5.6.
						value = String.valueOf(glu.getGlu()/10.0f);
						value2 = glu.getTypeDesc();
						time = glu.getTime();
						desc = glu.getResultDesc();
					}
				}else if (data instanceof com.b569648152.nwz.entity.SpO2 && recordType == R.id.btnRecordSpo2) {
					SpO2 spo2 = (SpO2)data;
					if(position==0){
						value = "血氧饱和度%";
						value2 = "血流灌注指数%";
						time = "测量时间";
						desc = "描述";
					}else{
						value = String.valueOf(spo2.getSpo2());
						value2 = String.valueOf(spo2.getPi());
						time = spo2.getTime();
						desc = spo2.getSpo2Desc();
					}
				}else if (data instanceof com.b569648152.nwz.entity.Ecg && recordType == R.id.btnRecordEcg) {
					Ecg ecg = (Ecg)data;
					if(position==0){
						value = "心率 次/分";
						time = "测量时间";
						desc = "描述";
					}else{
						value = String.valueOf(ecg.getHr());
						time = ecg.getEndTime();
						desc = ecg.getResultDesc();
					}
				}else if (data instanceof com.b569648152.nwz.entity.Nib && recordType == R.id.btnRecordHr) {
					Nib nib = (Nib)data;
					if(position==0){
						value = "心率 次/分";
						time = "测量时间";
						desc = "描述";
					}else{
						value = String.valueOf(nib.getPulse());
						time = nib.getEndTime();
						desc = nib.getHrDesc();
					}
				}else if (data instanceof com.b569648152.nwz.entity.BandActivity && recordType == R.id.btnRecordSleep) {
					BandActivity sleep = (BandActivity)data;
					if(position==0){
						value = "睡觉（小时）";
						value2= "深睡（小时）";
						time = "测量时间";
						desc = "浅睡（小时）";
					}else{
						// Sleep rows reuse BandActivity: duration fills the value column, steps
						// fills value2, and their difference fills desc, e.g. 480 and 180 pass 300
						// to Utils.toHourAndMinute.
						int totle = sleep.getDuration();
						int deepSleep = sleep.getSteps();
						value = Utils.toHourAndMinute(totle);
						value2 = Utils.toHourAndMinute(deepSleep);
						time = sleep.getEndTime();
						desc = Utils.toHourAndMinute(totle-deepSleep);
					}
				}else if (data instanceof com.b569648152.nwz.entity.BandActivity && recordType == R.id.btnRecordWake) {
					BandActivity wake= (BandActivity)data;
					if(position==0){
						value = "运动（步）";
						value2= "里程（公里）";
						time = "测量时间";
						desc = "消耗（千卡）";
					}else{
						// Steps are shown raw, while distance and calories go through Utils
						// conversions before display.
						int totle = wake.getSteps();
						int deepSleep = wake.getDistance();
						int wakeNum = wake.getCalories();
						value = String.valueOf(totle);
						value2 = Utils.convertDistances(deepSleep);
						time = wake.getEndTime();
						desc = Utils.convertCalories(wakeNum);
					}
				}else if (data instanceof com.b569648152.nwz.entity.Scale && recordType == R.id.btnRecordWeight) {
					Scale scale = (Scale)data;
					if(position==0){
						value = "体重（公斤）";
						value2 = "BMI";
						time = "测量时间";
						desc = "描述";
					}else{
						// Weight and BMI are stored in tenths and formatted with at least one
						// integer digit and one decimal, e.g. 655 becomes 65.5 and 5 becomes 0.5.
						DecimalFormat df = new DecimalFormat("###0.0");
						value = df.format((scale.getWeight()/10.0));
						value2 = df.format(scale.getBmi()/10.0);
						time = scale.getTime();
						desc = scale.getResultDesc();
					}
				}else if (data instanceof com.b569648152.nwz.entity.Nib && recordType == R.id.btnRecordNib) {
					Nib nib = (Nib)data;
					if(position==0){
						value = "收缩压 mmHg";
						value2 = "舒张压 mmHg";
						time = "测量时间";
						desc = "描述";
						drugDesc = "用药情况";
					}else{
						value = String.valueOf(nib.getSys());
						value2 = String.valueOf(nib.getDia());
						time = nib.getEndTime();
						desc = nib.getGradeDesc();
						drugDesc = nib.getDrugDesc();
						System.out.println("tester---drugDesc:"+drugDesc);
					}
				}else if (data instanceof com.b569648152.nwz.entity.Urine && recordType == R.id.btnRecordUrine) {
					Urine urine = (Urine)data;
					if(position==0){
						value = "结果";
						value2 = "";
						time = "测量时间";
						desc = "描述";
					}else{
						// Urine rows show only a two-way outcome from Utils.isUrineOk; value2
						// stays empty and is never written, since urine is not in the value2 type
						// list.
						boolean ok = Utils.isUrineOk(urine);
						if(ok){
							value = "阴性";
							desc = "正常";
						}else{
							value = "阳性";
							desc = "有异常";
						}
						time = urine.getTime();
					}
				}
				itemHolder.noText.setText(no);
				itemHolder.valueText.setText(value);
				itemHolder.timeText.setText(time);
				itemHolder.descText.setText(desc);
				// Same type list as when the holder was built, so value2Text is only touched when
				// it was looked up.
				if (recordType == R.id.btnRecordSpo2 || recordType == R.id.btnRecordNib || recordType == R.id.btnRecordGlu|| recordType == R.id.btnRecordSleep||recordType == R.id.btnRecordWake||recordType == R.id.btnRecordWeight) {
					itemHolder.value2Text.setText(value2);
				}
				if (recordType == R.id.btnRecordNib) {
					itemHolder.drugDescText.setText(drugDesc);
				}
		} catch(Exception ex){
			// On failure the method still returns view, which is null if the error came before
			// inflation or recycling.
			Log.e("DataAdapter", ex.getMessage(), ex);
		}
		return view;
	}
}
