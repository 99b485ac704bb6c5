/*
 * Gives each activity instance its own FamilyDoctorUseCaseImpl. A navi DESTROY listener,
 * registered in the instance initializer, cleans up that use case.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import com.trello.navi.Event;
import com.trello.navi.Listener;
import com.uh.rdsp.base.navi.NaviBaseTitleWithActivityListActivity;
import com.uh.jiankangtaiyuan.domain.module.familydoctor.FamilyDoctorUseCase;
import com.uh.jiankangtaiyuan.domain.module.familydoctor.FamilyDoctorUseCaseImpl;

/**
 * Base activity that supplies the family doctor use case and releases it on destroy.
 */
public abstract class FamilyDoctorUseCaseActivity extends NaviBaseTitleWithActivityListActivity {

    private FamilyDoctorUseCase useCase = new FamilyDoctorUseCaseImpl();

    {
        addListener(Event.DESTROY, new Listener<Void>() {
            @Override
            public void call(Void value) {
                cleanUpUseCase(value);
            }

            private void cleanUpUseCase(Void value) {
                useCase.cleanUp();
                // From this point on, getUseCase returns null for this activity.
                useCase = null;
            }
        });
    }

    protected FamilyDoctorUseCase getUseCase() {
        return useCase;
    }
}
