/*
 * Opens the "more" index page in a web view for one record and user, under a fixed title.
 * callIntent stores a main ID and a user ID in the intent. getTargetUrlParams reads both back when
 * the base class asks for page parameters. The back arrow and right button are shown and the close
 * button is hidden.
 */
package com.uh.jiankangtaiyuan.home.healthfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseWebViewActivity;

public class MoreListActivity extends BaseWebViewActivity {
      /**
       * These key strings have the same text as TiJianBaoGaoListActivity's keys; they only need to
       * agree with the reads in getTargetUrlParams below, and both places use these constants.
       */
      private static final String ARG_MAIN_ID = "com.uh.jiankangtaiyuan.home.healthfile.TiJianBaoGaoListActivity_mainId";
      private static final String ARG_USER_ID = "com.uh.jiankangtaiyuan.home.healthfile.TiJianBaoGaoListActivity_userId";

      public static Intent callIntent(Context context, String mainId, String userId) {
            Intent intent = new Intent(context, MoreListActivity.class);
            intent.putExtra(ARG_MAIN_ID, mainId);
            intent.putExtra(ARG_USER_ID, userId);
            return intent;
      }

      @Override
      protected void callMeDoSomething(String paramsInJson) {

      }

      @Override
      protected void init(Bundle bundle) {
            setTopTitle("更多");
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
            return "https://m.healthportal.example/jjty/tomoreindex";
      }

      @Override
      protected String[] getTargetUrlParams() {
            // App ID, then main ID, then user ID; an extra that was never set is read as null.
            return new String[]{
                    "YOUR_APP_ID",
                    getIntent().getStringExtra(ARG_MAIN_ID),
                    getIntent().getStringExtra(ARG_USER_ID)
            };
      }
}
