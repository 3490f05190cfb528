/*
 * Absorbs one piece of equipment into another to raise its step. updateData lists candidate
 * equipment from the bag, ordered by the experience each one carries. Picking one sets
 * materialEquip and addExp, and updateUI shows a confirmation with a before-and-after preview.
 * Confirming runs doAdd, which consumes the material, levels up selectEquip, saves it and rebuilds
 * the list. One lazily created instance keeps this selection state between the two dialogs, so a
 * caller sets selectEquip before calling init.
 */
package com.elrora.mypet2dark.helper.equ;

import com.elrora.mypet2dark.dialog.DialogText;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectThingDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.Equip;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.value.EquQualityType;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.EquListDB;

import java.util.Collections;
import java.util.List;

public class AddExpHelper extends Helper {

    /**
     * Created on the first getInstance call and reused afterwards, so field values carry over from
     * one use to the next.
     */
    private static AddExpHelper instance;

    /**
     * selectEquip is the piece being raised and must be set before init. materialEquip is the
     * piece chosen to be consumed. resultEquip holds only the preview and is never read by doAdd.
     */
    public Equip selectEquip,materialEquip,resultEquip;
    private List<Equip> equList;
    /**
     * Experience the chosen material gives. updateData resets it to 0 each time it rebuilds the
     * list.
     */
    private int addExp=0;

    private AddExpHelper() {
        // The yes button applies the absorption. The no button only closes the confirmation
        // dialog.
        dialogNoYes=new IDialogNoYes() {
            @Override
            public void onYesClick() {
                doAdd();
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };
    }

    public static AddExpHelper getInstance() {
        if (instance == null) {
            instance = new AddExpHelper();
        }
        return instance;
    }

    /**
     * Recomputes the step-up with the same loop as setResultEqu rather than reading resultEquip,
     * so the applied result matches the preview.
     */
    private void doAdd() {
        Bag.instance.removeEqu(materialEquip);
        selectEquip.exp+=addExp;
        int hasExp= EquQualityType.getNextLvExp(selectEquip.step);
        // Each pass spends the current step's threshold and moves up one step. For example, exp 80
        // plus addExp 150 gives 230; with thresholds of 100 and then 200, one pass leaves the next
        // step with exp 130.
        while(hasExp<=selectEquip.exp) {
            selectEquip.exp-=hasExp;
            selectEquip.step++;
            hasExp= EquQualityType.getNextLvExp(selectEquip.step);
        }
        // The cap is applied after the loop, so experience left over at step 30 stays in exp.
        if(selectEquip.step>=30) {
            selectEquip.step=30;
        }
        selectEquip.update();
        EquListDB.getInstance().updateData(selectEquip);
        MsgController.show(selectEquip.name + "+exp" + addExp);
        SureDialog.getInstance().dismiss();
        // Rebuilds and reshows the list without the consumed piece and resets addExp.
        // materialEquip is cleared only after this.
        updateData();
        materialEquip=null;
    }

    /**
     * Works on the object returned by Equip.getClone(selectEquip) so the preview can show the step
     * and exp that doAdd would produce.
     */
    private void setResultEqu() {
        resultEquip=null;
        resultEquip= Equip.getClone(selectEquip);
        resultEquip.exp+=addExp;
        //计算升阶
        int hasExp= EquQualityType.getNextLvExp(resultEquip.step);
        while(hasExp<=resultEquip.exp) {
            resultEquip.exp-=hasExp;
            resultEquip.step++;
            hasExp= EquQualityType.getNextLvExp(resultEquip.step);
        }
        if(resultEquip.step>=30) {
            resultEquip.step=30;
        }
        resultEquip.update();
    }

    /**
     * Needs materialEquip and addExp already set. It recomputes the preview first so the result
     * line reflects the current material.
     */
    private void updateUI() {
        content_builder.clear();
        setResultEqu();
        DialogText dialogText=SureDialog.getInstance().dialogText;
        dialogText.sureStr="是否吞噬该装备？";
        dialogText.titleStr="装备升阶";

        TextUtils.addColorText(content_builder,selectEquip.name,selectEquip.color.ColorInt);
        content_builder.append("  " + selectEquip.step + "阶 " + "(" + selectEquip.exp + "/" + EquQualityType.getNextLvExp(selectEquip.step) + ")\n");

        TextUtils.addColorText(content_builder,materialEquip.name,materialEquip.color.ColorInt);
        content_builder.append("  消耗");

        content_builder.append("  +" + addExp + "exp\n=>\n");

        TextUtils.addColorText(content_builder,resultEquip.name,resultEquip.color.ColorInt);
        content_builder.append("  " + resultEquip.step + "阶 " + "(" + resultEquip.exp + "/" + EquQualityType.getNextLvExp(resultEquip.step) + ")\n");

        content_builder.append("\n副装备列表会根据经验自动排序\n\n");

        SureDialog.getInstance().updateDialogText();
    }

    @Override
    public void updateData() {
        addExp=0;
        btnDataList.clear();
        SelectThingDialog.getInstance().dialogText.titleStr="选择装备";
        // isPossibleZero is set to false only when there is at least one candidate; otherwise it
        // keeps its earlier value.
        equList=Bag.instance.getAttrEquList(selectEquip);
        if(equList.size()>0)
        SelectThingDialog.getInstance().isPossibleZero=false;
        {
            // Sorted with the most experience first (getHasExp descending), before the dialog
            // opens.
            Collections.sort(equList,(o1, o2) -> EquQualityType.getHasExp(o2.step,o2.exp,o2.qualityType)-EquQualityType.getHasExp(o1.step,o1.exp,o1.qualityType));
            for(Equip equ : equList) {
                addBtn(equ,()->{
                    materialEquip=equ;
                    // The gain is the total experience getHasExp derives from the material's step,
                    // exp and quality type, which is also the sort key above.
                    addExp=EquQualityType.getHasExp(equ.step, materialEquip.exp, materialEquip.qualityType);
                    updateUI();
                    SureDialog.getInstance().init(this);
                    SureDialog.getInstance().show();
                });
            }
        }

        SelectThingDialog.getInstance().init(this);
        SelectThingDialog.getInstance().show();
        // Closing the list empties the candidates and buttons, then returns to selectEquip's own
        // dialog.
        SelectThingDialog.getInstance().dialogClose=()->{
            equList.clear();
            btnDataList.clear();
            selectEquip.showDialog();
        };
    }

    /**
     * Clears buttons, text and preview left from a previous use before building the list.
     */
    public void init() {
        btnDataList.clear();
        content_builder.clear();
        resultEquip=null;
        updateData();
    }

}
