/*
 * Lets the user pick a body part on one of four body views: male or female, each with a front and
 * a back. Exactly one view is meant to be visible. The face button swaps front and back within the
 * same sex, and the gender button swaps sex on the same side. Each swap clears the selection on
 * the view being hidden. Tapping a part records sex from the tapped view's class and opens
 * ZjActivity with the part id and sex, or shows an AlertToubuDialog when the part is a list. The
 * all-parts button opens ZjActivity with a fixed BWID and no SEX extra.
 */
package com.uh.rdsp.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.view.AlertToubuDialog;
import com.uh.rdsp.view.Body;
import com.uh.rdsp.view.body.MyFemaleBack;
import com.uh.rdsp.view.body.MyFemaleFront;
import com.uh.rdsp.view.body.MyMaleBack;
import com.uh.rdsp.view.body.MyMaleFront;

public class DiseaseSelfTestActivity extends BaseActivity {
    private static final String TAG = DiseaseSelfTestActivity.class.getSimpleName();

    private MyMaleFront maleFront;
    private MyMaleBack maleBack;
    private MyFemaleFront femaleFront;
    private MyFemaleBack femaleBack;

    private TextView switchFaceView, switchGenderView, allPartsView;
    /**
     * Stays 0 until a part is tapped. After that it keeps the last value, 1 for male views or 2
     * for female views.
     */
    private int sex = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.disease_self_test);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("选择部位");

        maleFront = (MyMaleFront) findViewById(R.id.male_front);
        maleBack = (MyMaleBack) findViewById(R.id.male_back);
        femaleFront = (MyFemaleFront) findViewById(R.id.female_front);
        femaleBack = (MyFemaleBack) findViewById(R.id.female_back);

        switchFaceView = (TextView) findViewById(R.id.switch_face);
        switchGenderView = (TextView) findViewById(R.id.switch_gender);
        allPartsView = (TextView) findViewById(R.id.tv_all);

        // All four views share one listener, which tells them apart by class rather than by view
        // id.
        maleFront.setOnBodyPartClickListener(bodyPartClickListener);
        maleBack.setOnBodyPartClickListener(bodyPartClickListener);
        femaleFront.setOnBodyPartClickListener(bodyPartClickListener);
        femaleBack.setOnBodyPartClickListener(bodyPartClickListener);
        switchFaceView.setOnClickListener(clickListener);
        switchGenderView.setOnClickListener(clickListener);
        allPartsView.setOnClickListener(clickListener);

    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, DiseaseSelfTestActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dispatches on the clicked view's id, comparing it with the three button views found in init.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //改变正反面
            if(v.getId() == switchFaceView.getId()) {
                // Checks the views in the order male front, male back, female front, female back
                // and swaps only the first visible one. When none is visible, nothing changes. For
                // example, with the male front showing, a tap hides and clears it and shows the
                // male back.
                if(maleFront.getVisibility() == View.VISIBLE) {
                    // INVISIBLE keeps the hidden view's layout space, so the view that replaces it
                    // appears in the same area.
                    maleFront.setVisibility(View.INVISIBLE);
                    maleFront.resetSelected();
                    maleBack.setVisibility(View.VISIBLE);
                }else if(maleBack.getVisibility() == View.VISIBLE) {
                    maleBack.setVisibility(View.INVISIBLE);
                    maleBack.resetSelected();
                    maleFront.setVisibility(View.VISIBLE);
                } else if(femaleFront.getVisibility() == View.VISIBLE) {
                    femaleFront.setVisibility(View.INVISIBLE);
                    femaleFront.resetSelected();
                    femaleBack.setVisibility(View.VISIBLE);
                }else if(femaleBack.getVisibility() == View.VISIBLE) {
                    femaleBack.setVisibility(View.INVISIBLE);
                    femaleBack.resetSelected();
                    femaleFront.setVisibility(View.VISIBLE);
                }
                //改变男女
            } else if(v.getId() == switchGenderView.getId()) {
                // Keeps the side and flips the sex, so a visible female back becomes the male
                // back.
                if(maleFront.getVisibility() == View.VISIBLE) {
                    maleFront.setVisibility(View.INVISIBLE);
                    maleFront.resetSelected();
                    femaleFront.setVisibility(View.VISIBLE);
                }else if(maleBack.getVisibility() == View.VISIBLE) {
                    maleBack.setVisibility(View.INVISIBLE);
                    maleBack.resetSelected();
                    femaleBack.setVisibility(View.VISIBLE);
                }else if(femaleFront.getVisibility() == View.VISIBLE) {
                    femaleFront.setVisibility(View.INVISIBLE);
                    femaleFront.resetSelected();
                    maleFront.setVisibility(View.VISIBLE);
                }else if(femaleBack.getVisibility() == View.VISIBLE) {
                    femaleBack.setVisibility(View.INVISIBLE);
                    femaleBack.resetSelected();
                    maleBack.setVisibility(View.VISIBLE);
                }
                //列表式
            }else if(v.getId() == allPartsView.getId()) {
                // This path sends no SEX extra, so ZjActivity receives only the BWID value.
                Intent intent = new Intent(DiseaseSelfTestActivity.this, ZjActivity.class);
                intent.putExtra("BWID", 103);
                startActivity(intent);
            }
        }
    };

    public void executeNew(int id, int sex){

    }

    /**
     * 点击了人体的某一部分
     */
    private Body.OnBodyPartClickListener bodyPartClickListener =new Body.OnBodyPartClickListener() {
        @Override
        public void onBodyPartClick(Body body, Body.Part part) {
            // If the tapped view is another Body subclass, sex keeps its previous value.
            if(body instanceof MyFemaleFront || body instanceof MyFemaleBack) {
                sex = 2;
            }else if(body instanceof MyMaleFront || body instanceof MyMaleBack) {
                sex = 1;
            }

            DebugLog.debug(TAG, "BWID:" + part.getId());
            // A part of size 1 is a single part. Any other size is cast to Body.PartList, so such
            // parts must be PartList instances or the cast throws ClassCastException.
            if(part.size() == 1) {
                executeNew(part.getId(), sex);

                Intent intent = new Intent(DiseaseSelfTestActivity.this, ZjActivity.class);
                // The tapped part's own id becomes BWID, with the sex just derived from the view's
                // class.
                intent.putExtra("BWID", part.getId());
                intent.putExtra("SEX", sex);
                startActivity(intent);
            }else {
                Body.PartList partList = (Body.PartList) part;
                partList.getParts();
                // builder() is called before setting the button, then the dialog is shown.
                AlertToubuDialog alertToubuDialog = new AlertToubuDialog(DiseaseSelfTestActivity.this).builder()
                        .setPositiveButton(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                            }
                        });
                alertToubuDialog.show();
            }
        }

    };

}
