/*
 * Presents the user's task list in a selection dialog, then shows one chosen task's name, level,
 * description, target, progress and reward in a description dialog, with a claim button once
 * progress reaches the target. Claiming adds the reward thing to the bag and saves it through
 * ThingListDB, or adds food energy for normal5 tasks, then raises the level, recomputes the task
 * with setDataByLv and redraws. The class is a lazily created singleton, and the chosen task is
 * kept in a field shared by the button callbacks and showTask.
 */
package com.elrora.mypet2dark.helper.other;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.game.data.BaseTask;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.sql.ThingListDB;

import java.util.ArrayList;

public class TaskHelper extends Helper {

    /**
     * Set by a task button just before showTask runs; showTask and the claim callback both read
     * it.
     */
    private BaseTask task;

    private static TaskHelper instance;

    public static TaskHelper getInstance() {
        if (instance == null) instance = new TaskHelper();
        return instance;
    }

    @Override
    public void updateData() {
        SelectDialog.getInstance().dialogText.titleStr = "选择任务";
        // Each lambda captures its own _task, so every button selects exactly the task it was
        // labelled with.
        for (BaseTask _task : User.getInstance().taskList) {
            addBtn(_task.type.taskName, () -> {
                task = _task;
                showTask();
            });
        }
        SelectDialog.getInstance().init(this);
        SelectDialog.getInstance().show();
        btnDataList = new ArrayList<>();
    }

    private void showTask() {
        // Both builders are cleared first because showTask runs again after each claim and must
        // redraw from scratch rather than append.
        content_builder.clear();
        btnDataList.clear();
        addTitle(task.type.taskName + "LV" + task.lv);
        addContent(task.type.taskDes + "\n");
        boolean finish = false;
        // Progress reaching the target (for example target 10, now 12) only decides whether the
        // claim button appears; task.finish separately marks that every level is done.
        if (task.now >= task.target) finish = true;
        // Fetched once and kept final, so the claim callback pays the same reward that was
        // displayed.
        final BaseThing baseThing = task.getFinish();
        if (task.finish) {
            content_builder.append("所有任务已经完成\n");
        } else {
            content_builder.append("任务目标:" + task.target + "\n");
            content_builder.append("当前完成:" + task.now + "\n");
            if (baseThing != null) {
                TextUtils.addColorThing(content_builder, baseThing);
                content_builder.append("*" + task.getNum);
            } else if (task.type == BaseTask.TaskType.normal5) {
                content_builder.append("体力*" + task.getNum);
            }
            content_builder.append("\n");
            if (finish) {
                addBtn("领取奖励", () -> {
                    if (baseThing != null) {
                        Bag.instance.addThing(baseThing, task.getNum);
                        final BaseThing _bagThing = Bag.instance.getThing(baseThing.id);
                        ThingListDB.getInstance().updateData(_bagThing);
                        MsgController.show("获得" + baseThing.name + "*" + task.getNum);
                    } else if (task.type == BaseTask.TaskType.normal5) {
                        User.getInstance().addFoodEnergy(task.getNum);
                        MsgController.show("获得体力*" + task.getNum);
                    } else {
                        MsgController.show("未知的任务");
                    }
                    task.lv++;
                    // Claiming at level 10 moves lv to 11 and sets finish, so the redraw prints
                    // the all-done line and offers no further claim button.
                    if (task.lv > 10) task.finish = true;
                    task.setDataByLv();
                    // Redrawing after setDataByLv shows the new level's target, progress and
                    // reward, and the two ShowDesDialog calls refresh the dialog that is already
                    // open.
                    showTask();
                    ShowDesDialog.getInstance().updateBtn();
                    ShowDesDialog.getInstance().updateDialogText();
                });
            }
        }
        ShowDesDialog.getInstance().init(this);
        ShowDesDialog.getInstance().show();
    }

    @Override
    public void init() {
        // Clears leftover text and buttons from an earlier opening before the selection list is
        // rebuilt.
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
