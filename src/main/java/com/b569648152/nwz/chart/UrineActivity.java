/*
 * Shows one stored urine record. init reads an integer "urineId" extra from the launching intent,
 * loads that record through JkzmDBHelper, and writes each of eleven readings into its own TextView
 * through Utils.setUrineDesc, which is keyed by a short lowercase code. It also fills in a line
 * with the test time. The home/up menu item closes the screen, and any exception during setup is
 * logged so the screen keeps what its layout already shows.
 */
package com.b569648152.nwz.chart;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Urine;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.Utils;

public class UrineActivity extends BaseActivity {
	/**
	 * Key of the record to show, taken from the "urineId" extra that
	 * UrineListActivity.showUrineDetail puts in the intent.
	 */
	private int urineId;
	private TextView leuText;
    private TextView nitText;
    private TextView ubgText;
    private TextView proText;
    private TextView phText;
    private TextView bldText;
    private TextView sgText;
    private TextView ketText;
    private TextView bilText;
    private TextView gluText;
    private TextView vcText;
    private TextView timeText;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_urine);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        try {
            setMyActTitle("尿酸分析");
            
            // If the intent carries no extras this throws, the catch below logs it, and no view is
            // filled in.
            urineId = getIntent().getExtras().getInt("urineId");
            
            leuText = (TextView)findViewById(R.id.tvEmpLeuVal);
            nitText = (TextView)findViewById(R.id.tvEmpNitVal);
            ubgText = (TextView)findViewById(R.id.tvEmpUbgVal);
            proText = (TextView)findViewById(R.id.tvEmpProVal);
            phText = (TextView)findViewById(R.id.tvEmpPhVal);
            bldText = (TextView)findViewById(R.id.tvEmpBldVal);
            sgText = (TextView)findViewById(R.id.tvEmpSgVal);
            ketText = (TextView)findViewById(R.id.tvEmpKetVal);
            bilText = (TextView)findViewById(R.id.tvEmpBilVal);
            gluText = (TextView)findViewById(R.id.tvEmpGluVal);
            vcText = (TextView)findViewById(R.id.tvEmpVcVal);
            timeText = (TextView)findViewById(R.id.tvTime);
            
            Urine urine = JkzmDBHelper.getUrineById(UrineActivity.this, urineId);
            // When no record matches the id, every value view and the time view keep the text the
            // layout gives them.
            if(urine != null){
                // Each call passes the target view, a short key naming the reading and the raw
                // value; Utils turns the key and value into display text.
                Utils.setUrineDesc(leuText, "leu", urine.getLeu());
                Utils.setUrineDesc(nitText, "nit", urine.getNit());
                Utils.setUrineDesc(ubgText, "ubg", urine.getUbg());
                Utils.setUrineDesc(proText, "pro", urine.getPro());
                Utils.setUrineDesc(phText, "ph", urine.getPh());
                Utils.setUrineDesc(bldText, "bld", urine.getBld());
                Utils.setUrineDesc(sgText, "sg", urine.getSg());
                Utils.setUrineDesc(ketText, "ket", urine.getKet());
                Utils.setUrineDesc(bilText, "bil", urine.getBil());
                Utils.setUrineDesc(gluText, "glu", urine.getGlu());
                Utils.setUrineDesc(vcText, "vc", urine.getVc());
     
                // Keeps only the first 16 characters of the stored time string. A shorter string
                // throws after the readings are already shown, and the catch logs it.
                timeText.setText("检测时间："+urine.getTime().substring(0, 16));
            }
            
        } catch(Exception ex){
            Log.e("UrineActivity", ex.getMessage(), ex);
        }
    }

    @Override  
    public boolean onOptionsItemSelected(MenuItem item) {  
        try {  
            //respond to menu item selection  

            switch (item.getItemId())  
            {  
                case android.R.id.home:  
                    //返回  
                    finish();
                    return true;
                   
                  
                default:  
                    break;  
            }  

        }   
        catch(Exception ex){  
            Log.e("UrineActivity", ex.getMessage(), ex);  
        }  
        return super.onOptionsItemSelected(item);  
    }  
}
