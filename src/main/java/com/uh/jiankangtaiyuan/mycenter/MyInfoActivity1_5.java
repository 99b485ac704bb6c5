/*
 * Lets the signed-in user edit a profile: name and ID card shown from saved preferences, an area
 * chosen with a province/city/district picker, a free-text address, and a head image from the
 * camera or the gallery. On init the views are filled from mSharedPrefUtil, and a configuration
 * request fetches the upload server URL and the image URL prefix; an upload needs the server URL,
 * so an image picked before that request succeeds ends in the failure toast. A picked image is
 * decoded, written to a temp JPEG and posted as multipart. The returned temp path, appended to the
 * prefix, is then sent to the head-image endpoint, which saves it to preferences on code "1".
 * Submitting checks the ID card, posts the profile and, on code "1", saves every field and
 * finishes with RESULT_OK.
 */
package com.uh.jiankangtaiyuan.mycenter;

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
import com.google.gson.reflect.TypeToken;
import com.john.testlog.MyLogger;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseTitleWithActivityListActivity;
import com.uh.jiankangtaiyuan.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.loginbean.UploadImageResult;
import com.uh.jiankangtaiyuan.bean.uploadImageBean;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.net.BaseTask;
import com.uh.jiankangtaiyuan.util.AssetsUtils;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.IDUtil;
import com.uh.jiankangtaiyuan.util.ImageUtil;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.view.ActionSheetDialog;
import com.uh.jiankangtaiyuan.view.CircleImageView;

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

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MyInfoActivity1_5 extends BaseTitleWithActivityListActivity {
  /**
   * Tag for the DebugLog output of the gallery path and of the submitted profile JSON.
   */
  private static final String logTag = MyInfoActivity1_5.class.getSimpleName();
  private CircleImageView head_image_myself;
  private TextView name_myself, idcard_myself, area_myself;
  private EditText address_myself;

  /**
   * Only country starts as ""; province and city stay null until init finds saved values or the
   * area picker sets them, and all three are sent to the server as they are.
   */
  private String name, idCard, address, province, city, country = "";

  /**
   * Head-image and submit requests are kept in separate lists, so each new request stops only its
   * own earlier run through stopBaseTask, and onDestroy stops both.
   */
  private ArrayList<BaseTask> headImageTasks = new ArrayList<>();
  private ArrayList<BaseTask> submitTasks=new ArrayList<>();
  /**
   * Set only in fetchUploadConfig's success branch: uploadImageServerUrl is where files are
   * posted, and uploadImageUrl is the prefix joined to the returned temp path to form the head
   * image URL. Both stay null until that response arrives.
   */
  public String uploadImageServerUrl,uploadImageUrl;

  //请求码
  private static final int IMAGE_REQUEST_CODE = 1;
  /**
   * Request codes given to startActivityForResult and matched again in onActivityResult.
   */
  private static final int CAMERA_REQUEST_CODE = 2;

  //图片地址
  private String imagePath;

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_myupdateinformation);
  }

  @Override
  protected boolean isAdd2ActivityList1() {
    return true;
  }

  @Override
  public void init(Bundle savedInstanceState) {
    head_image_myself = (CircleImageView) findViewById(R.id.myinfo_head_image);
    name_myself = (TextView) findViewById(R.id.addcommdoctor_name);
    idcard_myself = (TextView) findViewById(R.id.addcommdoctor_idcard);
    area_myself = (TextView) findViewById(R.id.addcommdoctor_area);
    address_myself = (EditText) findViewById(R.id.editaddress);

    // These TextViews are read back in submitInfo, so the stored name and ID card are what get
    // resent.
    name_myself.setText(mSharedPrefUtil.getString("username", null));
    idcard_myself.setText(mSharedPrefUtil.getString("idcard", null));
    // Each area part is appended only when non-empty and is copied into its field, so the label
    // reads e.g. 山西太原小店 with no separators, unlike refreshAreaText, which joins the parts with
    // tabs.
    StringBuffer stringBuffer = new StringBuffer();
    if (!TextUtils.isEmpty(mSharedPrefUtil.getString("addrprovince", null))) {
      stringBuffer.append(mSharedPrefUtil.getString("addrprovince", null));
      province = mSharedPrefUtil.getString("addrprovince", null);
    }
    if (!TextUtils.isEmpty(mSharedPrefUtil.getString("addrcity", null))) {
      stringBuffer.append(mSharedPrefUtil.getString("addrcity", null));
      city = mSharedPrefUtil.getString("addrcity", null);
    }
    if (!TextUtils.isEmpty(mSharedPrefUtil.getString("addrcountry", null))) {
      stringBuffer.append(mSharedPrefUtil.getString("addrcountry", null));
      country = mSharedPrefUtil.getString("addrcountry", null);
    }
    area_myself.setText(stringBuffer);
    if (!TextUtils.isEmpty(mSharedPrefUtil.getString("address", null))) {
      address_myself.setText(mSharedPrefUtil.getString("address", null));

    }

    // Starts the upload-config request right away, so the upload URLs can be ready before the user
    // picks an image.
    fetchUploadConfig();
  }


  /**
   * Opens a two-item sheet. Camera capture comes back under CAMERA_REQUEST_CODE and a gallery pick
   * under IMAGE_REQUEST_CODE; onActivityResult handles both.
   */
  public void myselfinformation(View v) {
    ActionSheetDialog pickImgSheet = new ActionSheetDialog(activity).builder(LayoutInflater.from(activity).inflate(R.layout.view_actionsheet1, null));
    pickImgSheet.setCancelable(false);
    pickImgSheet.setCanceledOnTouchOutside(false);
    pickImgSheet.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
      new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
          Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
          startActivityForResult(intent, CAMERA_REQUEST_CODE);
        }
      });
    pickImgSheet.addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
      new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
          Intent intent = new Intent(Intent.ACTION_PICK,
            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
          startActivityForResult(intent, IMAGE_REQUEST_CODE);
          }
      });
    pickImgSheet.show();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so a URL saved by updateHeadImage is shown on return. The default
    // user_logo is used when no "headimg" value is stored.
    String head_url = mSharedPrefUtil.getString("headimg", null);
    MyLogger.showLogWithLineNum(Log.WARN, "onResume head_url: " + head_url);
    if (!TextUtils.isEmpty(head_url)) {
      ImageUtil.load_headImage(head_url, head_image_myself);
    } else {
      head_image_myself.setImageResource(R.drawable.user_logo);
    }
  }

  @Override
  protected void onDestroy() {
    // Closes the progress dialog, cancels the in-flight multipart upload by the same tag set in
    // uploadImageFile, and stops both task lists before the base teardown.
    UIUtil.cancelProgressDialog();
    AndroidNetworking.forceCancel("uploadImageFileTag");
    stopBaseTask(headImageTasks);
    stopBaseTask(submitTasks);
    super.onDestroy();
  }

  @Override
  @Nullable
  protected String getTitleString() {
    return getString(R.string.updatecommpatient_change);
  }

  public void commdoctor_add(View v) {
    submitInfo();
  }

  /**
   * Reads the province tree from the city.json asset with Gson and opens the picker preset to
   * 山西/太原/小店. Any read or parse failure is only printed, and no picker is shown.
   */
  public void AreaClick(View v) {
    try {
      ArrayList<AddressPicker.Province> data = new ArrayList<>();
      String json = AssetsUtils.readText(activity, "city.json");
      Type type = new TypeToken<ArrayList<AddressPicker.Province>>() {
      }.getType();
      ArrayList<AddressPicker.Province> jsonBean = new Gson().fromJson(json, type);
      data.addAll(jsonBean);

      AddressPicker picker = new AddressPicker(activity, data);
      picker.setOffset(2);
      picker.setSelectedItem("山西", "太原", "小店");
      picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
        @Override
        public void onAddressPicked(String province, String city, String country) {
          // The picked values replace the fields, and refreshAreaText shows and saves them at
          // once, before any submit.
          MyInfoActivity1_5.this.province = province;
          MyInfoActivity1_5.this.city = city;
          MyInfoActivity1_5.this.country = country;
          refreshAreaText();
        }
      });
      picker.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void refreshAreaText() {
    // Parts are tab-separated here, e.g. 山西\t太原\t小店.
    area_myself.setText(province + "\t" + city + "\t" + country);
    // The area is committed to preferences as soon as it is picked, so it persists even if the
    // profile is never submitted.
    mSharedPrefUtil.putString("addrprovince", province);
    mSharedPrefUtil.putString("addrcity", city);
    mSharedPrefUtil.putString("addrcountry", country);
    mSharedPrefUtil.commit();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Canceled returns and other result codes are ignored.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case CAMERA_REQUEST_CODE:
          if (data != null) {
            // Camera result: the intent's "data" extra bitmap is written as a full-quality JPEG to
            // /sdcard/myImage/, named by the current time in the yyyyMMdd_hhmmss pattern plus
            // ".jpg".
            CharSequence imagetime = DateFormat.format("yyyyMMdd_hhmmss",
              Calendar.getInstance(Locale.CHINA));//获取当前时间，进一步转化为字符串
            String imagename = imagetime + ".jpg";//用当前时间给取得的图片命名
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            String curPath = "/sdcard/myImage/";
            File newfile = new File(curPath);
            newfile.mkdirs();
            imagePath = curPath + imagename;
            FileOutputStream fos = null;
            try {
              fos = new FileOutputStream(imagePath);
              // If the stream can't be opened, nothing is written, but uploadSelectedImage still
              // runs with the new path.
              bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (FileNotFoundException e) {
              e.printStackTrace();
            } finally {
              if (fos != null) {
                try {
                  fos.flush();
                  fos.close();
                } catch (IOException e) {
                  e.printStackTrace();
                }
              }
            }
            uploadSelectedImage();
          }
          break;
        case IMAGE_REQUEST_CODE:
          if (data != null) {
            // Gallery result: the content URI is queried for the MediaStore DATA column to get a
            // file path. If the query returns no cursor, no upload starts.
            Uri uri=data.getData();
            String[] proj = { MediaStore.Images.Media.DATA };

            Cursor cursor = activity.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
              cursor.moveToFirst();
              int idx = cursor.getColumnIndex(proj[0]);
              imagePath = cursor.getString(idx);
              cursor.close();
              DebugLog.debug(logTag, imagePath);

              uploadSelectedImage();
            }
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * Every outcome of uploadImageFile closes this dialog: either onResponse cancels it directly, or
   * the failure paths go through showUploadFailure.
   */
  private void uploadSelectedImage() {
    UIUtil.showProgressDialog(this, "正在上传", false);
    uploadImageFile(uploadImageServerUrl, imagePath);
  }

  private void uploadImageFile(String server_url, String file_url) {
    MyLogger.showLogWithLineNum(Log.INFO, "url: " + server_url);
    MyLogger.showLogWithLineNum(Log.INFO, "imageFile: " + file_url);
    // An empty server URL means the config request has not succeeded yet; an empty path means no
    // image was resolved.
    if (TextUtils.isEmpty(server_url) || TextUtils.isEmpty(file_url)) {
      MyLogger.showLogWithLineNum(Log.INFO, "uploadImageFile参数为null，取消上传");
      showUploadFailure();
      return;
    }

    Bitmap bitmap = null;
    ByteArrayOutputStream byteArrayOutputStream = null;
    FileOutputStream fileOutputStream = null;
    // Decodes the file with a 150 by 150 target size; a null bitmap aborts with the failure toast.
    bitmap = ImageUtil.decodeSampledBitmapFromResource(file_url, 150, 150);

    if (null == bitmap) {
      MyLogger.showLogWithLineNum(Log.INFO, "uploadImageFile读取图片为null，取消上传");
      showUploadFailure();
      return;
    }

    try {
      // The bitmap is re-encoded as a quality-100 JPEG in memory and copied into a new temp file,
      // which is what gets posted. The temp file's generated name is also used as the multipart
      // field name.
      File f = File.createTempFile("image", ".jpg");
      byteArrayOutputStream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
      MyLogger.showLogWithLineNum(Log.INFO, "上传图片，图片大小：" + byteArrayOutputStream.size());

      fileOutputStream = new FileOutputStream(f);
      fileOutputStream.write(byteArrayOutputStream.toByteArray());
      fileOutputStream.flush();
      // The tag matches the forceCancel call in onDestroy.
      AndroidNetworking.upload(server_url)
        .addMultipartFile(f.getName(), f)
        .setTag("uploadImageFileTag")
        .setPriority(Priority.HIGH)
        .build()
        .getAsString(new StringRequestListener() {
          @Override
          public void onResponse(String result) {
            MyLogger.showLogWithLineNum(Log.DEBUG, "uploadImageFile onCompleted result: " + result);
            UIUtil.cancelProgressDialog();
            // An empty body closes the dialog but shows no toast and leaves the head image
            // unchanged.
            if (TextUtils.isEmpty(result)) {
              return;
            }

            // The body is parsed as a JSON array. Only the first element's temp path is used,
            // appended to uploadImageUrl.
            ArrayList<uploadImageBean> uploadingList = new Gson().fromJson(result, new TypeToken<List<uploadImageBean>>() {
            }.getType());
            if (uploadingList == null || uploadingList.isEmpty() || uploadingList.get(0) == null) {
              UIUtil.showToast(MyInfoActivity1_5.this, "上传照片失败");
            } else {
              String imgUrl = uploadImageUrl + uploadingList.get(0).getTempPath();
              updateHeadImage(imgUrl);
            }
          }

          @Override
          public void onError(ANError error) {
            showUploadFailure();
          }
        });

    } catch (IOException e) {
      e.printStackTrace();
      showUploadFailure();
    } finally {
      // The streams are closed and the bitmap is recycled right after the request is queued; the
      // posted bytes already sit in the temp file.
      try {
        if (null != fileOutputStream) {
          fileOutputStream.close();
        }

        if (null != byteArrayOutputStream) {
          byteArrayOutputStream.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }

      if (null != bitmap) {
        bitmap.recycle();
      }
    }
  }

  private void showUploadFailure() {
    UIUtil.cancelProgressDialog();
    UIUtil.showToast(this, "上传照片失败");
  }

  /**
   * Offline, this does nothing and shows no hint. Otherwise it stops any earlier head-image task,
   * then sends userid and id from preferences (both defaulting to "0") with the new URL.
   */
  private void updateHeadImage(final String url) {
    if (isNetConnected()) {
      stopBaseTask(headImageTasks);

      String json = JSONObjectUtil.UploadImageFormBodyJson(
        mSharedPrefUtil.getString("userid", "0"),
        mSharedPrefUtil.getString("id", "0"),
        url);

      AbsBaseTask absBaseTask = new AbsBaseTask(this, json,
        "https://api.hospital-service.example/health/app/harsUserinfo/modifyheadimg", false) {
        @Override
        protected void onResponse(final String result) throws Exception {
          FailBody failBody = new Gson().fromJson(result, FailBody.class);
          // The preference and the view change only on code "1", but the server's result text is
          // toasted in every case.
          if ("1".equals(failBody.getCode())) {
            mSharedPrefUtil.putString("headimg", url);
            mSharedPrefUtil.commit();

            ImageUtil.load_headImage(url, head_image_myself);
          }

          UIUtil.showToast(MyInfoActivity1_5.this, failBody.getResult());
        }
      };

      headImageTasks.add(absBaseTask);
      absBaseTask.execute();
    }
  }

  /**
   * Returns early with a hint when offline. Name, ID card and address are read from the views; the
   * area comes from the fields set by init or the picker.
   */
  private void submitInfo() {
    if (!isNetConnectedWithHint()) return;

    name = name_myself.getText().toString();
    idCard = idcard_myself.getText().toString();
    address = address_myself.getText().toString();

    // Only an ID card that passes IDUtil.validateIdCard18 is sent; otherwise the idiswrong string
    // is toasted and no request is made.
    if (IDUtil.validateIdCard18(idCard)) {
      stopBaseTask(submitTasks);

      String json = JSONObjectUtil.MyupdateInformationBodyJson(
        mSharedPrefUtil.getString("userid", "0"), name, idCard, province, city, country, address);
      DebugLog.debug(logTag,json);
      AbsBaseTask absBaseTask = new AbsBaseTask(this, json, "https://api.hospital-service.example/health/app/harsUserinfo/modify", true) {
        @Override
        protected void onResponse(final String result) throws Exception {
          handleModifyResponse(result);
        }
      };
      submitTasks.add(absBaseTask);
      absBaseTask.execute();
    } else {
      UIUtil.showToast(activity, getResources().getString(R.string.idiswrong));
    }
  }

  /**
   * The code is read with JSONTokener; a body without "code" throws JSONException out of
   * onResponse. On "1", all six values are written to preferences, the server's result text is
   * toasted, the shown name is returned to the caller with RESULT_OK and the screen finishes. Any
   * other code toasts 修改失败 and keeps the screen open.
   */
  private void handleModifyResponse(final String result) throws JSONException, IOException {
    JSONObject jsonObject = (JSONObject) new JSONTokener(result).nextValue();
    final String code = jsonObject.getString("code");
    if ("1".equals(code)) {
      mSharedPrefUtil.putString("addrcountry", country);
      mSharedPrefUtil.putString("addrprovince", province);
      mSharedPrefUtil.putString("addrcity", city);
      mSharedPrefUtil.putString("address", address);
      mSharedPrefUtil.putString("idcard", idCard);
      mSharedPrefUtil.putString("username", name);
      mSharedPrefUtil.commit();

      Gson gson = new Gson();
      FailBody failBody = gson.fromJson(result, FailBody.class);
      UIUtil.showToast(this, failBody.getResult());
      Intent data = new Intent();
      data.putExtra("name", name_myself.getText().toString());
      setResult(RESULT_OK, data);
      finish();
    } else {
      UIUtil.showToast(this, "修改失败");
    }
  }

  /**
   * Uses the base class's shared absBaseTask and absTaskList, and calls stopBaseTask() first to
   * stop an earlier run. Offline, no request is made, the URLs stay null, and later uploads stop
   * at the emptiness check.
   */
  private void fetchUploadConfig() {
    if (isNetConnected()) {
      stopBaseTask();

      absBaseTask = new AbsBaseTask(activity, null, "https://api.hospital-service.example/health//upload/geturl", false) {
        @Override
        protected void onResponse(final String result) throws Exception {
          JSONObject jsonObject = new JSONObject(result);
          final String code = jsonObject.getString("code");
          // A code other than "1" leaves both URLs unchanged.
          if ("1".equals(code)) {
            Gson gson = new Gson();
            UploadImageResult uploadImageResult = gson.fromJson(result, UploadImageResult.class);
            // getUrl becomes the upload target, and getServerUrl the prefix for the stored image
            // URL.
            uploadImageServerUrl = uploadImageResult.getResult().getUrl();
            uploadImageUrl=uploadImageResult.getResult().getServerUrl();
          }
        }
      };

      absTaskList.add(absBaseTask);
      absBaseTask.execute();
    }
  }
}
