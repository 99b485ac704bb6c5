/*
 * Shows a grid of family relationships loaded from the server and hands the one the user taps back
 * to the caller as an activity result. A caller gets the intent from callIntent; init sets the
 * title, attaches the adapter, starts the request and installs the click handler. The request runs
 * on the IO scheduler, and the list is delivered on the main thread. There, entries whose keyname
 * is 本人 are removed before the rest go into the adapter. Each cell shows the keyname, and for the
 * nine keynames that have a case in bindRelationship it also shows an icon taken from
 * relationIconIds.
 */
package com.uh.rdsp.ui.jkty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.jkty.FamilyRelationShip;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FamilyRelationshipActivity extends BaseActivity {

    @BindView(R.id.activity_family_relationship_listview)
    GridView mListView;
    private MyQuickAdapter<FamilyRelationShip> relationAdapter;

    /**
     * Indices 0 to 8 line up with the nine cases in bindRelationship, in the same order, so
     * reordering either side would put the wrong icon beside a name.
     */
    private int[] relationIconIds = {
            R.drawable.icon_family_relation_father,
            R.drawable.icon_family_relation_monther,
            R.drawable.icon_family_relation_zhangfu,
            R.drawable.icon_family_relation_qizi,
            R.drawable.icon_family_relation_erzi,
            R.drawable.icon_family_relation_nver,
            R.drawable.icon_family_relation_xiongdi,
            R.drawable.icon_family_relation_jiemei,
            R.drawable.icon_family_relation_qita
    };

    /**
     * The screen takes no input, so the intent needs no extras.
     */
    public static Intent callIntent(Context packageContext) {
        return new Intent(packageContext, FamilyRelationshipActivity.class);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_family_relationship);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.activity_family_relationship_title));
        // The adapter must exist before loadRelationships runs, because the success callback adds
        // items straight into relationAdapter.
        relationAdapter = createAdapter(activity);
        mListView.setAdapter(relationAdapter);
        loadRelationships();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The grid's adapter is relationAdapter, so every item it returns is a
                // FamilyRelationShip.
                FamilyRelationShip relation = (FamilyRelationShip) adapterView.getAdapter().getItem(position);
                Intent data = new Intent();
                // The caller reads the chosen relation under the key "relationship". This call
                // compiles only because FamilyRelationShip is Serializable or Parcelable.
                data.putExtra("relationship", relation);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    private void loadRelationships() {
        // No filter fields are added, so the service receives an empty JSON object serialized to a
        // string.
        JsonObject req = new JsonObject();
        HealthClient.createService(InterfaceService.class)
                .queryFamilyCode(req.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<List<FamilyRelationShip>>(this, true) {
                    @Override
                    public void onSuccess(List<FamilyRelationShip> relations) {
                        // 去除本人关系
                        removeSelfAndAdd(relations);
                    }

                    // Entries are removed in place from the list the subscriber received. What is
                    // left is then appended to whatever the adapter already holds, not swapped in
                    // for it.
                    public void removeSelfAndAdd(List<FamilyRelationShip> relations){
                        for (int i = 0; i < relations.size(); i++) {
                            if ("本人".equals(relations.get(i).getKeyname())){
                                relations.remove(i);
                            }
                        }
                        relationAdapter.addAll(relations);
                    }
                });
    }

    private MyQuickAdapter<FamilyRelationShip> createAdapter(Context context) {
        return new MyQuickAdapter<FamilyRelationShip>(context, R.layout.adapter_activity_family_relationship) {
            @Override
            protected void convert(BaseAdapterHelper baseAdapterHelper, FamilyRelationShip item,
                                   int position) {
                bindRelationship((MyBaseAdapterHelper) baseAdapterHelper, item, position);
            }
            protected void bindRelationship(MyBaseAdapterHelper helper, FamilyRelationShip relation,
                                            int position) {
                helper.setText(R.id.adapter_activity_family_relationship_name, relation.getKeyname());
                // A keyname with no matching case still has its name set, but no icon call is made
                // for that cell.
                switch (relation.getKeyname()){
                    case "父亲":
                        setRelationImage(helper,relationIconIds[0]);
                        break;
                    case "母亲":
                        setRelationImage(helper,relationIconIds[1]);
                        break;
                    case "丈夫":
                        setRelationImage(helper,relationIconIds[2]);
                        break;
                    case "妻子":
                        setRelationImage(helper,relationIconIds[3]);
                        break;
                    case "儿子":
                        setRelationImage(helper,relationIconIds[4]);
                        break;
                    case "女儿":
                        setRelationImage(helper,relationIconIds[5]);
                        break;
                    case "兄弟":
                        setRelationImage(helper,relationIconIds[6]);
                        break;
                    case "姐妹":
                        setRelationImage(helper,relationIconIds[7]);
                        break;
                    case "其他":
                        setRelationImage(helper,relationIconIds[8]);
                        break;
                }
            }
            // All icon cases go through this one call, so the image view id is named only here.
            private void setRelationImage(MyBaseAdapterHelper helper,int imageID){
                helper.setImageResource(R.id.adapter_activity_family_relationship_img,imageID);
            }
        };
    }
}
