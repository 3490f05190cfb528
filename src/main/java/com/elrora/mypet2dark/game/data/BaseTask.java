/*
 * Abstract base for a repeatable task: a fixed TaskType, a level starting at 1, progress now
 * counted against target, a reward count getNum and a finish flag. Subclasses set target and
 * getNum from the level and pick the reward object.
 */
package com.elrora.mypet2dark.game.data;

import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.value.IZip;

public abstract class BaseTask implements IZip {
    public TaskType type;
    public int lv = 1;
    public int now;
    public int target;
    public int getNum;
    public boolean finish = false;

    public BaseTask(TaskType _type) {
        type = _type;
    }

    /**
     * Each constant carries a name and a goal description; NormalTask also uses taskName as the
     * key when saving and restoring a task.
     */
    public enum TaskType {
        normal1("战争机器", "目标:获得一定的胜利的战斗次数"),
        normal2("挖矿达人", "目标:使用一定数量的铁镐"),
        normal3("宝箱达人", "目标:打开一定数量的宝箱"),
        normal4("捕鱼达人", "目标:获得一定数量的鱼"),
        normal5("收集达人", "目标:收集一定数量的果实或者杂物"),
        normal6("投票达人", "目标:消耗一定数量的投票签");

        public String taskName;
        public String taskDes;

        TaskType(String _taskName, String _taskDes) {
            taskName = _taskName;
            taskDes = _taskDes;
        }
    }

    /**
     * Returns the reward object for this task's type; NormalTask returns null for a type it has no
     * case for.
     */
    public abstract BaseThing getFinish();

    public abstract void setDataByLv();
}
