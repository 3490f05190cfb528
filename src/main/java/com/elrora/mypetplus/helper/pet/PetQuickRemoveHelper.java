/*
 * Previews a one-click discard. It lists every pet in PetList that is neither locked nor out, and
 * adds a button that opens a SureDialog. Confirming closes both dialogs, calls
 * PetList.removeUnLockPet, refreshes PetFragment's list and resets PetList's selection fields. The
 * preview filter is applied here, while the removal itself is delegated to removeUnLockPet.
 */
package com.elrora.mypetplus.helper.pet;

import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.dialog.SureDialog;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.helper.Helper;
import com.elrora.mypetplus.helper.IDialogNoYes;
import com.elrora.mypetplus.view.pet.PetFragment;

public class PetQuickRemoveHelper extends Helper {
    private static PetQuickRemoveHelper instance = null;

    public static PetQuickRemoveHelper getInstance() {
        if (instance == null) instance = new PetQuickRemoveHelper();
        return instance;
    }


    @Override
    public void updateData() {
        // updateData does not clear anything itself; it relies on init clearing content_builder
        // and btnDataList beforehand.
        addTitle("快速抛弃宠物");
        addContent("注意：锁定或者是已经出战的宠物不会在分解列表里面\n");
        addContent("已选中分解的宠物:\n");
        for (Pet pet : PetList.getInstance().mPets) {
            if (pet.lock || pet.isOut) continue;
            addContent(pet.name + "lv." + pet.lv + " " + pet.group.groupType.name + "\n");
        }
        addBtn("抛弃宠物", () -> {
            // The list text is cleared before SureDialog.init(this), so it is gone when this same
            // helper is handed to the confirm dialog.
            content_builder.clear();
            dialogNoYes = new IDialogNoYes() {
                @Override
                public void onYesClick() {
                    SureDialog.getInstance().dismiss();
                    ShowDesDialog.getInstance().dismiss();
                    PetList.getInstance().removeUnLockPet();
                    PetFragment.instance.setPetList(null);
                    // After the list changes, both click fields are reset to -1 so they no longer
                    // refer to positions in the old list.
                    PetList.clickPetSort = -1;
                    PetList.clickIndex = -1;
                }

                @Override
                public void onNoClick() {
                    SureDialog.getInstance().dismiss();
                }
            };
            SureDialog.getInstance().dialogText.titleStr = "快速抛弃宠物";
            SureDialog.getInstance().dialogText.sureStr = "确认一键抛弃吗？";
            SureDialog.getInstance().init(this);
            SureDialog.getInstance().show();
        });
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
