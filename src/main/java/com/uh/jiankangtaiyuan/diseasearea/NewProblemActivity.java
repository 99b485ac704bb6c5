/*
 * Screen for asking a new question in a disease zone: it shows the zone passed in the launch
 * intent, lets the user pick up to nine photos into a four-column grid, and submits the typed
 * question. With no photos the question is posted directly. With photos it first gets an upload
 * server address once and caches it in serverUrl, uploads the files as multipart, and posts the
 * question with the joined image addresses only after the upload succeeds. photoPaths is one list
 * shared by the picker result, the grid adapter and the upload, so it is changed in place rather
 * than replaced.
 */
package com.uh.jiankangtaiyuan.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.john.testlog.MyLogger;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.diseasearea.NewProblemBean;
import com.uh.jiankangtaiyuan.bean.diseasearea.UploadImageBean;
import com.uh.jiankangtaiyuan.bean.diseasearea.ZoneDetailBean;
import com.uh.jiankangtaiyuan.bean.loginbean.UploadImageResult;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.diseasearea.upload.ApiService;
import com.uh.jiankangtaiyuan.diseasearea.upload.PhotoAdapter;
import com.uh.jiankangtaiyuan.diseasearea.upload.ProgressSubscriber;
import com.uh.jiankangtaiyuan.diseasearea.upload.RecyclerItemClickListener;
import com.uh.jiankangtaiyuan.diseasearea.upload.SubscriberOnNextListener;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.net.BaseTask;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.UtilToast;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 新提问
 */

public class NewProblemActivity extends BaseActivity {
    private static final String logTag = NewProblemActivity.class.getSimpleName();
    /**
     * Media type attached to every multipart file part; the same wildcard image type is sent
     * whatever each photo's actual format is.
     */
    private static final MediaType imageMediaType = MediaType.parse("image/*");
    @Bind(R.id.activity_addproblem_tv_zonename)
    TextView mZoneName;
    @Bind(R.id.activity_addproblem_tv_hospital_name)
    TextView mHospitalName;
    @Bind(R.id.activity_addproblem_tv_tip_content)
    TextView mTipContent;
    @Bind(R.id.activity_addproblem_et_content)
    EditText mEtContent;
    @Bind(R.id.activity_addproblem_recycler_view)
    RecyclerView mRecyclerView;
    private PhotoAdapter photoAdapter;
    /**
     * Filled from the upload response; postProblem reads each element's temp path to build the
     * image address list.
     */
    private ArrayList<UploadImageBean> uploadedImages = new ArrayList<>();
    /**
     * Local file paths of the chosen photos. The same instance is handed to photoAdapter, so it is
     * cleared and refilled rather than reassigned.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    private String zoneId;//zoneId
    /**
     * Cached after the first successful geturl. Once set, later submits skip geturl and upload the
     * current photos straight to it.
     */
    private String serverUrl;
    /**
     * Holds the geturl request so it can be stopped before a new one is started and when the
     * activity is destroyed.
     */
    private List<BaseTask> requestTasks = new ArrayList<>();

    /**
     * The zone travels as a serializable extra under the key that init reads back.
     */
    public static Intent callIntent(Context mContext, ZoneDetailBean.ResultBean.ZoneBean zoneBean) {
        Intent intent = new Intent(mContext, NewProblemActivity.class);
        intent.putExtra("zoneBean", zoneBean);
        return intent;
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_addproblem);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //控件的初始化
        ZoneDetailBean.ResultBean.ZoneBean zoneBean = (ZoneDetailBean.ResultBean.ZoneBean) getIntent().getSerializableExtra("zoneBean");

        // Without a zone extra the labels keep their layout text and zoneId stays null, and that
        // null is later sent in the posted question.
        if (zoneBean != null) {
            zoneId = zoneBean.getId();
            mZoneName.setText(zoneBean.getZonename());
            // Hospital and department names are joined with no separator and substituted into a
            // format string resource.
            mHospitalName.setText(getString(R.string.activity_addproblem_1, zoneBean.getHospitalname() + zoneBean.getDeptname()));
            mTipContent.setText("该专区由" + zoneBean.getHospitalname() + zoneBean.getDeptname() + "专家免费为您服务。在此，您可以提问" + zoneBean.getZonename() + "相关问题");
        }
    }

    @Override
    public void setListener() {


        // Tapping a grid cell either previews the chosen photos from that cell or opens the picker
        // preselected with the current choice, limited to nine photos shown in four columns.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cell at index photoPaths.size(), one past the last photo, opens the picker;
                // with three photos, positions 0 to 2 preview and position 3 picks. With no photos
                // every tap opens the picker.
                if (!photoPaths.isEmpty()) {
                    //如果选择了图片
                    if (position == photoPaths.size()) {
                        PhotoPicker.builder().setPhotoCount(9).setGridColumnCount(4).
                                setSelected(photoPaths).start(NewProblemActivity.this);
                    } else {
                        PhotoPreview.builder().setPhotos(photoPaths).setCurrentItem(position).start(NewProblemActivity.this);
                    }
                } else {//如果没有选择
                    PhotoPicker.builder().setPhotoCount(9).setGridColumnCount(4).
                            setSelected(photoPaths).start(NewProblemActivity.this);
                }
            }
        }));


    }


    @Override
    public void setAdapter() {
        photoAdapter = new PhotoAdapter(this, photoPaths);
        // Four columns, matching the picker's grid column count.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));

        mRecyclerView.setAdapter(photoAdapter);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker and preview both return the full current selection under the same key, so the
        // list is replaced rather than appended to, and a preview that removed photos shrinks it.
        // A result without that extra empties the list.
        if (data != null && resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {

            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            photoPaths.clear();
            if (stringArrayListExtra != null) {
                photoPaths.addAll(stringArrayListExtra);
            }
            photoAdapter.notifyDataSetChanged();

        }
    }

    //提交提问
    @OnClick(R.id.submit)
    public void submitClick() {

        submitProblem();

    }


    /**
     * Any earlier geturl request still held in requestTasks is stopped before this one is added
     * there.
     */
    private void requestUploadUrl() {
        if (!isNetConnectedWithHint())
            return;
        stopBaseTask(requestTasks);
        // 请求获取上传地址
        new AbsBaseTask(activity, null, "https://health.example/health//upload/geturl", false) {

            @Override
            protected void onResponse(String response) throws Exception {
                UploadImageResult result = new Gson().fromJson(response, UploadImageResult.class);
                // The address is accepted only with code 1 and a non-empty serverUrl. A slash is
                // appended so temp paths can be concatenated straight onto it; a base address X
                // becomes X/.
                if (result.getCode() == 1 && result.getResult() != null
                        && !TextUtils.isEmpty(result.getResult().getServerUrl())) {
                    serverUrl = result.getResult().getServerUrl() + "/";
                    uploadImages(serverUrl);//上传照片到服务器
                } else {
                    UIUtil.showToast(NewProblemActivity.this.appContext, NewProblemActivity.this.getString(R.string.uploading_file_fail));
                }
            }
        }.executeAndAddTaskList(requestTasks);
    }


    /**
     * Every current photo is sent in one request, so a submit retried after a failed post uploads
     * all files again.
     */
    private void uploadImages(final String serverUrl) {

        Map<String, RequestBody> fileMap = new ArrayMap<>();
        File file;
        for (int i = 0; i < photoPaths.size(); i++) {
            file = new File(photoPaths.get(i));
            MyLogger.showLogWithLineNum(Log.INFO, "fileName: " + file.getName());
            fileMap.put("files" + i + "\"; filename=\"" + file.getName(), RequestBody.create(imageMediaType, file));
        }
        // The call runs on the io scheduler and its callbacks arrive on the main thread, so the
        // handlers may show toasts and touch views.
        RestClient.createService(ApiService.class, serverUrl)
                .uploadImage(fileMap)
                .subscribeOn(Schedulers.io())// IO线程加载数据
                .unsubscribeOn(Schedulers.io())//取消加载的线程
                .observeOn(AndroidSchedulers.mainThread())//切换线程
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener() {//请求成功回调
                    @Override
                    public void onNext(String s) {
                        UIUtil.showToast(NewProblemActivity.this, getResources().getString(R.string.upload_image_succ));
                        Type listType = new TypeToken<List<UploadImageBean>>() {
                        }.getType();
                        // The success body is parsed as a JSON array of upload results. It
                        // replaces the previous list before postProblem joins the temp paths.
                        uploadedImages = new Gson().fromJson(s, listType);
                        postProblem(true, serverUrl);//通知服务器图片位置
                    }

                    @Override//请求失败回调
                    public void onError(String es) {
                        DebugLog.debug(logTag, es);
                        UIUtil.showToast(NewProblemActivity.this, es);
                    }
                }, this, true, true));


    }

    private void submitProblem() {
        // Text is required even when photos are attached; with empty text nothing is uploaded or
        // posted.
        if (TextUtils.isEmpty(mEtContent.getText())) {
            UtilToast.showToast(NewProblemActivity.this, getResources().getString(R.string.new_problem_hint));
        } else {
            for (String str : photoPaths) {
                MyLogger.showLogWithLineNum(Log.WARN, "str: " + str);

            }
            // With photos, the cached upload address is reused or a new one is fetched first, and
            // either way the question is posted only after the upload succeeds. Without photos it
            // is posted at once with no image list.
            if (!photoPaths.isEmpty()) {
                if (!TextUtils.isEmpty(serverUrl)) {
                    uploadImages(serverUrl);//上传照片到服务器
                } else {
                    requestUploadUrl();//请求上传地址
                }
            } else {
                postProblem(false, null);
            }
        }
    }


    //请求提交问题接口
    private void postProblem(boolean isHaveImage, String url) {
        if (!isNetConnectedWithHint())
            return;
        stopBaseTask();
        // Stays null when there are no images, and also when the upload returned an empty list.
        String images = null;
        if (isHaveImage) {
            // Each entry becomes url plus tempPath plus a comma, and the final comma is cut off;
            // temp paths a.jpg and b.jpg under base X/ give X/a.jpg,X/b.jpg.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < uploadedImages.size(); i++) {
                sb.append(url + uploadedImages.get(i).getTempPath() + ",");
            }
            if (sb.length() > 0) {
                images = sb.substring(0, sb.length() - 1);
            }
        }
        String bodyJson = JSONObjectUtil.newProblemBodyJson(BaseDataInfoUtil.getUserId(appContext), BaseDataInfoUtil.getUserName(appContext),
                mEtContent.getText().toString(), zoneId, images);
        absBaseTask = new AbsBaseTask(activity, bodyJson, "https://health.example/health/app/zone/insertZoneInteraction", true) {

            @Override
            protected void onResponse(String response) throws Exception {
                NewProblemBean bean = new Gson().fromJson(response, NewProblemBean.class);
                // Code 1 shows the server message and closes the screen. Any other code re-parses
                // the same body as FailBody and shows its message, leaving the screen open for
                // another try.
                if ("1".equals(bean.getCode())) {
                    UIUtil.showToast(NewProblemActivity.this, bean.getMsg());
                    NewProblemActivity.this.finish();
                } else {
                    FailBody failBody = new Gson().fromJson(response, FailBody.class);
                    UIUtil.showToast(NewProblemActivity.this, failBody.getMsg());
                }
            }
        };// 请求服务器数据
        absBaseTask.execute();
    }

    @Override
    protected void onDestroy() {
        // Stops any geturl request still held in requestTasks before the activity is torn down.
        stopBaseTask(requestTasks);
        super.onDestroy();
    }
}
