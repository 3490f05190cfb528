/*
 * Lets the player feed fruit from the bag to a pet, one at a time. init gathers the fruit-type
 * items with ids 801 to 809, and updateData shows them as buttons in a SelectThingDialog. Tapping
 * one opens a SureDialog through eatFruit. Each confirm applies that fruit's effect, deducts the
 * fruit, saves the pet and the item, and rebuilds the confirm dialog with the new count. Closing
 * the confirm refreshes the item buttons, and closing the item list refreshes the pet view's
 * potential display.
 */
package com.elrora.mypet2dark.helper.pet;

import com.elrora.mypet2dark.dialog.DialogText;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectThingDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.PetListDB;
import com.elrora.mypet2dark.sql.ThingListDB;

import java.util.ArrayList;
import java.util.List;

/**
 * 宠物潜力果实使用
 */
public class PetPotentHelper extends Helper {
    private static PetPotentHelper instance;
    /**
     * Rebuilt by each init from the bag, so it only ever holds fruit with ids 801 through 809.
     */
    private List<BaseThing> foodList = new ArrayList<>();
    private BaseThing fruit;
    public Pet pet;
    /**
     * Set by apply to the number of fruit that the last use should consume, either 1 or 0.
     */
    private int costFruitNum = 1;

    public static PetPotentHelper getInstance() {
        if (instance == null) {
            instance = new PetPotentHelper();
        }
        return instance;
    }

    private String apply() {
        String string = "";
        // Reset on every call so that a zero left by a failed potential fruit does not carry over
        // to the next use.
        costFruitNum = 1;
        switch (fruit.id) {
            case 801:
                string = "生命限制属性+25";
                pet.petPotential.fruitAttr.life += 25;
                break;
            case 802:
                string = "物攻限制属性+5";
                pet.petPotential.fruitAttr.wu += 5;
                break;
            case 803:
                string = "物防限制属性+2";
                pet.petPotential.fruitAttr.wuDef += 2;
                break;
            case 804:
                string = "法攻限制属性+5";
                pet.petPotential.fruitAttr.fa += 5;
                break;
            case 805:
                string = "法防限制属性+2";
                pet.petPotential.fruitAttr.faDef += 2;
                break;
            case 806:
                // Potential rises only when 100 fits under the cap: with a cap of 1000 and a value
                // of 950 the gap is 50, so nothing changes and no fruit is consumed.
                if (pet.petPotential.max_potential - pet.petPotential.potential_val >= 100) {
                    pet.petPotential.potential_val += 100;
                    string = "宠物潜力+100";
                } else {
                    string = "超过最大潜力";
                    costFruitNum = 0;
                }
                break;
            case 807:
                string = "宠物经验+2000";
                pet.addExp(2000);
                break;
            case 808:
                string = "宠物经验+5000";
                pet.addExp(5000);
                break;
            case 809:
                string = "宠物经验+30000";
                pet.addExp(30000);
                break;

        }
        return string;
    }

    private void eatFruit() {
        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.titleStr = "食用果实";
        dialogText.sureStr = "是否食用果实？";
        content_builder.clear();
        // The count is shown in red when empty, but the real check happens again in onYesClick.
        if (fruit.number >= 1) {
            TextUtils.addColorThing(content_builder, fruit);
            content_builder.append("*1/有" + fruit.number + "\n");
        } else {
            TextUtils.addColorText(content_builder, fruit.name + "*1/有" + fruit.number + "\n", MColor.RED.ColorInt);
        }
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // Reads the live count at click time, so repeated confirms stop once the stack
                // reaches zero.
                int number = fruit.number;
                if (number < 1) {
                    MsgController.show("条件不足");
                    return;
                }

                MsgController.show(apply());
                pet.update();
                // apply must run before this line, because it sets costFruitNum.
                fruit.setNumber(fruit.getNumber() - costFruitNum);
                PetListDB.getInstance().updateData(pet);
                ThingListDB.getInstance().updateData(fruit);
                // Calling eatFruit again redraws the content with the reduced count and replaces
                // these handlers, so the same fruit can be eaten again at once.
                eatFruit();
                SureDialog.getInstance().updateDialogText();

            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };

        // Refreshes the item buttons in the dialog beneath so their counts match after eating.
        SureDialog.getInstance().dialogClose = () ->
                SelectThingDialog.getInstance().updateBtn();
        SureDialog.getInstance().init(this);
        SureDialog.getInstance().show();
    }

    @Override
    public void updateData() {
        content_builder.clear();
        SelectThingDialog.getInstance().dialogText.titleStr = "食用果实";
        for (BaseThing _thing : foodList) {
            addBtn(_thing, () -> {
                fruit = _thing;
                eatFruit();
            });
        }
        SelectThingDialog.getInstance().init(this);
        SelectThingDialog.getInstance().show();
        // Set after show, so it handles the next close of the item list, which refreshes the pet
        // view and the description dialog.
        SelectThingDialog.getInstance().dialogClose = () -> {
            PetViewHelper.getInstance().setPotent();
            ShowDesDialog.getInstance().updateDialogText();
        };
    }

    @Override
    public void init() {
        foodList.clear();
        for (BaseThing _thing : Bag.instance.thingMap.get(BaseThing.ThingType.fruit)) {
            // Keeps only ids 801 to 809, which are exactly the cases apply handles.
            if (_thing.id > 800 && _thing.id < 810) {
                foodList.add(_thing);
            }
        }
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
