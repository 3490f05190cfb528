/*
 * Offers a one-tap release of the pets that are neither locked nor out. updateData lists those
 * pets and adds a single button. That button opens a SureDialog. Its yes handler closes both
 * dialogs, asks PetList to remove unlocked pets, reports the returned message, re-sorts, refreshes
 * PetFragment's list and clears the remembered click selection.
 */
package com.elrora.mypet2dark.helper.pet;

import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.obj.FightObj;
import com.elrora.mypet2dark.game.obj.PetList;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.view.pet.PetFragment;

/**
 * 宠物快速放弃
 */
public class PetQuickRemoveHelper extends Helper {
    private static PetQuickRemoveHelper instance;
    public static PetQuickRemoveHelper getInstance() {
        if (instance == null) {
            instance = new PetQuickRemoveHelper();
        }
        return instance;
    }

    @Override
    public void updateData() {
        addTitle("快速抛弃宠物");
        addContent("注意：锁定或者是已经出战的宠物不会在分解列表里面\n");
        addContent("已选中分解的宠物:\n");
        // The listing is a preview built when the dialog opens; removal itself is left to
        // PetList.removeUnLockPet.
        for (Pet pet : PetList.getInstance().mPets) {
            if (!pet.lock && !pet.isOut) {
                addContent(pet.name + "lv." + pet.lv + " " + pet.group.groupType.name + "\n");
            }
        }
        addBtn("抛弃宠物", () -> {
            // Empties the shared builder before this same helper is handed to SureDialog, so the
            // confirm shows only its title and prompt.
            content_builder.clear();
            dialogNoYes = new IDialogNoYes() {
                @Override
                public void onYesClick() {
                    SureDialog.getInstance().dismiss();
                    ShowDesDialog.getInstance().dismiss();
                    // Removal, its message, sorting and the list refresh run in that order on the
                    // UI thread, which also draws the list.
                    MsgController.show(PetList.getInstance().removeUnLockPet());
                    PetList.getInstance().updateSort();
                    // When a kind filter is active the full list is passed in, and for "all" the
                    // fragment is given null; the fragment decides what each argument means.
                    if (SelectPetHelper.getInstance().selPetKind != FightObj.PetKind.all) {
                        PetFragment.instance.setPetList(PetList.getInstance().mPets);
                    } else {
                        PetFragment.instance.setPetList(null);
                    }
                    // Resets both click markers to -1 so no earlier selection points into a list
                    // that has changed.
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
