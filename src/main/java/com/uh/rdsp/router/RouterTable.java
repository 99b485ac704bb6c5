package com.uh.rdsp.router;

import android.app.Activity;

import cn.campusapp.router.router.IActivityRouteTableInitializer;

import com.uh.rdsp.mycenter.MyInspectionResportActivity;
import com.uh.rdsp.mycenter.MyPrescriptionActivity;
import com.uh.rdsp.service.FamousDeptTypeActivity;
import com.uh.rdsp.ui.askdoctor.AfterAdvisoryNewActivity;
import com.uh.rdsp.ui.booking.JktyQuickBookingActivity;
import com.uh.rdsp.ui.healthfile.HealthFileMainActivity;
import com.uh.rdsp.ui.help.DoctorHelpActivity;
import com.uh.rdsp.ui.home.LocationSwitchActivity;
import com.uh.rdsp.ui.hosptailservice.BindingActivity;
import com.uh.rdsp.ui.hosptailservice.HospitalServiceActivity;
import com.uh.rdsp.ui.jkty.MySignDoctorTeamActivity;
import com.uh.rdsp.ui.login.HelpActivity;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.ui.pay.PayResultsActivity;
import com.uh.rdsp.ui.search.SearchByDocActivity;
import com.uh.rdsp.ui.ysdt.DoctorDynamicActivity;
import com.uh.rdsp.zxing.example.activity.CaptureActivity;

import java.util.Map;

/**
 * Implements the router library's initializer interface. It keeps no state and only writes into
 * the map it is given.
 */
public class RouterTable implements IActivityRouteTableInitializer {

    /**
     * Each put maps one pattern to one screen. A repeated key would replace the earlier entry, so
     * every pattern here has to stay unique.
     */
    @Override
    public void initRouterTable(Map<String, Class<? extends Activity>> routerTable) {
        routerTable.put("activity://health.sx/main/help", HelpActivity.class); //登录注册页
        routerTable.put("activity://health.sx/main/login", LoginActivity.class);  // 登录页
        routerTable.put("activity://health.sx/booking/ty/home", JktyQuickBookingActivity.class);  // 快速预约挂号
        routerTable.put("activity://health.sx/doctor/sx/find", SearchByDocActivity.class);  // 按擅长找
        routerTable.put("activity://health.sx/doctor/ask", AfterAdvisoryNewActivity.class);  // 咨询医生
        routerTable.put("activity://health.sx/doctor/dynamic", DoctorDynamicActivity.class);  // 医生动态
        routerTable.put("activity://health.sx/doctor/family", MySignDoctorTeamActivity.class);  // 我的家庭医生团队
        routerTable.put("activity://health.sx/doctor/help", DoctorHelpActivity.class);  // 医生求助
        // The :{fromTag} segment is written as a named placeholder rather than fixed text, so this
        // single entry covers every value of that segment.
        routerTable.put("activity://health.sx/pay/scan/:{fromTag}", CaptureActivity.class);  // 扫一扫
        routerTable.put("activity://health.sx/health/main/:{mJumpFromType}", HealthFileMainActivity.class);  // 健康档案
        // Two placeholder segments, url and then id, in that order. A link to this screen has to
        // fill both to match.
        routerTable.put("activity://health.sx/health/inspection/:{url}/:{id}", MyInspectionResportActivity.class);  // 我的检验检查报告
        routerTable.put("activity://health.sx/health/prescription", MyPrescriptionActivity.class);  // 我的处方
        routerTable.put("activity://health.sx/dept/feature", FamousDeptTypeActivity.class);  // 特色科室
        routerTable.put("activity://health.sx/hospital/service", HospitalServiceActivity.class);  // 医院服务
        routerTable.put("activity://health.sx/hospital/binding", BindingActivity.class);  // 医院绑定
        routerTable.put("activity://health.sx/location/switch", LocationSwitchActivity.class);  // 地址 切换
        routerTable.put("activity://health.sx/pay/result", PayResultsActivity.class);  // 支付 结果
    }
}
