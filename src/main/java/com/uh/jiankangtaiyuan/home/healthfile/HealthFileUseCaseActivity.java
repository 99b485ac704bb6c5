/*
 * Holds one HealthFileUseCase for a health-file screen, created with the activity and handed to
 * subclasses through getUseCase. A listener registered in the constructor runs on the DESTROY
 * event, cleans the use case up and then drops it.
 */
package com.uh.jiankangtaiyuan.home.healthfile;

import com.trello.navi.Event;
import com.trello.navi.Listener;
import com.uh.rdsp.base.navi.NaviBaseTitleWithActivityListActivity;
import com.uh.jiankangtaiyuan.domain.module.healthfile.HealthFileUseCase;
import com.uh.jiankangtaiyuan.domain.module.healthfile.HealthFileUseCaseImpl;

public abstract class HealthFileUseCaseActivity extends NaviBaseTitleWithActivityListActivity {

    private HealthFileUseCase useCase = new HealthFileUseCaseImpl();

    public HealthFileUseCaseActivity() {
        addListener(Event.DESTROY, new Listener<Void>() {
            @Override
            public void call(Void object) {
                releaseUseCase(object);
            }

            private void releaseUseCase(Void object) {
                useCase.cleanUp();
                // After this point getUseCase returns null.
                useCase = null;
            }
        });
    }

    protected HealthFileUseCase getUseCase() {
        return useCase;
    }
}
