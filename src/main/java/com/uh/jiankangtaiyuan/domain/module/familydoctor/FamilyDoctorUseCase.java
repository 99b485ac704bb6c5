/*
 * Contract for family-doctor operations: city and hospital lookups, skill-code, doctor and package
 * queries, binding, removing and refusing a family doctor, and adding, listing and updating family
 * members. Every operation takes a single params String, returns nothing and delivers the server's
 * String reply through the PureResponseCallback, and cleanUp ends use of the object.
 */
package com.uh.jiankangtaiyuan.domain.module.familydoctor;

import android.support.annotation.NonNull;

import com.uh.rdsp.able.net.callback.PureResponseCallback;

public interface FamilyDoctorUseCase {
    void cleanUp();

    /**
     * loadCity and hospitalList are the only operations whose params carry no NonNull marking, so
     * the contract lets callers pass null there.
     */
    void loadCity(String params, @NonNull PureResponseCallback<String> callback);

    void querySkillCode(@NonNull String params, @NonNull PureResponseCallback<String> callback);

    void hospitalList(String params, @NonNull PureResponseCallback<String> callback);

    void queryMyFamilyDoctor(@NonNull String params, @NonNull PureResponseCallback<String> callback);

    void queryDoctorList(@NonNull String params, @NonNull PureResponseCallback<String> callback);

    void queryDoctorPackageDetail(@NonNull String params, @NonNull PureResponseCallback<String> callback);

    void insertFamilyDoctor(@NonNull String params, @NonNull PureResponseCallback<String> callback);

    void deleteFamilyDoctor(@NonNull String params, @NonNull PureResponseCallback<String> callback);

    void refuseFamilyDoctor(@NonNull String params, @NonNull PureResponseCallback<String> callback);

    void addFamilyMember(@NonNull String params, @NonNull PureResponseCallback<String> callback);

    void queryFamilyMember(@NonNull String params, @NonNull PureResponseCallback<String> callback);

    void queryFamilyMemberDetail(@NonNull String params, @NonNull PureResponseCallback<String> callback);

    void commpatient(@NonNull String params, @NonNull PureResponseCallback<String> callback);

    void queryFamilyCode(@NonNull String params, @NonNull PureResponseCallback<String> callback);

    void updateFamilyNumber(@NonNull String params, @NonNull PureResponseCallback<String> callback);
}
