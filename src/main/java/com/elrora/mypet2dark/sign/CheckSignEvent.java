/*
 * Checkable sign-in entry tied to one PetJson; the constructor calls init, which marks it
 * checkable and not yet checked.
 */
package com.elrora.mypet2dark.sign;

import com.elrora.mypet2dark.game.data.PetJson;

public class CheckSignEvent extends BaseSignEvent{
    public boolean isCheck = false;
    public PetJson petJson;

    public CheckSignEvent(PetJson _petJson) {
        petJson = _petJson;
        init();
    }

    @Override
    protected void init() {
        checkAble=true;
        isCheck=false;
    }
}
