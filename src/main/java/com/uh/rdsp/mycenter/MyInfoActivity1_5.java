/*
 * Shows and edits the signed-in user's profile, with name, ID card number, area and street address
 * prefilled from shared preferences. On start it asks the server for the image upload address. A
 * photo taken with the camera or picked from the gallery becomes a file path, is shrunk into a
 * JPEG temp file and posted as multipart. The returned path is then sent to the head image update
 * call, which stores and shows it. Submitting checks the 18-digit ID, posts the profile, and on
 * success saves the fields locally and finishes with RESULT_OK. Uploading works only after
 * fetchUploadUrl has filled the upload address.
 */
package com.uh.rdsp.mycenter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.picker.AddressPicker;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseTitleWithActivityListActivity;
import com.uh.rdsp.bean.loginbean.UploadImageResult;
import com.uh.rdsp.bean.uploadImageBean;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.ResultBody;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.util.AssetsUtils;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.IDUtil;
import com.uh.rdsp.util.ImageUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.ActionSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

//个人信息
public class MyInfoActivity1_5 extends BaseTitleWithActivityListActivity {

    private final static String TAG = MyInfoActivity1_5.class.getSimpleName();

    /**
     * Holds the "from" extra passed to startAct; "1" gives the first title in getTitleString, and
     * any other value, null included, gives the second.
     */
    private String fromSource;

    private CircleImageView headImageView;//头像界面

    private EditText nameEdit;//姓名
    private EditText addressEdit;//地址
    private EditText idCardEdit;//身份证号
    private String name;
    private String idCard;
    /**
     * country starts as an empty string while city and province start null; init replaces each
     * only when the matching preference is non-empty, and saveUserInfo sends them as they stand.
     */
    private String country="";//县
    private String city;//市
    private String province;//地区
    private TextView areaView;
    private String address;
    /**
     * Set by onActivityResult, either to the saved camera file or to the gallery file path, and
     * read by uploadPickedImage.
     */
    private String imageFilePath;
    /**
     * Endpoint the multipart upload is posted to, filled from getUrl() in fetchUploadUrl; while it
     * is still null, uploadImageFile reports failure at once.
     */
    public String uploadImageServerUrl;//上传图片地址url
    /**
     * Prefix filled from getServerUrl() in fetchUploadUrl and joined in front of the tempPath from
     * the upload response to form the stored head image address.
     */
    public String uploadImageUrl;//上传图片服务器地址

    /**
     * Both lists are handed to stopBaseTask in onDestroy, and pendingTasks also before each head
     * image update.
     */
    private ArrayList<BaseTask>   pendingTasks = new ArrayList<BaseTask>();
    private ArrayList<BaseTask>   activeTasks  = new ArrayList<>();



    /**
     * The from value is read back into fromSource by init and decides the title.
     */
    public static void startAct(Context context,String from)
    {
        Intent i = new Intent(context,MyInfoActivity1_5.class);
        i.putExtra("from",from);
        context.startActivity(i);
    }

    @Override
    protected void setContentView()
    {
        setContentView(R.layout.activity_myupdateinformation);
    }

    @Override
    protected boolean isAdd2ActivityList1()
    {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState)
    {
        // fromSource must be set before the title is requested, since getTitleString reads it.
        fromSource = getIntent().getStringExtra("from");

        headImageView = (CircleImageView) findViewById(R.id.myinfo_head_image);
        nameEdit = (EditText)findViewById(R.id.addcommdoctor_name);
        idCardEdit = (EditText)findViewById(R.id.addcommdoctor_idcard);
        areaView = (TextView)findViewById(R.id.addcommdoctor_area);
        addressEdit =(EditText) findViewById(R.id.editaddress);

        // A stored name or ID disables its field so it cannot be changed, but saveUserInfo still
        // reads the text and sends it again.
        String username = mSharedPrefUtil.getString("username", null);//用户姓名
        String idcard = mSharedPrefUtil.getString("idcard", null);//用户身份证
        if (!TextUtils.isEmpty(username)) {
            nameEdit.setText(username);
            nameEdit.setEnabled(false);//姓名不可编辑
        }
        if (!TextUtils.isEmpty(idcard)) {
            idCardEdit.setText(idcard);
            idCardEdit.setEnabled(false);//身份证号不可编辑
        }
        // The area text joins the stored parts with no separator, so "山西", "太原", "小店" show as
        // "山西太原小店", while saveArea joins the same parts with tabs.
        StringBuffer buffer = new StringBuffer();//居住地址
        if (!TextUtils.isEmpty(mSharedPrefUtil.getString("addrprovince", null))) {
            buffer.append(mSharedPrefUtil.getString("addrprovince", null));
            province = mSharedPrefUtil.getString("addrprovince", null);
        }
        if (!TextUtils.isEmpty(mSharedPrefUtil.getString("addrcity", null))) {
            buffer.append(mSharedPrefUtil.getString("addrcity", null));
            city = mSharedPrefUtil.getString("addrcity", null);
        }
        if (!TextUtils.isEmpty(mSharedPrefUtil.getString("addrcountry", null))) {
            buffer.append(mSharedPrefUtil.getString("addrcountry", null));
            country = mSharedPrefUtil.getString("addrcountry", null);
        }
        areaView.setText(buffer);//城市
        if (!TextUtils.isEmpty(mSharedPrefUtil.getString("address", null))) {
            addressEdit.setText(mSharedPrefUtil.getString("address", null));//街道门牌号
        }
        // Called here so the upload address is ready before a photo is chosen; without a network
        // it stays null, and any later upload ends in the failure toast.
        fetchUploadUrl();//获取图片上传服务器的url
    }

    /**
     * Opens a sheet with two choices that cannot be dismissed by touching outside. Camera uses
     * request code 2 and gallery uses code 1; onActivityResult dispatches on these numbers.
     */
    public void myselfinformation(View v)//头像上传
    {
        ActionSheetDialog dialog = new ActionSheetDialog(activity).builder(LayoutInflater.from(activity)
                .inflate(R.layout.view_actionsheet1, null));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener()
        {

            @Override
            public void onClick(int which)
            {
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(i, 2);
            }
        });
        dialog.addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener()
        {

            @Override
            public void onClick(int which)
            {
                Intent i = new Intent((Intent.ACTION_PICK), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, 1);
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads the head image on every resume from the "headimg" preference, which
        // saveHeadImage writes after a successful update, and falls back to the default logo when
        // it is empty.
        String head_url = mSharedPrefUtil.getString("headimg", null);
        MyLogger.showLogWithLineNum(Log.WARN, "onResume head_url: " + head_url);
        if (!TextUtils.isEmpty(head_url)) {
            ImageUtil.load_headImage(head_url, headImageView);
        } else {//默认图片
            headImageView.setImageResource(R.drawable.user_logo);
        }
    }

    @Override
    protected void onDestroy()
    {
        // The cancel tag must match the tag set on the request in uploadImageFile, so an upload
        // still in flight is stopped with the screen.
        UIUtil.cancelProgressDialog();
        //停止正在执行的任务
        AndroidNetworking.forceCancel("uploadImageFileTag");
        stopBaseTask(pendingTasks);
        stopBaseTask(activeTasks);
        super.onDestroy();
    }

    public void commdoctor_add(View v)//提交数据
    {
        saveUserInfo();
    }
    /**
     * Reads the area list from the city.json asset and parses it into provinces with Gson; any
     * exception, such as a missing asset or bad JSON, is only printed and no picker appears.
     */
    public void AreaClick(View v)//选择所在地
    {
        try{
        ArrayList<AddressPicker.Province> data = new ArrayList<>();
        String json = AssetsUtils.readText(activity, "city.json");//从asset中读取的地址数据

        //如果需要转换为实体对象，这一步是必须的。如果不需要转换为JavaBean对象，这一步可以省略
        Type type = new TypeToken<ArrayList<AddressPicker.Province>>() {
        }.getType();
        data.addAll((ArrayList<AddressPicker.Province>) new Gson().fromJson(json, type));

        AddressPicker picker = new AddressPicker(activity, data);
        picker.setOffset(2);
        // The picker always opens on this fixed province, city and county, not on the stored area.
        picker.setSelectedItem("山西", "太原", "小店");
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener()
        {
            @Override
            public void onAddressPicked(String province, String city, String county)
            {
                // The qualified names are needed because the callback parameters shadow the
                // fields.
                MyInfoActivity1_5.this.province = province;
                MyInfoActivity1_5.this.city = city;
                MyInfoActivity1_5.this.country = county;
                saveArea();
            }
        });
        picker.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Saves the picked area to preferences right away, before the profile is submitted, so it
     * stays even if the later server call fails.
     */
    private void saveArea(){

        areaView.setText(province + "\t" + city + "\t" +country);
        mSharedPrefUtil.putString("addrprovince", province);
        mSharedPrefUtil.putString("addrcity", city);
        mSharedPrefUtil.putString("addrcountry", country);
        mSharedPrefUtil.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery screen returns a code other than RESULT_OK and is ignored.
        if (resultCode != RESULT_OK) {//-1 表示成功
            return;
        }
        switch (requestCode) {
            case 2://调用相机拍照
                if (data != null) {
                    // The file name is the current time in the given pattern plus ".jpg", written
                    // under /sdcard/myImage/.
                    String time = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)).toString();
                    time += ".jpg";
                    Bundle bundle = data.getExtras();
                    // Without an output URI, the camera hands back a small bitmap in the "data"
                    // extra, which is compressed here at full quality.
                    Bitmap bitmap = (Bitmap) bundle.get("data");// 获取相机返回的数据，并转换为Bitmap图片格式
                    //判断是否已经存在此文件夹，如果不存在则创建
                    new File("/sdcard/myImage/").mkdirs();
                    imageFilePath = "/sdcard/myImage/" + time;
                    FileOutputStream os = null;
                    try {
                        os = new FileOutputStream(imageFilePath);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (os != null) {
                                os.flush();
                                os.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    uploadPickedImage();
                }
                break;
            case 1://去图库中取相片
                if (null != data) {
                    // The picked content URI is queried for its DATA column to get a file path; if
                    // the query returns no cursor, nothing is uploaded.
                    Uri selectedImage = data.getData();//get path
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = activity.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    if (null != cursor) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        imageFilePath = cursor.getString(columnIndex);
                        cursor.close();
                        DebugLog.debug(TAG, imageFilePath);
                        uploadPickedImage();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传头像图片文件
     */
    private void uploadPickedImage() {
        // The progress dialog shown here is closed by onResponse, by onUploadFailed, or by
        // onDestroy.
        UIUtil.showProgressDialog(this, "正在上传", false);
        uploadImageFile(uploadImageServerUrl, imageFilePath);
    }
    /**
     * 上传图片到服务器
     *
     * @param url      上传地址
     * @param filePath 图片文件路径
     */
    private void uploadImageFile(String url, String filePath) {

        MyLogger.showLogWithLineNum(Log.INFO,"url: " + url);
        MyLogger.showLogWithLineNum(Log.INFO,"imageFile: " + filePath);
        // An empty URL means fetchUploadUrl has not succeeded yet; either empty value ends the
        // upload with the failure toast.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
            MyLogger.showLogWithLineNum(Log.INFO,"uploadImageFile参数为null，取消上传");
            onUploadFailed();//上传失败，提示上传失败
            return;
        }
        FileOutputStream fileOutputStream = null;
        ByteArrayOutputStream baos = null;
        Bitmap bitmap = null;
        try {
            // The picture is decoded with a 150 by 150 sampling target and re-encoded as a JPEG in
            // a new temp file, so the source file is never changed.
            bitmap = ImageUtil.decodeSampledBitmapFromResource(filePath, 150, 150);
            //异常流程
            if (null == bitmap) {
                MyLogger.showLogWithLineNum(Log.INFO,"uploadImageFile读取图片为null，取消上传");
                onUploadFailed();//上传失败，提示上传失败
                return;
            }
            File file = File.createTempFile("image", ".jpg");
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            MyLogger.showLogWithLineNum(Log.INFO,"上传图片，图片大小：" + baos.size());
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(baos.toByteArray());
            fileOutputStream.flush();

            // The multipart part is named after the temp file, and the tag lets onDestroy cancel
            // this request.
            AndroidNetworking.upload(url)
                    .addMultipartFile(file.getName(), file)
                    .setTag("uploadImageFileTag")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String result) {
                            MyLogger.showLogWithLineNum(Log.DEBUG,"uploadImageFile onCompleted result: "+result);
                            UIUtil.cancelProgressDialog();
                            if (!TextUtils.isEmpty(result)) {
                                // The reply is read as a JSON array of uploadImageBean, and only
                                // the first element is used. With prefix "P/" and tempPath
                                // "t.jpg", updateHeadImage receives "P/t.jpg". An empty reply
                                // closes the dialog with no toast.
                                ArrayList<uploadImageBean> uploadbean = new Gson().fromJson(result, new TypeToken<List<uploadImageBean>>(){}.getType());
                                if (uploadbean != null && !uploadbean.isEmpty() && null != uploadbean.get(0)) {
                                    String head_imgurl = uploadImageUrl+uploadbean.get(0).getTempPath();
                                    updateHeadImage(head_imgurl);//成功后，更新头像
                                } else {
                                    UIUtil.showToast(MyInfoActivity1_5.this, "上传照片失败");
                                }
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            onUploadFailed();//上传失败，提示上传失败
                        }
                    });

        } catch (IOException e) {
            e.printStackTrace();
            onUploadFailed();//上传失败，提示上传失败
        } finally {
            try {

                if (null != fileOutputStream) {
                    fileOutputStream.close();
                }
                if (null != baos) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Recycling here is possible because the bytes were already written to the temp file,
            // and the upload reads that file, not the bitmap.
            if (null != bitmap) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Shared failure path: closes the progress dialog, then shows the failure toast.
     */
    private void onUploadFailed() {
        UIUtil.cancelProgressDialog();
        UIUtil.showToast(this, "上传照片失败");
    }

    /**
     * 更新个人头像
     *
     * @param path 头像地址
     */
    private void updateHeadImage(final String path) {
        // When there is no network, nothing happens: the uploaded file is not linked to the
        // profile and no message is shown.
        if (isNetConnected()) {
            stopBaseTask(pendingTasks);
            // The request body is built from the "userid" and "id" preferences, each defaulting to
            // "0" when missing.
            String reqJson = JSONObjectUtil.UploadImageFormBodyJson(mSharedPrefUtil.getString("userid", "0")
                    ,mSharedPrefUtil.getString("id","0"),path);
            AgentClient.createService(InterfaceService.class)
                    .modifyHeadImg(reqJson)
                    .compose(this.<ResultBody<String>>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RespSubscriber<String>(this) {

                        @Override
                        public void onSuccess(String data) {
                            // The path sent to the server is stored, not the data the server
                            // returns.
                            saveHeadImage(data);
                        }

                        @Override
                        public void onError(final String ret, final String msg) {
                            showError(ret, msg);
                        }

                        private void saveHeadImage(String data) {
                            mSharedPrefUtil.putString("headimg", path);//存储头像地址
                            mSharedPrefUtil.commit();
                            //显示头像
                            ImageUtil.load_headImage(path,headImageView);
                        }

                        private void showError(String ret,String msg) {
                            UIUtil.showToast(MyInfoActivity1_5.this,msg);
                        }
                    });
        }
    }

    private void saveUserInfo()//把控件的填的信息存入服务器
    {
        // The check returns here when there is no network; its hint is what tells the user why.
        if (!isNetConnectedWithHint()){
            return;
        }
        name = nameEdit.getText().toString();
        idCard = idCardEdit.getText().toString();
        address =addressEdit.getText().toString();
        // Only the ID card number is checked; name and address are sent even when empty.
        if (!IDUtil.validateIdCard18(idCard)) {
            UIUtil.showToast(activity, getResources().getString(R.string.idiswrong));
            return;
        }
        //获取json
        String reqJson = JSONObjectUtil.MyupdateInformationBodyJson(mSharedPrefUtil.getString("userid", "0")
                ,name,idCard,province,city,country,address);
        AgentClient.createService(InterfaceService.class)
                .modifyUserInfo(reqJson)
                .compose(this.<ResultBody<String>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<String>(this, true) {

                    @Override
                    public void onSuccess(String data) {
                        // Every submitted field is saved locally, the server's data string is
                        // shown as the toast, and the name goes back to the caller in the "name"
                        // extra before the screen closes.
                        saveLocal(data);
                    }

                    private void saveLocal(String data) {
                        mSharedPrefUtil.putString("addrcountry",country);
                        mSharedPrefUtil.putString("addrprovince",province);
                        mSharedPrefUtil.putString("addrcity",city);
                        mSharedPrefUtil.putString("address",address);
                        mSharedPrefUtil.putString("idcard", idCard);
                        mSharedPrefUtil.putString("username", name);
                        mSharedPrefUtil.commit();
                        UIUtil.showToast(MyInfoActivity1_5.this, data);
                        Intent intent = new Intent();
                        intent.putExtra("name", nameEdit.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Only a generic failure toast is shown; the fields on screen and the area
                        // already saved by saveArea stay as they are.
                        UIUtil.showToast(MyInfoActivity1_5.this, "修改失败");
                    }
                });
    }

    /**
     * 获取图片上传路径
     */
    private void fetchUploadUrl()
    {
        // Without a network, both upload fields stay null, so the photo flow fails until the
        // screen is opened again.
        if (!isNetConnected()){
            return;
        }
        // An empty JsonObject is sent, so the body is "{}".
        String json = new JsonObject().toString();
        AgentClient.createService(InterfaceService.class)
                .getImageUploadUrl(json)
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this) {

                    @Override
                    public void onSuccess(JsonObject data)//返回的数据
                    {
                        // The reply is mapped to UploadImageResult, and its result object supplies
                        // both the upload endpoint and the image address prefix.
                        UploadImageResult uploadImageResult = new Gson().fromJson(data, UploadImageResult.class);
                        uploadImageServerUrl = uploadImageResult.getResult().getUrl();
                        uploadImageUrl = uploadImageResult.getResult().getServerUrl();
                    }
                });
    }
    @Override
    @Nullable
    protected String getTitleString() {
        // "1" from the caller gives the profile completion title; everything else gives the edit
        // title.
        return "1".equals(fromSource)?"完善信息":"修改个人资料";
    }
}
