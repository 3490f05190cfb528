/*
 * Renames the selected pet using the text typed into `EditDialog`, at the cost of one card item
 * from the bag. A caller must set `pet`, and `init` must fetch the card and build the Yes/No
 * handler before the dialog is confirmed. On Yes the checks run in order: card count, length, not
 * blank. Only after all three pass does it close the dialog, spend the card, set the nickname,
 * save both card and pet, and refresh the pet list.
 */
package com.elrora.mypet2dark.helper.pet;

import com.elrora.mypet2dark.dialog.EditDialog;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.PetListDB;
import com.elrora.mypet2dark.sql.ThingListDB;
import com.elrora.mypet2dark.view.pet.PetFragment;

/**
 * 宠物改名
 */
public class PetChangeNameHelper extends Helper {
    private static PetChangeNameHelper instance;
    public Pet pet;
    private BaseThing card;

    public static PetChangeNameHelper getInstance() {
        if (instance == null) {
            instance = new PetChangeNameHelper();
        }
        return instance;
    }

    @Override
    public void updateData() {
        content_builder.clear();
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // Blocks the rename when no card is left, before the input text is even read.
                if (card.number <= 0) {
                    MsgController.show("宠物改名卡不足1");
                    return;
                }
                String newName = EditDialog.getInstance().edit_tv.getText().toString();
                // Length counts Java chars, so six Chinese characters pass and a seventh is
                // rejected.
                if (newName.length() > 6) {
                    MsgController.show("超过6个字符");
                    return;
                }
                // Counts characters other than the plain space; input such as "   " or an empty
                // string leaves `right` at 0 and is rejected.
                int right = 0;
                for (int i = 0; i < newName.length(); i++) {
                    if (newName.charAt(i) != ' '){
                        right++;
                    }
                }
                if (right == 0){
                    MsgController.show("不能全为空格");
                    return;
                }
                // The dialog closes only after validation passes, so invalid input leaves it open
                // for correction.
                EditDialog.getInstance().dismiss();
                // This `setNumber` call passes no flag, and the card is saved to `ThingListDB` two
                // lines below.
                card.setNumber(card.number - 1);
                pet.setNickName(newName);
                ThingListDB.getInstance().updateData(card);
                MsgController.show("宠物改名成功");
                PetListDB.getInstance().updateData(pet);
                PetFragment.instance.setPetList(null);
            }

            @Override
            public void onNoClick() {
                EditDialog.getInstance().dismiss();
            }
        };
        // Only the dialog text is set here; showing the dialog is left to the caller.
        EditDialog.getInstance().dialogText.titleStr = "宠物改名";
        EditDialog.getInstance().dialogText.hintStr = "不可超过6个字符(消耗1张宠物改名卡)";
    }

    @Override
    public void init() {
        card = Bag.instance.getThing(8);
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
