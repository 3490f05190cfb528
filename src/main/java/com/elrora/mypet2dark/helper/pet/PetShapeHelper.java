/*
 * Runs the two ways a pet gains a form. Form 1 costs three form fruits, and form 2 consumes
 * another pet whose form 1 is copied. Callers set pet and isSelectByFruit, then call init, which
 * gathers bag fruits with id 900 or above into shapeFruitList and calls updateData. updateData
 * routes on the flag and on whether fruit or matPet is already chosen. Without a choice, it fills
 * SelectDialog with one button per candidate; a click stores the choice and moves on to Shape1 or
 * Shape2, which set up SureDialog with a confirm handler. fruit and matPet persist until the
 * matching confirm, or either cancel, clears them.
 */
package com.elrora.mypet2dark.helper.pet;

import com.elrora.mypet2dark.dialog.DialogText;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.obj.PetList;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.obj.pet.PetShape;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.PetListDB;
import com.elrora.mypet2dark.sql.ThingListDB;

import java.util.ArrayList;
import java.util.List;

public class PetShapeHelper extends Helper {
    private static PetShapeHelper instance;

    public static PetShapeHelper getInstance() {
        if (instance == null) {
            instance = new PetShapeHelper();
        }
        return instance;
    }

    /**
     * True takes the form-1 fruit path and false takes the form-2 pet path; only updateData reads
     * it.
     */
    public boolean isSelectByFruit = false;
    public Pet pet;
    public BaseThing fruit;
    /**
     * Holds the very objects the bag lists, so the count change made in Shape1 applies to the
     * bag's entry.
     */
    public List<BaseThing> shapeFruitList = new ArrayList<>();

    private void selectPet() {
        SelectDialog.getInstance().dialogText.titleStr = "选择副宠";

        for (Pet tempPet : PetList.getInstance().mPets) {
            // Skips the main pet itself, pets out in battle, locked pets, and pets without form 1,
            // since that form is what gets copied.
            if (tempPet != pet && !tempPet.isOut && !tempPet.lock && tempPet.shape1 != null) {
                addBtn(tempPet.name + "lv" + tempPet.lv + " " + tempPet.shape1.name, () -> {
                    matPet = tempPet;
                    SelectDialog.getInstance().dismiss();
                    Shape2();
                });
            }
        }
        SelectDialog.getInstance().init(PetShapeHelper.this);
        SelectDialog.getInstance().show();
    }

    private void selectFruit() {
        SelectDialog.getInstance().dialogText.titleStr = "选择形态果实";
        for (BaseThing tempFruit : shapeFruitList) {
            addBtn(tempFruit.name + " (" + tempFruit.number + ")", () -> {
                // A fruit with fewer than 3 only shows a message; for example, a count of 2 stores
                // nothing and keeps the list open.
                if (tempFruit.number >= 3) {
                    fruit = tempFruit;
                    SelectDialog.getInstance().dismiss();
                    Shape1();
                } else {
                    MsgController.show("果实数量需要>=3");
                }
            });
        }
        SelectDialog.getInstance().init(PetShapeHelper.this);
        SelectDialog.getInstance().show();
    }

    public PetShapeHelper() {

    }

    private void Shape1() {
        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.titleStr = "开启形态1";
        dialogText.sureStr = "是否开启形态1？";
        content_builder.clear();

        // Looked up once from the chosen fruit's id and captured by the handler below.
        PetShape targetShape = PetShape.getShapeByFruitId(fruit.id);
        TextUtils.addColorThing(content_builder, fruit);
        // Shows the cost of 3 against the count owned.
        content_builder.append("*3/有" + fruit.number + "\n");
        content_builder.append("\n=>" + targetShape.name + "  " + targetShape.des);

        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                //执行
                PetShapeHelper.this.pet.shape1 = targetShape;
                PetShapeHelper.this.pet.update();
                PetListDB.getInstance().updateData(PetShapeHelper.this.pet);
                // Takes the 3 fruits and persists the new count; for example, 5 becomes 2.
                PetShapeHelper.this.fruit.setNumber(PetShapeHelper.this.fruit.getNumber() - 3);
                ThingListDB.getInstance().updateData(fruit);

                MsgController.show("获得" + targetShape.name + "形态");

                // Clearing fruit makes the next fruit-path updateData show the selection list
                // again instead of Shape1.
                PetShapeHelper.this.fruit = null;
                SureDialog.getInstance().dismiss();
                // The pet view and the description dialog are refreshed only after SureDialog is
                // dismissed.
                PetViewHelper.getInstance().setShape();
                ShowDesDialog.getInstance().updateDialogText();
                ShowDesDialog.getInstance().updateBtn();
            }

            @Override
            public void onNoClick() {
                PetShapeHelper.this.fruit = null;
                PetShapeHelper.this.matPet = null;
                SureDialog.getInstance().dismiss();
            }
        };

        SureDialog.getInstance().init(this);
        SureDialog.getInstance().show();
    }

    public Pet matPet;

    private void Shape2() {
        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.titleStr = "开启形态2";
        dialogText.sureStr = "是否开启形态2？";
        content_builder.clear();
        // Form 2 is the sacrificed pet's form 1, so matPet must have shape1 set, which selectPet's
        // filter ensures.
        PetShape targetShape = matPet.shape1;
        addContent("副宠:" + matPet.name + "lv." + matPet.lv + " " + matPet.group.groupType.name + "\n");
        content_builder.append("\n=>" + targetShape.name + "  " + targetShape.des);
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // This is a reference comparison with the main pet's form 1. On a match, the
                // dialog stays open and nothing changes.
                if (PetShapeHelper.this.pet.shape1 == targetShape) {
                    MsgController.show("形态1和形态2必须不一样");
                    return;
                }

                //执行
                PetShapeHelper.this.pet.shape2 = targetShape;
                PetShapeHelper.this.pet.update();

                MsgController.show("获得" + targetShape.name + "形态");
                PetListDB.getInstance().updateData(pet);
                // The main pet is saved first, then the consumed pet is removed from the list.
                // Clearing matPet sends the next pet-path updateData back to selectPet.
                PetList.getInstance().removePet(PetShapeHelper.this.matPet);
                PetShapeHelper.this.matPet = null;
                SureDialog.getInstance().dismiss();
                PetViewHelper.getInstance().setShape();
                ShowDesDialog.getInstance().updateDialogText();
                ShowDesDialog.getInstance().updateBtn();
            }

            @Override
            public void onNoClick() {
                // Cancel clears both choices so that either path restarts from its selection list.
                PetShapeHelper.this.fruit = null;
                PetShapeHelper.this.matPet = null;
                SureDialog.getInstance().dismiss();
            }
        };
        SureDialog.getInstance().init(this);
        SureDialog.getInstance().show();
    }

    @Override
    public void updateData() {
        content_builder.clear();
        btnDataList.clear();
        // For example, with the flag true and fruit null, the flow goes to selectFruit; once fruit
        // is set, it goes to Shape1.
        if (isSelectByFruit) {
            //选择果实
            if (fruit == null) {
                selectFruit();
            } else {
                Shape1();
            }
        } else {
            //形态2，选择
            if (matPet == null) {
                selectPet();
            } else {
                //形态2，吞食
                Shape2();
            }
        }

    }

    @Override
    public void init() {
        // The list is emptied first so that repeated init calls do not duplicate fruits.
        shapeFruitList.clear();
        //形态果实
        for (BaseThing fruit : Bag.instance.thingMap.get(BaseThing.ThingType.fruit)) {
            // Only fruit-type things with id 900 or above are offered for form 1.
            if (fruit.id >= 900) {
                shapeFruitList.add(fruit);
            }
        }
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
