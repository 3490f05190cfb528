/*
 * One of the five team slots on the adventure screen, holding a pet or null for an empty slot.
 * Tapping it opens SelectFightPetHelper in ShowDesDialog, with this slot registered as the target,
 * unless progress is nonzero. update() rebuilds the label: a flag coloured by the occupant's type,
 * the pet's name and, for monsters, a tag for the monster type.
 */
package com.elrora.mypet2dark.game.mode.fightmode;

import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.mode.helper.SelectFightPetHelper;
import com.elrora.mypet2dark.game.obj.FightObj;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.utils.TextUtils;

public class SelectFightPetEvent extends BtnEvent {
    public Pet pet;
    public boolean isMonster;

    /**
     * The fields are assigned before init() because update() reads pet.
     */
    public SelectFightPetEvent(Pet _pet, boolean isMonster) {
        pet = _pet;
        type = EventType.selectPet;
        this.isMonster = isMonster;
        //待选状态
        init();

    }

    @Override
    protected void init() {
        update();
        click = () -> {
            // Selection is blocked while progress is nonzero.
            if (pro != 0) {
                return;
            }
            //点出宠物选择界面
            SelectFightPetHelper.getInstance().selectFightPetEvent = this;
            SelectFightPetHelper.getInstance().init();
            ShowDesDialog.getInstance().init(SelectFightPetHelper.getInstance());
            ShowDesDialog.getInstance().show();
        };
    }

    /**
     * Only rebuilds the text; unlike SelectEquipEvent.update(), it does not call
     * BtnEvent.updateUI(), so callers must redraw.
     */
    public void update() {
        builder1.clear();
        if (pet != null) {
            TextUtils.addColorText(builder1, "⚑", pet.objType.colorInt);
            builder1.append(pet.name + " ");
            if (pet.objType == FightObj.ObjType.monster) {
                TextUtils.addRectFTag(builder1, pet.monType.name, pet.monType.color);
            }
        } else {
            // An empty slot uses the pet type's colour for its flag.
            TextUtils.addColorText(builder1, "⚑", FightObj.ObjType.pet.colorInt);
            builder1.append("[空]");
        }
    }


}
