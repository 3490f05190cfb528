/*
 * Renders the opponent-queue selector line: a flag marker in the monster colour, followed by "[空]"
 * or the chosen queue's name, creation time and version.
 */
package com.elrora.mypetplus.game.mode.playermode;

import com.elrora.mypetplus.game.data.QueueData;
import com.elrora.mypetplus.game.mode.BtnEvent;
import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.utils.TextUtils;

/**
 * 对方队伍选择的展示
 */
public class ShowQueueEvent extends BtnEvent {

    public QueueData queueData;

    @Override
    protected void init() {
        builder1.clear();
    }

    public ShowQueueEvent(){
        update();
    }

    /**
     * The text is only rebuilt here, so after queueData changes the owner must call update, as
     * PlayerMode.updateData does. queueData.queue must be non-null whenever queueData is set.
     */
    public void update(){
        builder1.clear();
        TextUtils.addColorText(builder1, "⚐", FightObj.ObjType.monster.colorInt);
        if(queueData == null) {
            builder1.append("[空]");
        }else{
            // 设置队伍的名称
            builder1.append(queueData.queue.queueName + " 时间" + queueData.createData + " v" + queueData.version);
        }
    }
}
