/*
 * Form for posting a new question to a zone, optionally with up to 9 photos. init fills the labels
 * from the DeptInfo extra. Taps on the photo grid open the picker or a preview, and their result
 * replaces selectedPhotos. On submit the text is checked first. With photos, an upload server URL
 * is fetched once and kept in serverUrl, the photos are uploaded as multipart parts, and the
 * returned list feeds insertProblem. Without photos, insertProblem runs directly with no image
 * URLs. The screen finishes only once the question is accepted.
 */
package com.uh.rdsp.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.diseasearea.NewProblemBean;
import com.uh.rdsp.bean.diseasearea.UploadImageBean;
import com.uh.rdsp.bean.loginbean.UploadImageResult;
import com.uh.rdsp.bean.servicebean.DeptInfo;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.diseasearea.upload.ApiService;
import com.uh.rdsp.diseasearea.upload.PhotoAdapter;
import com.uh.rdsp.diseasearea.upload.ProgressSubscriber;
import com.uh.rdsp.diseasearea.upload.RecyclerItemClickListener;
import com.uh.rdsp.diseasearea.upload.SubscriberOnNextListener;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.UtilToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NewProblemActivity extends BaseActivity {

    private static final String TAG = NewProblemActivity.class.getSimpleName();

    @BindView(R.id.activity_addproblem_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_addproblem_et_content)
    EditText mEtContent;
    @BindView(R.id.activity_addproblem_tv_zonename)
    TextView mZoneName;
    @BindView(R.id.activity_addproblem_tv_hospital_name)
    TextView mHospitalName;
    @BindView(R.id.activity_addproblem_tv_tip_content)
    TextView mTipContent;

    private String zoneId;
    private String serverUrl;
    private static final MediaType IMAGE_MEDIA_TYPE = MediaType.parse("image/*");

    /**
     * Replaced by the parsed response of each successful upload; insertProblem reads it to build
     * the image URL list.
     */
    private ArrayList<UploadImageBean> uploadImages = new ArrayList<>();
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private PhotoAdapter photoAdapter;

    public static void startAty(Context context, DeptInfo deptInfo) {
        Intent starter = new Intent(context, NewProblemActivity.class);
        starter.putExtra("zoneBean", deptInfo);
        context.startActivity(starter);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_addproblem);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        DeptInfo deptInfo = getIntent().getParcelableExtra("zoneBean");
        // Without the extra, zoneId stays null and the labels keep their layout text.
        if (deptInfo != null) {
            this.zoneId = deptInfo.getId();
            mZoneName.setText(deptInfo.getZonename());
            mHospitalName.setText(getString(
                    R.string.activity_addproblem_1, deptInfo.getHospitalname() + deptInfo.getDeptname()));

            mTipContent.setText("该专区由" + deptInfo.getHospitalname() + deptInfo.getDeptname() + "专家免费为您服务。" +
                    "在此，您可以提问" + deptInfo.getZonename() + "相关问题。");
        }

    }

    @Override
    public void setListener() {
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                new RecyclerItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        // The double negation reduces to selectedPhotos.isEmpty(), so with no
                        // photos any tap opens the picker.
                        if (!selectedPhotos.isEmpty() == false) {
                            PhotoPicker.builder()
                                    .setPhotoCount(9)
                                    .setGridColumnCount(4)
                                    .setSelected(selectedPhotos)
                                    .start(NewProblemActivity.this);
                        } else {
                            // A position equal to the photo count is past the last photo index;
                            // for example, position 3 with three photos opens the picker. Lower
                            // positions preview that photo. The picker starts with the current
                            // selection and allows up to 9.
                            if (position == selectedPhotos.size()) {
                                PhotoPicker.builder()
                                        .setPhotoCount(9)
                                        .setGridColumnCount(4)
                                        .setSelected(selectedPhotos)
                                        .start(NewProblemActivity.this);
                            } else {
                                PhotoPreview.builder()
                                        .setPhotos(selectedPhotos)
                                        .setCurrentItem(position)
                                        .start(NewProblemActivity.this);
                            }
                        }
                    }
                }
        ));
    }

    @Override
    public void setAdapter() {
        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL));
        mRecyclerView.setAdapter(photoAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker and preview both return the full list under KEY_SELECTED_PHOTOS. The list is
        // cleared and refilled so removals made in the preview take effect; a missing list leaves
        // no photos.
        if (data != null && resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            selectedPhotos.clear();

            if (photos != null) {
                selectedPhotos.addAll(photos);
            }

            photoAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.activity_addproblem_btn_submit)
    public void submitClick() {
        checkAndSubmit();
    }

    private List<BaseTask> tasks = new ArrayList<>();

    /**
     * Does nothing beyond the connectivity hint when offline.
     */
    private void fetchUploadUrl() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        AgentClient.createService(InterfaceService.class)
                .getImageUploadUrl(new JsonObject().toString())
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        Gson gson = new Gson();
                        UploadImageResult uploadImageResult = gson.fromJson(jsonObject, UploadImageResult.class);
                        if (uploadImageResult.getCode() == 1 && uploadImageResult.getResult() != null
                                && !TextUtils.isEmpty(uploadImageResult.getResult().getServerUrl())) {
                            // The trailing slash lets insertProblem append each tempPath directly.
                            // The value is cached, so later submits skip this request.
                            serverUrl = uploadImageResult.getResult().getServerUrl() + "/";
                            uploadPhotos(serverUrl);
                        } else {
                            UIUtil.showToast(appContext, getString(R.string.uploading_file_fail));
                        }
                    }
                });
    }

    private void uploadPhotos(final String baseUrl) {
        ApiService apiService = RestClient.createService(ApiService.class, baseUrl);
        List<MultipartBody.Part> parts = new ArrayList<>();
        int len = selectedPhotos.size();
        for (int i = 0; i < len; i++) {
            File file = new File(selectedPhotos.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Each photo becomes its own part, named "user_photo[image 0]", "user_photo[image 1]"
            // and so on, carrying the file's own name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("user_photo[" + "image " + i + "]", file.getName(), requestBody);
            parts.add(part);
        }
        apiService.uploadImage(parts)
                .compose(this.<String>bindToLifecycle())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<String>() {
                    @Override
                    public void onNext(String json) {
                        UIUtil.showToast(NewProblemActivity.this, getResources().getString(R.string.upload_image_succ));
                        Type listType = new TypeToken<List<UploadImageBean>>() {
                        }.getType();
                        // The response is a JSON array of uploaded images; the question is posted
                        // with their paths.
                        uploadImages = new Gson().fromJson(json, listType);
                        insertProblem(true, baseUrl);
                    }

                    @Override
                    public void onError(String error) {
                        // On failure no question is posted. serverUrl stays cached, so another
                        // submit retries only the upload.
                        DebugLog.debug(TAG, error);
                        UIUtil.showToast(NewProblemActivity.this, error);
                    }
                }, this, true, true));
    }

    private void checkAndSubmit() {

        // Checked before any network call, so no photos are uploaded for an empty question.
        if (TextUtils.isEmpty(mEtContent.getText())) {
            UtilToast.showToast(this, getResources().getString(R.string.new_problem_hint));
            return;
        }

        for (String str : selectedPhotos) {
            MyLogger.showLogWithLineNum(Log.WARN, "str: " + str);
        }

        // The upload URL is only fetched when it is not cached yet.
        if (!selectedPhotos.isEmpty()) {
            if (TextUtils.isEmpty(serverUrl)) {
                fetchUploadUrl();
            } else {
                uploadPhotos(serverUrl);
            }
        } else {
            insertProblem(false, null);
        }
    }

    /**
     * upload chooses whether image URLs are built from uploadImages; baseUrl is only read when it
     * is true.
     */
    private void insertProblem(boolean upload, String baseUrl) {
        if (!isNetConnectedWithHint()) {
            return;
        }

        stopBaseTask();

        String urlStr = null;
        if (upload) {
            StringBuilder urlSb = new StringBuilder();
            int len = uploadImages.size();
            for (int i = 0; i < len; i++) {
                urlSb.append(baseUrl)
                        .append(uploadImages.get(i).getTempPath())
                        .append(",");
            }

            // Example: base "B/" with temp paths "x.jpg" and "y.jpg" builds "B/x.jpg,B/y.jpg,",
            // and the trailing comma is cut. With no images, urlStr stays null.
            int subLen = urlSb.length();
            if (subLen > 0) {
                urlStr = urlSb.substring(0, subLen - 1);
            }
        }

        // urlStr is null when the question is posted without photos.
        String json = JSONObjectUtil.newProblemBodyJson(
                BaseDataInfoUtil.getUserId(appContext),
                BaseDataInfoUtil.getUserName(appContext),
                mEtContent.getText().toString(),
                zoneId,
                urlStr
        );
        AgentClient.createService(InterfaceService.class)
                .insertZoneInteraction(json)
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        Gson gson = new Gson();
                        NewProblemBean newProblemBean = gson.fromJson(jsonObject, NewProblemBean.class);
                        UIUtil.showToast(NewProblemActivity.this, newProblemBean.getMsg());
                        // Closes only on success; on error the form stays open with its content,
                        // ready to resubmit.
                        finish();
                    }

                    @Override
                    public void onError(String errMsg) {
                        UIUtil.showToast(NewProblemActivity.this, errMsg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the collected tasks before the base class tears down.
        stopBaseTask(tasks);
        super.onDestroy();
    }
}
