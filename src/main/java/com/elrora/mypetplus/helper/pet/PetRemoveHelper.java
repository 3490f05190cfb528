/*
 * Confirms discarding a single pet for coins. updateData writes the name and level and sets
 * SureDialog's title and question with pet.money. The yes handler refuses a pet that is out or
 * locked, showing a message and leaving the dialog open. Otherwise it closes the dialog, resets
 * the selection, removes the pet, credits pet.money, refreshes PetFragment and clears the pet
 * field. pet must be assigned before init.
 */
package com.elrora.mypetplus.helper.pet;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.SureDialog;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.helper.Helper;
import com.elrora.mypetplus.helper.IDialogNoYes;
import com.elrora.mypetplus.view.pet.PetFragment;

public class PetRemoveHelper extends Helper {
    private static PetRemoveHelper instance = null;

    public static PetRemoveHelper getInstance() {
        if (instance == null) instance = new PetRemoveHelper();
        return instance;
    }

    public Pet pet;

    @Override
    public void updateData() {
        content_builder.clear();
        content_builder.append(pet.name + "lv." + pet.lv);
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // These states are checked at click time, so a change made after the dialog opened
                // still counts.
                if (pet.isOut) {
                    MsgController.show(pet.name + "出战中");
                    return;
                } else if (pet.lock) {
                    MsgController.show(pet.name + "已锁定");
                    return;
                }
                SureDialog.getInstance().dismiss();
                PetList.clickPetSort = -1;
                PetList.clickIndex = -1;
                PetList.getInstance().removePet(pet);
                // The local reference still reaches the removed pet, so its name and money are
                // read after removePet.
                MsgController.show(pet.name + "被抛弃,获得金币*" + pet.money);
                User.getInstance().coin += pet.money;
                PetFragment.instance.setPetList(null);
                // Clearing pet means it must be assigned again before the next init, because
                // updateData dereferences it.
                pet = null;
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };
        SureDialog.getInstance().dialogText.titleStr = "抛弃宠物";
        SureDialog.getInstance().dialogText.sureStr = "确认抛弃吗？可以获得金币*" + pet.money;
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
