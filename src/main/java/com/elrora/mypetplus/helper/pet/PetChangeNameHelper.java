/*
 * Renames a pet through the shared edit dialog. Each updateData, run by init, builds a new
 * dialogNoYes and sets the dialog's title and hint. pet is read only when confirm runs, so the
 * caller must set it first. Confirm allows at most 6 characters that are not all ASCII spaces. It
 * then closes the dialog, sets the nickname, saves the pet and asks PetFragment to reload its
 * list.
 */
package com.elrora.mypetplus.helper.pet;

import com.elrora.mypetplus.dialog.EditDialog;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.helper.Helper;
import com.elrora.mypetplus.helper.IDialogNoYes;
import com.elrora.mypetplus.sql.PetListDB;
import com.elrora.mypetplus.view.pet.PetFragment;

/**
 * 宠物改名
 */
public class PetChangeNameHelper extends Helper {
    private static PetChangeNameHelper instance;
    public Pet pet;

    public static PetChangeNameHelper getInstance() {
        if (instance == null) {
            instance = new PetChangeNameHelper();
        }
        return instance;
    }

    @Override
    public void updateData() {
        content_builder.clear();
        // Rebuilt on every open; the handler reads the helper's pet field at click time, not at
        // build time.
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                String newName = EditDialog.getInstance().edit_tv.getText().toString();
                // length() counts UTF-16 units: "abcdefg" (7) fails and any six characters pass.
                if (newName.length() > 6) {
                    MsgController.show("超过6个字符");
                    return;
                }
                int right = 0;
                for (int i = 0; i < newName.length(); i++) {
                    if (newName.charAt(i) != ' '){
                        right++;
                    }
                }
                // For example, "  " gives right = 0 and is refused.
                if (right == 0){
                    MsgController.show("不能全为空格");
                    return;
                }
                EditDialog.getInstance().dismiss();
                pet.setNickName(newName);
                MsgController.show("宠物改名成功");
                PetListDB.getInstance().updateData(pet);
                // PetFragment.instance must exist here, or this throws NullPointerException.
                PetFragment.instance.setPetList(null);
            }

            @Override
            public void onNoClick() {
                EditDialog.getInstance().dismiss();
            }
        };
        EditDialog.getInstance().dialogText.titleStr = "宠物改名";
        EditDialog.getInstance().dialogText.hintStr = "不可超过6个字符";
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
