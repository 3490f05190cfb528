/*
 * Button for one fight slot that shows the slot's pet name, or [空] when pet is null. Once pro is
 * zero, a click hands this event to the SelectFightPetHelper singleton, re-initializes the helper
 * and opens ShowDesDialog on it.
 */
package com.elrora.mypetplus.game.mode.fightmode;

import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.game.mode.BtnEvent;
import com.elrora.mypetplus.game.mode.helper.SelectFightPetHelper;
import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.utils.TextUtils;

public class SelectFightPetEvent extends BtnEvent {

    public Pet pet;
    public SelectFightPetEvent(Pet pet){
        this.pet = pet;
        init();
    }

    @Override
    protected void init() {
        update();
        click = ()->{
            if (pro!=0)return;
            // The helper receives this event before it is re-initialized and passed to the dialog.
            SelectFightPetHelper.getInstance().selectFightPetEvent = SelectFightPetEvent.this;
            SelectFightPetHelper.getInstance().init();
            ShowDesDialog.getInstance().init(SelectFightPetHelper.getInstance());
            ShowDesDialog.getInstance().show();
        };
    }

    /**
     * The label is rebuilt only here, so call this again after pet changes.
     */
    public void update(){
        builder1.clear();
        TextUtils.addColorText(builder1,"⚐", FightObj.ObjType.pet.colorInt);
        if (pet!=null){
            builder1.append(pet.name);
        }else {
            builder1.append("[空]");
        }
    }
}
