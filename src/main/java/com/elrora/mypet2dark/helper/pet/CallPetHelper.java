/*
 * Lets the player spend one unit of a bag item to create a new pet, through a yes/no confirmation
 * dialog. `init` looks the item up in the bag and must run before `updateData`, because
 * `updateData` and the Yes handler both read `thing`. The Yes handler checks the count again, then
 * builds a pet from `StaticData`. It adds the pet to `PetList` and `PetListDB`, spends one item
 * and rebuilds the dialog text, so the dialog stays open for further summons.
 */
package com.elrora.mypet2dark.helper.pet;

import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.data.StaticData;
import com.elrora.mypet2dark.game.obj.FightObj;
import com.elrora.mypet2dark.game.obj.PetList;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.PetListDB;
import com.elrora.mypet2dark.view.pet.PetFragment;

/*
 * 召唤宠物
 */
public class CallPetHelper extends Helper {
    /**
     * One shared instance, so `thing` keeps its value between openings until `init` replaces it.
     */
    private static CallPetHelper instance;
    public BaseThing thing;

    public static CallPetHelper getInstance(){
        if(instance==null){
            instance = new CallPetHelper();
        }
        return instance;
    }

    @Override
    public void updateData() {
        content_builder.clear();

        // With at least one item, the item is drawn in its own colour followed by the count; with
        // zero, the whole line, e.g. "name*1/有0", is drawn in red to show the shortage.
        if (thing.number >= 1) {
            TextUtils.addColorThing(content_builder, thing);
            content_builder.append("*1/有" + thing.number + "\n");
        } else {
            TextUtils.addColorText(content_builder, thing.name + "*1/有" + thing.number + "\n", MColor.RED.ColorInt);
        }

        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // Checked again at click time, because the count can drop after the text was
                // built.
                if (thing.number < 1){
                    MsgController.show(thing.name + "数量不足1");
                    return;
                }
                Pet pet = new Pet(FightObj.ObjType.pet,StaticData.getPet());
                // The sort index is the list size before the pet is added, so with 3 pets the new
                // one gets 3 and is placed after the existing ones.
                pet.sort = PetList.getInstance().mPets.size();
                PetList.getInstance().addPet(pet);
                PetListDB.getInstance().addData(pet);
                MsgController.show("获得宠物" + pet.name);
                thing.setNumber(thing.number - 1,true);
                // Rebuilding the text shows the lowered count at once, and the next click hits the
                // shortage check if the item has run out.
                updateData();
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };
        SureDialog.getInstance().dialogText.titleStr = "召唤宠物";
        SureDialog.getInstance().dialogText.sureStr = "是否召唤宠物？";
        // Closing the dialog refreshes the pet list view, so the newly summoned pets appear.
        SureDialog.getInstance().dialogClose = () -> {
            PetFragment.instance.setPetList(null);
        };
        SureDialog.getInstance().updateDialogText();
    }

    @Override
    public void init() {
        // `thing` must be set before `updateData` runs, since `updateData` dereferences it
        // straight away.
        thing = Bag.instance.getThing(25);
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
