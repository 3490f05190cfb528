/*
 * Builds the pet-picking list for pet-king mode: updateData adds one button per pet in PetList's
 * mPets, labelled with its name, group type and raw score. Pressing a button closes SelectDialog,
 * records that pet as PetKingMode's selectPet starting at TOP_100, loads its static JSON into
 * Pet.racePetJson and then fires iCall if set.
 */
package com.elrora.mypetplus.game.mode.helper;

import com.elrora.mypetplus.dialog.SelectDialog;
import com.elrora.mypetplus.game.data.StaticData;
import com.elrora.mypetplus.game.mode.petking.PetKingMode;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.helper.Helper;

public class PetKingHelper extends Helper {
    private static PetKingHelper instance;

    public static PetKingHelper getInstance() {
        if (instance == null) {
            instance = new PetKingHelper();
        }
        return instance;
    }

    /**
     * Optional follow-up run after a pet is chosen; left null, the choice only updates
     * PetKingMode.
     */
    public Helper.ICall iCall;

    @Override
    public void updateData() {
        this.btnDataList.clear();
        for (Pet _pet : PetList.getInstance().mPets) {
            // Set inside the loop, so with no pets the title is left unchanged and no buttons are
            // added.
            SelectDialog.getInstance().dialogText.titleStr = "选择你的宠物:";
            addBtn(_pet.name + " [" + _pet.group.groupType.name + "] " + _pet.group.rawScore, () -> {
                SelectDialog.getInstance().dismiss();
                PetKingMode.instance.selectPet = _pet;
                // Every new selection restarts at TOP_100, whatever stage was reached before.
                PetKingMode.instance.topType = PetKingMode.TopType.TOP_100;
                Pet.racePetJson = StaticData.getPetJson(_pet.id);
                if (iCall != null) {
                    iCall.onClick();
                }
            });
        }
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
