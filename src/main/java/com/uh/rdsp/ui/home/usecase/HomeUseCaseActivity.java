/*
 * Gives subclasses a single HomeUseCaseImpl through getUseCase. A DESTROY listener registered in
 * the constructor cleans that instance up and then nulls it.
 */
package com.uh.rdsp.ui.home.usecase;

import com.trello.navi.Event;
import com.trello.navi.Listener;
import com.uh.rdsp.base.navi.NaviBaseTitleWithActivityListActivity;

public abstract class HomeUseCaseActivity extends NaviBaseTitleWithActivityListActivity {

    private HomeUseCase useCase = new HomeUseCaseImpl();

    public HomeUseCaseActivity() {
        addListener(Event.DESTROY, new Listener<Void>() {
            @Override
            public void call(Void aVoid) {
                useCase.cleanUp();
                useCase = null;
            }
        });
    }

    /**
     * Returns null once the activity has been destroyed.
     */
    public HomeUseCase getUseCase() {
        return useCase;
    }
}
