/*
 * Shows the opponents of the current FightEvent in ShowDesDialog, and fightEvent must be set
 * before init. For each pet in the target queue it lists a type tag, name and level, then life
 * with speed and physical with magic attack as two aligned columns. A start button appears only
 * while the fight has not succeeded, and it runs the event and closes the dialog. A details button
 * appears only when the event has logged texts.
 */
package com.elrora.mypet2dark.game.mode.helper;

import com.elrora.mypet2dark.dialog.FightMsgDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.game.mode.fightmode.FightEvent;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.helper.Helper;

public class FightHelper extends Helper {
    private static FightHelper instance = null;

    public static FightHelper getInstance(){
        if(instance == null){
            instance = new FightHelper();
        }
        return instance;
    }

    public FightEvent fightEvent;

    @Override
    public void updateData() {
        content_builder.clear();
        // This is the width given to strAppendStr for the left stat of each pair, so the
        // right-hand stat lines up across rows.
        int len = 14;
        for(Pet pet:fightEvent.targetQueue.fightObjList) {
            TextUtils.addRectFTag(content_builder,pet.monType.name,pet.monType.color);
            content_builder.append(" " + pet.name + "lv." + pet.lv + "\n");
            content_builder.append(TextUtils.strAppendStr("生命:" + pet.attr.life,len,"  "));
            content_builder.append("速度:" + pet.highAttr.speed + "\n");
            content_builder.append(TextUtils.strAppendStr("物理:" + pet.attr.wu,len,"  "));
            content_builder.append("法攻:" + pet.attr.fa + "\n");
            content_builder.append("\n");
        }

        // A won fight leaves only the details button, so it cannot be started again.
        if(!fightEvent.success){
            addBtn("开始战斗",()->{
                fightEvent.runTask();
                ShowDesDialog.getInstance().dismiss();
            });
        }

        if(fightEvent.mTexts.size() > 0){
            addBtn("战斗详情",()->{
                FightMsgDialog.getInstance().show("战斗详情",fightEvent.mTexts);
            });
        }
        ShowDesDialog.getInstance().init(this);
        ShowDesDialog.getInstance().show();
    }

    @Override
    public void init() {
        // Buttons are cleared before updateData adds them, so repeated opens don't duplicate them.
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
