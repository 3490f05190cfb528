/*
 * Shows one battle-royale queue as a flag and its name, and lets the player open the pet-selection
 * dialog for that queue.
 */
package com.elrora.mypet2dark.game.mode.chickendinner;

import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.mode.helper.SelectChickenPetHelper;
import com.elrora.mypet2dark.game.obj.FightObj;
import com.elrora.mypet2dark.game.queue.Queue;
import com.elrora.mypet2dark.game.utils.TextUtils;

/*
 * 上阵
 * */
public class SelectChickenQueueEvent extends BtnEvent {
    public Queue queue;
    public boolean isYour = false;

    public SelectChickenQueueEvent(Queue queue) {
        this.queue = queue;
        type = EventType.selectPet;
        init();
    }

    @Override
    protected void init() {
        builder1.clear();
        // The flag takes the pet colour for the player's queue and the monster colour for the
        // rest; ChickenMode.updateData sets isYour before it calls init.
        if(isYour){
            TextUtils.addColorText(builder1, "\u2690", FightObj.ObjType.pet.colorInt);
        }else {
            TextUtils.addColorText(builder1, "\u2690", FightObj.ObjType.monster.colorInt);
        }
        builder1.append(queue.queueName);
        click = () -> {
            // Ignored while pro is nonzero.
            if (pro != 0) {
                return;
            }
            // The helper is pointed at this event before the helper's init and the dialog's init
            // run.
            SelectChickenPetHelper.getInstance().selectChickenQueueEvent = this;
            SelectChickenPetHelper.getInstance().init();
            ShowDesDialog.getInstance().init(SelectChickenPetHelper.getInstance());
            ShowDesDialog.getInstance().show();
        };
    }
}
