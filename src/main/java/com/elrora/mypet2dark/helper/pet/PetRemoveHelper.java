/*
 * Confirms and carries out discarding a pet in exchange for pet cards. The caller sets pet, and
 * init clears the shared builders and calls updateData. updateData writes the pet's name and level
 * as dialog content, installs a yes/no handler, and sets SureDialog's title and prompt. The yes
 * handler refuses a pet that is out or locked; otherwise it removes the pet, adds a card to the
 * bag and refreshes the pet view.
 */
package com.elrora.mypet2dark.helper.pet;

import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.obj.PetList;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.Thing;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.view.pet.PetFragment;

public class PetRemoveHelper extends Helper {
    /**
     * Lazily created single instance, so the pet field carries over between uses.
     */
    private static PetRemoveHelper instance;

    public static PetRemoveHelper getInstance() {
        if (instance == null) {
            instance = new PetRemoveHelper();
        }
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
                // An out or locked pet only gets a message, and the dialog stays open so the
                // player can cancel.
                if (pet.isOut) {
                    MsgController.show(pet.name + "出战中");
                    return;
                }
                if (pet.lock) {
                    MsgController.show(pet.name + "已锁定");
                    return;
                }
                SureDialog.getInstance().dismiss();
                // The list selection is reset before removal, so no index points at the removed
                // pet.
                PetList.clickPetSort = -1;
                PetList.clickIndex = -1;
                PetList.getInstance().removePet(pet);

                //发放卡牌
                Thing tempThing = new Thing(pet.id + 3000, Utils.getRandomInt(1, 2));
                Bag.instance.addThing(tempThing, tempThing.number);
                MsgController.show("获得" + tempThing.name + "*" + tempThing.number);

                PetFragment.instance.setPetList(null);
                pet = null;
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };
        SureDialog.getInstance().dialogText.titleStr = "抛弃宠物";
        SureDialog.getInstance().dialogText.sureStr = "确认抛弃吗？(可获得1~2张宠物卡牌)";
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
