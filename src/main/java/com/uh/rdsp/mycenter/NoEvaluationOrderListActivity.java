/*
 * Shows the orders waiting for an evaluation by putting a FragmentNoShare into the fl_container
 * view, under the title set in init; the list itself lives entirely in that fragment.
 */
package com.uh.rdsp.mycenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.ui.bookingorder.FragmentNoShare;

public class NoEvaluationOrderListActivity extends BaseActivity{

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, NoEvaluationOrderListActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.act_no_eva_order);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("待评价");

        // Using replace rather than add means a repeated init still leaves only one fragment in
        // the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, FragmentNoShare.newInstance()).commit();
    }
}
