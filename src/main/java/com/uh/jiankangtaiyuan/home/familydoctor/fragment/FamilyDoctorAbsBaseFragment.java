/*
 * Gives each family-doctor fragment its own FamilyDoctorUseCase. The use case is created in
 * onCreate, then cleaned up and set to null in onDestroy. Subclasses get it through getUseCase,
 * which returns null outside that span.
 */
package com.uh.jiankangtaiyuan.home.familydoctor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.uh.jiankangtaiyuan.domain.module.familydoctor.FamilyDoctorUseCase;
import com.uh.jiankangtaiyuan.domain.module.familydoctor.FamilyDoctorUseCaseImpl;
import com.uh.rdsp.service.collect.BaseFragment;

public abstract class FamilyDoctorAbsBaseFragment extends BaseFragment {

    private FamilyDoctorUseCase useCase;
    
    protected FamilyDoctorUseCase getUseCase() {
        return useCase;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the use case already exists while the base class's
        // creation runs.
        useCase = new FamilyDoctorUseCaseImpl();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        useCase.cleanUp();
        useCase = null;
        super.onDestroy();
    }
}
