/*
 * Represents a tree as a button event that the player picks fruit from. On creation and on click
 * it registers itself as the TreeHelper singleton's current treeEvent. On creation it also takes
 * its tree type from that helper and writes the tree's name into builder1. runTask starts
 * startPicking on a new thread, which animates the label for a few seconds and then ends in the
 * finish state. It then adds one item with the tree's thingId to the bag, saves that bag entry,
 * posts a message to FightMode and advances a normal5 task.
 */
package com.elrora.mypet2dark.game.mode.fightmode;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.game.data.BaseTask;
import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.mode.helper.TreeHelper;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.thing.Thing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.sql.ThingListDB;

public class TreeEvent extends BtnEvent {
    public TreeHelper.TreeType treeType;
    public TreeEvent(){
        init();
        // The click acts only in the start state, so a running or finished tree ignores clicks. It
        // points the shared helper back at this event before init because another tree may have
        // replaced it.
        click = () -> {
            if(btnState == BtnState.start){
                TreeHelper.getInstance().treeEvent = this;
                TreeHelper.getInstance().init();
            }
        };
    }

    @Override
    protected void init() {
        type = EventType.tree;
        TreeHelper.getInstance().treeEvent = this;
        treeType = TreeHelper.getInstance().getTree();
        builder1.clear();
        addBaseName();
    }

    private void addBaseName(){
        TextUtils.addColorText(builder1,treeType.name, MColor.green.ColorInt);
    }

    public boolean runTask() {
        // This guard stops a second picking thread while one is running. Returning false tells the
        // caller that nothing started.
        if(btnState != BtnState.runIng) {
            btnState = BtnState.runIng;
            MsgController.show("开始摘果[1体力]");
            new Thread(this::startPicking).start();
            return true;
        }
        return false;
    }

    public void startPicking() {
        btnState = BtnState.runIng;
        pro = 0;
        int flag = 0;
        float val = 0.1f;
        // pro starts at 0 and grows by 0.1 every 300 ms, so the loop runs about a dozen steps, or
        // roughly 3.5 seconds, before leaving.
        while (pro <= 1.1) {
            try {
                Thread.sleep(300);
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder1.clear();
            builder1.append(" 采摘中");
            // flag cycles 0, 1, 2, so the label shows zero, one and then two dots before it
            // repeats.
            for (int i = 0; i < flag; i++) {
                builder1.append(".");
            }
            flag++;
            flag %= 3;
            updateUI();
            pro += val;
        }
        builder1.clear();
        addBaseName();
        pro = 0;
        // Once in finish, the click handler no longer reacts, so each tree yields one pick.
        btnState = BtnState.finish;
        TextUtils.addColorText(builder1, " [采摘完成]", MColor.YELLOW.ColorInt);
        Bag.instance.addThing(new Thing(treeType.thingId));
        // The item is read back from the bag after it is added, so the saved record and the
        // message use the bag's stacked entry.
        BaseThing thing = Bag.instance.getThing(treeType.thingId);
        ThingListDB.getInstance().updateData(thing);
        FightMode.getInstance().showMsg("获得"+thing.name+"*1");
        User.getInstance().addTaskProgress(BaseTask.TaskType.normal5);
    }
}
