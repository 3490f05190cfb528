/*
 * Runs two dialog flows on a pet's souls, chosen by isGetSoul when updateData runs: levelling up a
 * soul the pet already has, or moving a soul from another pet into one of eight slots. Both flows
 * keep their progress in this singleton's fields between nested button callbacks. Those fields are
 * rawSoul, targetSoul, matPet, use_stone and use_money, so each step must run after the step that
 * sets the fields it reads. init must run first because it loads soulStone, and every cost check
 * reads it. Each flow ends in a SureDialog whose yes callback spends coins or stones, changes the
 * soul lists and leaves the pet and stone data to be written through the database singletons.
 */
package com.elrora.mypet2dark.helper.pet;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.obj.PetList;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.obj.pet.PetSoul;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.PetListDB;
import com.elrora.mypet2dark.sql.ThingListDB;

public class PetSoulHelper extends Helper {
    public Pet pet;
    public Pet matPet;
    /**
     * Holds the soul being upgraded or replaced. In the change flow it is null when the chosen
     * slot is empty, which turns the change into an append rather than a swap.
     */
    private PetSoul rawSoul;
    /**
     * Holds the soul picked from matPet to move onto pet. It is cleared after a successful move.
     */
    private PetSoul targetSoul;
    /**
     * Hold the costs for the dialog currently shown. The yes callbacks charge these fields, so
     * they must be set before the confirmation is built.
     */
    private int use_stone;
    private int use_money;
    /**
     * Chooses the flow in updateData: true moves a soul between pets, false levels one up.
     */
    public boolean isGetSoul = false;

    public BaseThing soulStone;

    /**
     * getInstance always returns this one object, so every field above carries over from one
     * dialog opening to the next.
     */
    private static PetSoulHelper instance;

    public static PetSoulHelper getInstance(){
        if(instance == null){
            instance = new PetSoulHelper();
        }
        return instance;
    }

    /**
     * Builds the upgrade confirmation for rawSoul, with the price rising in steps of five levels.
     * Integer division gives 2 + lv/5 stones and 200 + 100*(lv/5) coins, so a lv 12 soul costs 2+2
     * = 4 stones and 400 coins. Any requirement that isn't met is drawn in red and sets pass to
     * false.
     */
    private void lvUpSoul(){
        boolean pass = true;
        SureDialog.getInstance().dialogText.titleStr = "灵魂升级";
        SureDialog.getInstance().dialogText.sureStr = "是否升级灵魂？(最高lv30)";
        content_builder.clear();
        use_stone = 2 + (rawSoul.lv / 5) * 1;
        use_money = 200 + (rawSoul.lv / 5) * 100;
        content_builder.append("LV" + rawSoul.lv + rawSoul.type.name + "\n\n");

        if(User.getInstance().coin >= use_money){
            content_builder.append("金币*" + use_money + "/有" + User.getInstance().coin + "\n");
        } else {
            pass = false;
            TextUtils.addColorText(content_builder, "金币*" + use_money + "/有" + User.getInstance().coin + "\n", MColor.RED.ColorInt);
        }

        if(soulStone.number >= use_stone){
            TextUtils.addColorThing(content_builder, soulStone);
            content_builder.append("*" + use_stone + "/有" + soulStone.number + "\n");
        } else {
            pass = false;
            TextUtils.addColorText(content_builder, soulStone.name + "*" + use_stone + "/有" + soulStone.number + "\n", MColor.RED.ColorInt);
        }

        // The callback captures a copy of pass, which reflects resources when the dialog was
        // built. The recursive lvUpSoul call after each upgrade recomputes it.
        final boolean finalPass = pass;
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // The level cap is checked before resources, so a lv 30 soul shows the cap message
                // even when coins or stones are short.
                if(rawSoul.lv >= 30){
                    MsgController.show("灵魂等级不能超过30级");
                    return;
                }
                if(!finalPass){
                    return;
                }
                // Only the in-memory soul level, coins and stone count change here. Saving the pet
                // and stone is left to the dialogClose callback set below.
                rawSoul.lv ++;
                User.getInstance().coin -= use_money;
                soulStone.setNumber(soulStone.getNumber() - use_stone);
                MsgController.show("灵魂升级成功");
                // Rebuilding at the new level reprices the next step and replaces dialogNoYes and
                // finalPass. Repeated yes clicks therefore keep upgrading one level at a time
                // while the dialog stays open.
                lvUpSoul();
                SureDialog.getInstance().updateDialogText();
            }
            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };
        // Refreshes the soul view and description, then saves the upgraded pet and the stone
        // count. In the level-up flow this is the only place data goes to the database.
        SureDialog.getInstance().dialogClose = () -> {
            PetViewHelper.getInstance().setSoul();
            ShowDesDialog.getInstance().updateDialogText();
            pet.update();
            PetListDB.getInstance().updateData(pet);
            ThingListDB.getInstance().updateData(soulStone);
        };
        SureDialog.getInstance().init(this);
        SureDialog.getInstance().show();
    }

    /**
     * Builds the confirmation for moving targetSoul from matPet onto pet, charging use_stone,
     * which selectSoulIndex sets to 1. pass stays true only with enough stones and a material pet.
     */
    private void changeSoul() {
        boolean pass = true;
        SureDialog.getInstance().dialogText.titleStr = "获得灵魂";
        SureDialog.getInstance().dialogText.sureStr = "变更后副宠不会消失,但是副宠灵魂会消失";
        content_builder.clear();
        if (soulStone.number >= use_stone) {
            TextUtils.addColorThing(content_builder, soulStone);
            content_builder.append("*" + use_stone + "/有" + soulStone.number + "\n");
        } else {
            pass = false;
            TextUtils.addColorText(content_builder, soulStone.name + "*" + use_stone + "/有" + soulStone.number + "\n", MColor.RED.ColorInt);
        }

        if (matPet != null) {
            addContent("材料宠物:" + matPet.name + "lv." + matPet.lv + " " + matPet.group.groupType.name + "\n");
        } else {
            pass = false;
            TextUtils.addColorText(content_builder, "材料宠物:空\n", MColor.RED.ColorInt);
        }

        // A null rawSoul means the chosen slot was empty, so the left side of the arrow shows 空.
        if (rawSoul == null) {
            content_builder.append("空->" + targetSoul.type.name + "\n");
        } else {
            content_builder.append(rawSoul.type.name + "->" + targetSoul.type.name + "\n");
        }
        final boolean finalPass = pass;
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                if(!finalPass){
                    return;
                }
                // The old soul is dropped, not returned to matPet. List.add appends the new soul
                // at the end, so the replaced soul's slot position is not kept.
                if(rawSoul != null){
                    pet.soulList.remove(rawSoul);
                    rawSoul = null;
                }
                pet.soulList.add(targetSoul);
                // matPet still exists but loses the moved soul, and both pets are saved below.
                matPet.soulList.remove(targetSoul);
                soulStone.setNumber(soulStone.getNumber() - use_stone);
                pet.update();
                PetListDB.getInstance().updateData(pet);
                PetListDB.getInstance().updateData(matPet);
                ThingListDB.getInstance().updateData(soulStone);
                targetSoul = null;
                SureDialog.getInstance().dismiss();
                // Closing both dialogs ends the nested selection that selectSoulIndex started.
                SelectDialog.getInstance().dismiss();
                PetViewHelper.getInstance().setSoul();
                ShowDesDialog.getInstance().updateDialogText();
                MsgController.show("置入灵魂成功");
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };
        SureDialog.getInstance().dialogClose = () -> {
            PetViewHelper.getInstance().setSoul();
            ShowDesDialog.getInstance().updateDialogText();
        };
        SureDialog.getInstance().init(this);
        SureDialog.getInstance().show();
    }

    /**
     * Walks through three nested choices that all reuse the one SelectDialog: a slot out of eight,
     * then a donor pet, then one of that pet's souls. Each step clears btnDataList, adds its own
     * buttons and calls init and show again, replacing the dialog content in place. use_stone is
     * reset to 1 here because changeSoul reads it and lvUpSoul may have left a larger value.
     */
    private void selectSoulIndex(){
        use_stone = 1;
        SelectDialog.getInstance().dialogText.titleStr = "选择需要被换灵魂的位置";
        for(int i = 0; i < 8; i++){
            String b_name = "空";
            // Slots past the end of soulList are shown as empty, and picking one leaves rawSoul
            // null.
            if(i < pet.soulList.size()){
                b_name = "LV" + pet.soulList.get(i).lv + pet.soulList.get(i).type.name;
            }
            final int finalI = i;
            addBtn(b_name, () -> {
                rawSoul = null;
                if(finalI < pet.soulList.size()){
                    rawSoul = pet.soulList.get(finalI);
                }
                btnDataList.clear();
                SelectDialog.getInstance().dialogText.titleStr = "选择副宠";
                for(Pet _pet : PetList.getInstance().mPets){
                    // Only the pet itself is excluded, by identity. Every other pet is offered,
                    // whatever its kind.
                    if(_pet == pet){
                        continue;
                    }
                    addBtn(_pet.name + "LV" + _pet.lv + " " + _pet.getSoulStr(), () -> {
                        matPet = _pet;
                        btnDataList.clear();
                        SelectDialog.getInstance().dialogText.titleStr = "选择需要置入的灵魂";
                        for(PetSoul _petSoul : _pet.soulList){
                            addBtn("LV" + _petSoul.lv + _petSoul.type.name, () -> {
                                // The scan covers the whole list, including the soul in the chosen
                                // slot. A soul whose type pet already has anywhere is refused,
                                // even as a replacement for a soul of that same type.
                                for(PetSoul soul : pet.soulList){
                                    if(soul.type == _petSoul.type){
                                        MsgController.show("不能存在相同的灵魂");
                                        return;
                                    }
                                }
                                targetSoul = _petSoul;
                                changeSoul();
                            });
                        }
                        SelectDialog.getInstance().init(this);
                        SelectDialog.getInstance().show();
                    });
                }
                SelectDialog.getInstance().init(this);
                SelectDialog.getInstance().show();
            });
        }
        SelectDialog.getInstance().init(this);
        SelectDialog.getInstance().show();
    }

    /**
     * Lists pet's souls as upgrade choices, skipping souls whose type colour is orange. Picking
     * one sets rawSoul, closes the list and opens the level-up confirmation.
     */
    private void selectLvUpIndex(){
        SelectDialog.getInstance().dialogText.titleStr = "选择需要升级的灵魂";
        for(int i = 0; i < pet.soulList.size(); i++) {
            final int finalI = i;
            PetSoul _soul = pet.soulList.get(i);
            if(_soul.type.color == MColor.orange.ColorInt){
                continue;
            }
            addBtn("LV" + _soul.lv + _soul.type.name, () -> {
                // The soul is looked up by index at click time, so this relies on soulList keeping
                // the same order between building the buttons and the click.
                rawSoul = pet.soulList.get(finalI);
                btnDataList.clear();
                SelectDialog.getInstance().dismiss();
                lvUpSoul();
            });
        }
        SelectDialog.getInstance().init(this);
        SelectDialog.getInstance().show();
    }

    /**
     * Clears the content and buttons, then opens the flow that isGetSoul selects.
     */
    @Override
    public void updateData() {
        content_builder.clear();
        btnDataList.clear();
        if(isGetSoul){
            selectSoulIndex();
            return;
        }
        selectLvUpIndex();
    }

    /**
     * Loads the soul stone from the bag with key 17 before updateData runs, since every cost check
     * in both flows reads soulStone.number.
     */
    @Override
    public void init() {
        soulStone = Bag.instance.getThing(17);
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
