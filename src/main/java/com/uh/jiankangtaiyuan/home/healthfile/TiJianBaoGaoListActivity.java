/*
 * Opens an exam report index page in a web view for one record and user. callIntent stores a main
 * ID, a user ID and a user name in the intent. getTargetUrlParams reads the main ID and the user
 * ID back when the base class asks for page parameters. The back arrow and right button are shown
 * and the close button is hidden.
 */
package com.uh.jiankangtaiyuan.home.healthfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseWebViewActivity;

public class TiJianBaoGaoListActivity extends BaseWebViewActivity {

      private static final String ARG_MAIN_ID = "com.uh.jiankangtaiyuan.home.healthfile.TiJianBaoGaoListActivity_mainId";
      private static final String ARG_USER_ID = "com.uh.jiankangtaiyuan.home.healthfile.TiJianBaoGaoListActivity_userId";
      private static final String ARG_USER_NAME = "com.uh.jiankangtaiyuan.home.healthfile.TiJianBaoGaoListActivity_userName";

      public static Intent callIntent(Context context, String mainId, String userId, String userName) {
            Intent intent = new Intent(context, TiJianBaoGaoListActivity.class);
            intent.putExtra(ARG_MAIN_ID, mainId);
            intent.putExtra(ARG_USER_ID, userId);
            intent.putExtra(ARG_USER_NAME, userName);
            return intent;
      }

      @Override
      protected void callMeDoSomething(String paramsInJson) {

      }

      @Override
      protected void init(Bundle bundle) {
            // The title is a fixed literal meaning exam report rather than a string resource, so
            // it is not localized through resources.
            setTopTitle("体检报告");
      }

      @Override
      protected void setContentView() {
            setContentView(R.layout.activity_common_webview);
      }

      @Override
      protected boolean isShowBackArrow() {
            return true;
      }

      @Override
      protected boolean isShowRightBtn() {
            return true;
      }

      @Override
      protected boolean isShowCloseBtn() {
            return false;
      }

      @Override
      protected int getWebViewResId() {
            return R.id.common_web_view;
      }

      @Override
      protected String getTargetUrl() {
            return "https://m.healthportal.example/jjty/totjindex";
      }

      @Override
      protected String[] getTargetUrlParams() {
            // Order: app ID, main ID, user ID, the same order MoreListActivity sends to its page.
            return new String[]{
                    "YOUR_APP_ID",
                    getIntent().getStringExtra(ARG_MAIN_ID),
                    getIntent().getStringExtra(ARG_USER_ID)
            };
      }

}
