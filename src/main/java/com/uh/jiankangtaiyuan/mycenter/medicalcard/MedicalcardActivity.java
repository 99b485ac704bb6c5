/*
 * Base for the card screens. Each instance owns one use case, exposed through getUseCase. A
 * DESTROY listener registered in the constructor calls cleanUp and then drops the reference, so
 * getUseCase returns null after destruction.
 */
package com.uh.jiankangtaiyuan.mycenter.medicalcard;

import com.trello.navi.Event;
import com.trello.navi.Listener;
import com.uh.rdsp.base.navi.NaviBaseTitleWithActivityListActivity;
import com.uh.jiankangtaiyuan.mycenter.medicalcard.usecase.MedicalCardUseCaseImpl;
import com.uh.jiankangtaiyuan.mycenter.medicalcard.usecase.MedicalcardUseCase;

public abstract class MedicalcardActivity extends NaviBaseTitleWithActivityListActivity{

    private MedicalcardUseCase useCase = new MedicalCardUseCaseImpl();

    public MedicalcardUseCase getUseCase(){
        return useCase;
    }

    public MedicalcardActivity(){
        addListener(Event.DESTROY, new Listener<Void>() {
            @Override
            public void call(Void aVoid) {
                useCase.cleanUp();
                useCase = null;
            }
        });
    }
}
