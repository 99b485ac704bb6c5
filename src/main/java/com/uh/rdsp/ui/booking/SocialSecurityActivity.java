/*
 * Shows a list of medical insurance options handed in by the caller and returns the one the user
 * taps. init reads the list from the "socialsecuritys" intent extra and binds it to a
 * SocialsecurityAdapter. A tap puts that bean under "SocialSecurityBean", sets RESULT_OK and
 * finishes, so the caller receives it as its activity result.
 */
package com.uh.rdsp.ui.booking;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.uh.rdsp.R;
import com.uh.rdsp.adapter.SocialsecurityAdapter;
import com.uh.rdsp.base.BaseTitleWithActivityListActivity;
import com.uh.rdsp.bean.SocialSecurityResult;
import com.uh.rdsp.util.DebugLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SocialSecurityActivity extends BaseTitleWithActivityListActivity {
    private static final String TAG = SocialSecurityActivity.class.getSimpleName();
    private ListView listView;
    private List<SocialSecurityResult.SocialSecurityBean> socialSecurityList = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_socialsecurity);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle saved) {
        listView = (ListView) findViewById(R.id.listview);

        // The extra replaces the empty list created at the field, so the click handler indexes the
        // same list the adapter shows.
        socialSecurityList = (List<SocialSecurityResult.SocialSecurityBean>) getIntent().getSerializableExtra("socialsecuritys");
        SocialsecurityAdapter mSocialsecurityAdapter = new SocialsecurityAdapter(activity, socialSecurityList);
        listView.setAdapter(mSocialsecurityAdapter);

        DebugLog.debug(TAG, socialSecurityList.size() + "");
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The bean must be Serializable at runtime, or this cast throws.
                intent.putExtra("SocialSecurityBean", (Serializable) socialSecurityList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return "医保类型";
    }
}
