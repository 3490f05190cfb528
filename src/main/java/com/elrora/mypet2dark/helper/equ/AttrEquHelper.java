/*
 * Moves one attribute from a material piece of equipment onto selectEquip, consuming the material
 * and one unit of stone. The player goes through three dialogs. First they pick attribute 1 among
 * selectEquip's attachValItems. Then they pick a material from a list sorted by its best value of
 * that attribute type. Finally they pick attribute 2 among the material's attributes, after which
 * updateUI previews the result in a confirmation dialog. Confirming runs attrEqu. The chosen slots
 * live in index1 and index2, and the flow depends on them being set in that order before
 * setResultEqu runs.
 */
package com.elrora.mypet2dark.helper.equ;

import com.elrora.mypet2dark.dialog.DialogText;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.SelectThingDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.thing.Equip;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.value.ValItemPlus;
import com.elrora.mypet2dark.game.value.ValType;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.EquListDB;
import com.elrora.mypet2dark.sql.ThingListDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AttrEquHelper extends Helper {

    private static AttrEquHelper instance;

    /**
     * selectEquip is the target and must be set before init. materialEquip is the piece to be
     * consumed. resultEquip is the preview built by setResultEqu.
     */
    public Equip selectEquip,materialEquip,resultEquip;
    private List<Equip> equList;
    /**
     * index1 indexes selectEquip.attachValItems and index2 indexes materialEquip.attachValItems.
     */
    public int index1,index2;
    /**
     * Item fetched by init from the bag; each confirmed operation needs and uses up one.
     */
    public BaseThing stone;

    private AttrEquHelper() {
        dialogNoYes=new IDialogNoYes() {
            @Override
            public void onYesClick() {
                attrEqu();
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };
    }

    public static AttrEquHelper getInstance() {
        if (instance == null) {
            instance = new AttrEquHelper();
        }
        return instance;
    }

    private void attrEqu() {
        // The stone count is checked only here, not when the preview is shown. A shortage returns
        // before any dialog is dismissed, so nothing changes and the confirmation stays open.
        if(stone.getNumber()<=0) {
            MsgController.show(stone.name+"数量不足1");
            return;
        }
        stone.setNumber(stone.getNumber()-1);
        // Only the slot at index1 is taken from the preview; the rest of selectEquip's attributes
        // are left as they were.
        selectEquip.attachValItems[index1]=resultEquip.attachValItems[index1];
        Bag.instance.removeEqu(materialEquip);
        selectEquip.update();
        MsgController.show(selectEquip.name + "->精炼成功");
        SureDialog.getInstance().dismiss();
        SelectThingDialog.getInstance().dismiss();
        SelectDialog.getInstance().dismiss();
        selectEquip.showDialog();
        // Both the changed equipment and the stone's new count are written to storage.
        EquListDB.getInstance().updateData(selectEquip);
        ThingListDB.getInstance().updateData(stone);
    }

    private void setResultEqu() {
        resultEquip=null;
        resultEquip= Equip.getClone(selectEquip);
        ValItemPlus valItem1=resultEquip.attachValItems[index1];
        ValItemPlus valItem2=materialEquip.attachValItems[index2];
        // With the same type, values add and are capped at rawVal. For example, val 30 with rawVal
        // 50 plus a material val 25 gives 55, capped to 50.
        if(valItem1.type==valItem2.type) {
            valItem1.val+=valItem2.val;
            if(valItem1.rawVal<=valItem1.val) {
                valItem1.val= valItem1.rawVal;
            }
        }else {
            // With a different type, the slot takes the material's type, value and cap as they
            // are.
            valItem1.type=valItem2.type;
            valItem1.val=valItem2.val;
            valItem1.rawVal=valItem2.rawVal;
        }
    }

    private void updateUI() {
        content_builder.clear();
        setResultEqu();
        DialogText dialogText=SureDialog.getInstance().dialogText;
        dialogText.sureStr="是否精炼？";
        dialogText.titleStr="装备精炼";

        TextUtils.addColorText(content_builder,stone.name, stone.color.ColorInt);
        // The count is drawn in red when no stone is left, but the confirmation still opens.
        if(stone.getNumber()<=0)
        TextUtils.addColorText(content_builder,"(需1/有" + stone.getNumber() + ")\n",MColor.red.ColorInt);
        else
        content_builder.append("(需1/有" + stone.getNumber() + ")\n");

        ValItemPlus valItem1=selectEquip.attachValItems[index1];
        TextUtils.addColorText(content_builder,selectEquip.name, selectEquip.color.ColorInt);
        content_builder.append("  " + valItem1.type.name + "+" + valItem1.val+" (max"+valItem1.rawVal+")\n");

        TextUtils.addColorText(content_builder,materialEquip.name,materialEquip.color.ColorInt);
        content_builder.append("  消耗\n=>\n");

        ValItemPlus valItem2=resultEquip.attachValItems[index1];
        TextUtils.addColorText(content_builder,resultEquip.name,resultEquip.color.ColorInt);
        content_builder.append("  " + valItem2.type.name + "+" + valItem2.val+" (max"+valItem2.rawVal+")\n");

        content_builder.append("\n选择属性1时,副装备列表会根据属性1类型自动排序\n\n");

        SureDialog.getInstance().updateDialogText();
    }

    /**
     * Returns the largest value among equ's attributes of the given type. It returns 0 when the
     * type is absent or when no value exceeds 0.
     */
    private int getMaxValTypeVal(Equip equ,ValType type) {
        int val=0;
        for(ValItemPlus valItemPlus:equ.attachValItems) {
            if(valItemPlus.type==type&& val<valItemPlus.val)
                val=valItemPlus.val;
        }
        return val;
    }

    @Override
    public void updateData() {
        // Candidates are loaded on a separate thread while the attribute buttons are built; the
        // buttons below read equList when clicked.
        new Thread(()->{
            equList=Bag.instance.getAttrEquList(selectEquip);
        }).start();
        // One button per attribute of selectEquip. finalI and type are captured per iteration so
        // each button keeps its own slot.
        for(int i=0;i<selectEquip.attachValItems.length;i++) {
            ValType type=selectEquip.attachValItems[i].type;
            int finalI = i;
            addBtn(type.name,()->{
                btnDataList.clear();
                index1= finalI;
                if(equList.size()>0)
                    SelectThingDialog.getInstance().isPossibleZero=false;
                {
                    // Descending by the material's best value of the chosen type, so the strongest
                    // source of that attribute is listed first.
                    Collections.sort(equList,(o1, o2) -> getMaxValTypeVal(o2,type)-getMaxValTypeVal(o1,type));
                    for(Equip equ : equList) {
                        addBtn(equ,()->{
                            // Picking a material clears the candidate list and starts a fresh
                            // button list for the attribute-2 choices.
                            equList.clear();
                            btnDataList=new ArrayList<>();
                            materialEquip=equ;
                            for(int j=0;j<equ.attachValItems.length;j++) {
                                int finalJ = j;
                                // Each attribute-2 button fixes index2, then builds the preview
                                // and opens the confirmation, so index1 and materialEquip are
                                // already set by then.
                                addBtn(equ.attachValItems[j].type.name,()->{
                                    index2= finalJ;
                                    updateUI();
                                    SureDialog.getInstance().init(this);
                                    SureDialog.getInstance().show();
                                });
                            }
                            SelectThingDialog.getInstance().dismiss();
                            SelectDialog.getInstance().init(this);
                            SelectDialog.getInstance().dialogText.titleStr="选择属性2";
                            SelectDialog.getInstance().show();
                        });
                    }
                }
                SelectThingDialog.getInstance().init(this);
                SelectThingDialog.getInstance().dialogText.titleStr="选择装备";
                SelectThingDialog.getInstance().show();
            });
        }
        SelectDialog.getInstance().dialogText.titleStr="选择属性1";
        SelectDialog.getInstance().init(this);
        SelectDialog.getInstance().show();
    }

    @Override
    public void init() {
        // Looks up the stone before the dialogs open, so its count is current for this use.
        stone=Bag.instance.getThing(6);
        btnDataList.clear();
        content_builder.clear();
        resultEquip=null;
        updateData();
    }

}
