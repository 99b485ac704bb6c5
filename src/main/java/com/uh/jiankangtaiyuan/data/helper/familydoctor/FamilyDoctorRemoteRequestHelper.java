/*
 * Declares the remote requests for the family doctor feature. Every request method takes a String
 * key and a callback typed to String, returns nothing, and so gives its answer only through that
 * callback. Each callback is marked @NonNull, while the key goes unmarked in the first three
 * request methods. cleanUp is declared with no arguments beside them.
 */
package com.uh.jiankangtaiyuan.data.helper.familydoctor;

import android.support.annotation.NonNull;

import com.uh.rdsp.able.net.callback.PureResponseCallback;

/**
 * 远程请求数据的 Helper 家庭医生
 */
public interface FamilyDoctorRemoteRequestHelper {

    /**
     * No-argument hook with no result; the implementation in this package just forwards it to its
     * request utility object.
     */
    void cleanUp();

    /**
     * 获取城市
     */
    void loadCity(String key, @NonNull PureResponseCallback<String> callback);

    /**
     * 查询技能编码
     */
    void querySkillCode(String key, @NonNull PureResponseCallback<String> callback);

    /**
     * 查询医院列表
     */
    void hospitalList(String key, @NonNull PureResponseCallback<String> callback);

    /**
     * 查询我的家庭医生
     */
    void queryMyFamilyDoctor(@NonNull String key, @NonNull PureResponseCallback<String> callback);

    /**
     * 查询医生列表
     */
    void queryDoctorList(@NonNull String key, @NonNull PureResponseCallback<String> callback);

    /**
     * 查询家庭医生详情
     */
    void queryDoctorPackageDetail(@NonNull String key, @NonNull PureResponseCallback<String> callback);

    /**
     * 添加家庭医生
     */
    void insertFamilyDoctor(@NonNull String key, @NonNull PureResponseCallback<String> callback);

    /**
     * 删除家庭医生
     */
    void deleteFamilyDoctor(@NonNull String key, @NonNull PureResponseCallback<String> callback);

    /**
     * 拒绝家庭医生
     */
    void refuseFamilyDoctor(@NonNull String key, @NonNull PureResponseCallback<String> callback);

    /**
     * 添加家庭成员
     */
    void addFamilyMember(@NonNull String key, @NonNull PureResponseCallback<String> callback);

    /**
     * 查询家庭成员
     */
    void queryFamilyMember(@NonNull String key, @NonNull PureResponseCallback<String> callback);

    /**
     * 查询家人详细信息
     */
    void queryFamilyMemberDetail(@NonNull String key, @NonNull PureResponseCallback<String> callback);

    void commpatient(@NonNull String key, @NonNull PureResponseCallback<String> callback);

    /**
     * 查询家庭编号
     */
    void queryFamilyCode(@NonNull String key, @NonNull PureResponseCallback<String> callback);

    /**
     * 修改家庭号码
     */
    void updateFamilyNumber(@NonNull String key, @NonNull PureResponseCallback<String> callback);
}
