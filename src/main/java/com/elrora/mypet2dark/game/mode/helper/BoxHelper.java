/*
 * Drives the open-box dialog for the current BoxEvent, and boxEvent must be set before init runs.
 * init looks up the key item in the bag, then updateData writes the box title and the key count,
 * in red when there are none. updateData also adds an open button and shows ShowDesDialog.
 * getThing draws a reward for box tier 1, 2 or 3: either a random learnable skill item, or a
 * weighted pick from that tier's ThingGetter list.
 */
package com.elrora.mypet2dark.game.mode.helper;

import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.game.mode.fightmode.BoxEvent;
import com.elrora.mypet2dark.game.obj.pet.PetSkill;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.thing.Thing;
import com.elrora.mypet2dark.game.thing.ThingGetter;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.helper.Helper;

import java.util.List;

public class BoxHelper extends Helper {
    private static BoxHelper instance = null;

    /**
     * Created lazily on the first call, and the same instance is returned afterwards.
     */
    public static BoxHelper getInstance(){
        if(instance == null){
            instance = new BoxHelper();
        }
        return instance;
    }

    public BoxEvent boxEvent;
    private BaseThing key;

    @Override
    public void updateData() {
        content_builder.clear();
        addTitle(boxEvent.boxName);
        if(key.number > 0){
            TextUtils.addColorThing(content_builder,key);
            content_builder.append("*1/有" + key.number + "\n");
        }else {
            TextUtils.addColorText(content_builder,key.name + "*1/有" + key.number + "\n", MColor.red.ColorInt);
        }
        addBtn("打开宝箱",()->{
            // This check rejects the click when no key is left, before the event is asked to run.
            if(key.number < 1){
                MsgController.show(key.name+"数量不足1");
                return;
            }
            // A key is spent only when runTask accepts the start, for example when the box is not
            // already running. The dialog closes in either case.
            if (boxEvent.runTask())
                key.setNumber(key.number-1,true);
            ShowDesDialog.getInstance().dismiss();
        });
        ShowDesDialog.getInstance().init(this);
        ShowDesDialog.getInstance().show();
    }

    public BaseThing getThing(int i) {
        ThingGetter.update();
        List<ThingGetter> list = null;
        double rand = 0;
        boolean isSkill = false;
        boolean isDoubleSkill = false;
        // Only tiers 1 to 3 are handled. In tier 1 a true Utils.possible(20) gives a skill. In
        // tiers 2 and 3 a false possible(65) or possible(50) gives a skill. Only tier 3 can double
        // the skill count, through possible(0.33).
        switch (i) {
            case 1:
                if (!Utils.possible(20)) {
                    list = ThingGetter.box1List;
                    rand = Math.random() * ThingGetter.sum_box1_pos;
                } else
                    isSkill = true;
                break;
            case 2:
                if (Utils.possible(65)) {
                    list = ThingGetter.box2List;
                    rand = Math.random() * ThingGetter.sum_box2_pos;
                } else
                    isSkill = true;
                break;
            case 3:
                if (Utils.possible(50)) {
                    list = ThingGetter.box3List;
                    rand = Math.random() * ThingGetter.sum_box3_pos;
                } else {
                    isSkill = true;
                    if (Utils.possible(0.33))
                        isDoubleSkill = true;
                }
                break;
        }
        int temp = 0;
        if (isSkill) {
            // The skill reward becomes a Thing whose id is the random learnable skill's id plus
            // 10000. Its number is 2 only in the tier 3 double case.
            Thing t = new Thing(PetSkill.getRandomLeanSkill().id + 10000);
            if (isDoubleSkill)
                t.number = 2;
            return t;
        }
        // This is a cumulative-weight pick with rand in [0, sum). For example, with weights 5, 3,
        // 2 and rand 6.4, temp becomes 5 and then 8, so the second entry is returned. It returns
        // null if rand is not below the list's summed weight.
        for (ThingGetter thingGetter : list) {
            temp += thingGetter.pos;
            if (rand < temp) {
                return new Thing(thingGetter.id, thingGetter.num);
            }
        }
        return null;
    }

    @Override
    public void init() {
        // The key must be fetched before updateData reads it. Clearing btnDataList stops buttons
        // from piling up when the dialog is reopened.
        key = Bag.instance.getThing(7, BaseThing.ThingType.normal);
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
