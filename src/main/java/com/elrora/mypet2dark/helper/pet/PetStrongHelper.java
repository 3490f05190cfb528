/*
 * Strengthens a pet by using up another pet of the same kind, raising the strong level and adding
 * a random amount to the group value. updateData switches on isSelectPetMode. In select mode it
 * lists eligible material pets and stores the pick in matPet; otherwise it shows a priced
 * confirmation that uses that pick. init loads strongStone before either mode runs. Because the
 * singleton keeps matPet between openings, the select step is expected first, and the confirmation
 * refuses to proceed while matPet is null.
 */
package com.elrora.mypet2dark.helper.pet;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.obj.PetList;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.PetListDB;

public class PetStrongHelper extends Helper {
    public Pet pet;
    public Pet matPet;
    private BaseThing strongStone;
    /**
     * Hold the costs for the current level. setUseStrong sets them just before the confirmation is
     * drawn, and the yes callback charges them.
     */
    private int use_stone = 0;
    private int use_money = 0;
    public boolean isSelectPetMode = false;

    private static PetStrongHelper instance;

    public static PetStrongHelper getInstance(){
        if(instance == null){
            instance = new PetStrongHelper();
        }
        return instance;
    }

    /**
     * In confirm mode, any missing coins, stones or material pet is drawn in red and sets pass to
     * false.
     */
    @Override
    public void updateData() {
        content_builder.clear();
        btnDataList.clear();
        if(!isSelectPetMode){
            boolean pass = true;
            SureDialog.getInstance().dialogText.titleStr = "提升强化等级";
            SureDialog.getInstance().dialogText.sureStr = "是否提升强化等级？";
            content_builder.clear();
            setUseStrong();
            content_builder.append("强化等级" + pet.strong + "\n\n");
            if(User.getInstance().coin >= use_money){
                content_builder.append("金币*" + use_money + "/有" + User.getInstance().coin + "\n");
            } else {
                pass = false;
                TextUtils.addColorText(content_builder, "金币*" + use_money + "/有" + User.getInstance().coin + "\n", MColor.RED.ColorInt);
            }
            if(strongStone.number >= use_stone){
                TextUtils.addColorThing(content_builder, strongStone);
                content_builder.append("*" + use_stone + "/有" + strongStone.number + "\n");
            } else {
                pass = false;
                TextUtils.addColorText(content_builder, strongStone.name + "*" + use_stone + "/有" + strongStone.number + "\n", MColor.RED.ColorInt);
            }

            if(matPet != null){
                addContent("材料宠物:" + matPet.name + "lv." + matPet.lv + " " + matPet.group.groupType.name + "\n");
            } else {
                pass = false;
                TextUtils.addColorText(content_builder, "材料宠物:空\n", MColor.RED.ColorInt);
            }
            final boolean finalPass = pass;
            dialogNoYes = new IDialogNoYes() {
                @Override
                public void onYesClick() {
                    // The cap is tested first, so at level 20 the message shows whatever resources
                    // the player has.
                    if(pet.strong >= 20){
                        MsgController.show("超过最大强化等级20");
                        return;
                    }
                    if(!finalPass){
                        return;
                    }
                    pet.strong ++;
                    User.getInstance().coin -= use_money;
                    strongStone.setNumber(strongStone.getNumber() - use_stone, true);
                    // Taking the smaller of two getRandomInt(20, 40) draws tilts the gain toward
                    // the low end of that range.
                    int addGroup = Math.min(Utils.getRandomInt(20, 40), Utils.getRandomInt(20, 40));
                    pet.group.group += addGroup;
                    pet.update();
                    // The material pet is removed from PetList and matPet is cleared, so the next
                    // strengthening needs a new pick. Only pet is written through PetListDB here.
                    PetList.getInstance().removePet(matPet);
                    PetListDB.getInstance().updateData(pet);
                    matPet = null;
                    MsgController.show("强化成功->" + pet.group.group + " +" + addGroup);

                    SureDialog.getInstance().dismiss();
                    PetViewHelper.getInstance().setStrong();
                    ShowDesDialog.getInstance().updateDialogText();
                }
                @Override
                public void onNoClick() {
                    SureDialog.getInstance().dismiss();
                }
            };
            SureDialog.getInstance().init(this);
            SureDialog.getInstance().show();
        } else {
            SelectDialog.getInstance().dialogText.titleStr = "选择材料宠物";
            content_builder.clear();
            btnDataList.clear();
            // An eligible material shares pet's kind, is neither locked nor marked out, and is not
            // the pet itself.
            for(Pet _pet : PetList.getInstance().mPets){
                if(_pet == pet){
                    continue;
                }
                if(_pet.kind != pet.kind || _pet.lock || _pet.isOut){
                    continue;
                }
                addBtn(_pet.name + "lv." + _pet.lv + " " + _pet.group.groupType.name, () -> {
                    matPet = _pet;
                    // This close callback refreshes the strong view and the description dialog so
                    // that they show the newly picked matPet.
                    SelectDialog.getInstance().dialogClose = () -> {
                        PetViewHelper.getInstance().setStrong();
                        ShowDesDialog.getInstance().updateDialogText();
                    };
                    SelectDialog.getInstance().dismiss();
                    btnDataList.clear();
                });
            }
            SelectDialog.getInstance().init(this);
            SelectDialog.getInstance().show();
        }
    }

    /**
     * Costs grow with the current level: coins are 300 + 100*strong and stones are 1 + strong/3 by
     * integer division. At strong 7 that is 1000 coins and 3 stones.
     */
    private void setUseStrong(){
        use_money = 300 + pet.strong * 100;
        use_stone = 1 + pet.strong / 3 * 1;
    }

    @Override
    public void init() {
        // Loads the stone item with bag key 12. Both modes read strongStone.number, so this must
        // happen before updateData.
        strongStone = Bag.instance.getThing(12);
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
