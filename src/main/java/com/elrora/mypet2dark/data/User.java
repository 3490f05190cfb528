/*
 * Holds the player's saved progress as one lazily created singleton and converts it to and from a
 * JSON string through IZip. setByZipString reads each field in turn, rebuilds the task list from a
 * dash-joined string and recomputes the energy cap from worldTreeLv, while getZipString writes the
 * same keys back. startAddEnergy runs a background thread that adds one energy per interval.
 * addEnergy and addFoodEnergy are synchronized, since that thread and other callers both change
 * energy through them.
 */
package com.elrora.mypet2dark.data;

import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.game.data.BaseTask;
import com.elrora.mypet2dark.game.data.NormalTask;
import com.elrora.mypet2dark.game.value.IZip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class User implements IZip {
    public boolean isFirst = true;

    public long lastGameTime = 0;
    public int lastSignDay = 0;
    public boolean hasSign = false;
    public int sumSignDay = 0;
    public String queueName = "队伍名称";
    public int energy = 100;
    public int maxEnergy = 100;
    public int worldTreeLv = 1;
    public int passLevel = 0;
    public int bossLevel = 0;
    public int coin = 0;
    public int mKey = 0;
    public String outPetIds = "";

    public int double_exp_times = 0;
    public int double_thing_times = 0;
    public int six_monster_times = 0;

    public boolean flag_exp_times = false;
    public boolean flag_thing_times = false;
    public boolean flag_monster_times = false;

    /**
     * One task per TaskType, in enum order; setTaskByString relies on that order to match saved
     * entries by position.
     */
    public List<BaseTask> taskList = new ArrayList<>();

    private User() {
        for (BaseTask.TaskType _taskType : BaseTask.TaskType.values()) {
            taskList.add(new NormalTask(_taskType));
        }
    }

    private static User instance;
    public static boolean isLoad = false;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public static final boolean TestFlag = false;
    /**
     * Interval in milliseconds between energy ticks: 30000 while TestFlag is false, 1000 when it
     * is true.
     */
    public static final int Time_Normal = TestFlag ? 1000 : 30000;

    /**
     * Each call starts another thread, so calling it twice doubles the rate. The loop ends only
     * when sleep throws, such as on interruption.
     */
    public static void startAddEnergy() {
        new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(Time_Normal);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                getInstance().addEnergy(1);
            }
        }).start();
    }

    /**
     * Joins each task's zip string with '-' and no trailing dash, so three tasks give "a-b-c"; an
     * empty list gives an empty string.
     */
    private String getTaskListString() {
        String s = "";
        for (int i = 0; i < taskList.size(); i++) {
            if (i != taskList.size() - 1) {
                s += taskList.get(i).getZipString() + "-";
            } else {
                s += taskList.get(i).getZipString();
            }
        }
        return s;
    }

    /**
     * Applies saved entries to taskList by index. An empty entry leaves that task as constructed,
     * and more entries than tasks throws, which setByZipString catches.
     */
    private void setTaskByString(String string) {
        if (string.length() == 0) {
            return;
        }
        String[] values = string.split("-");
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals("")) {
                continue;
            }
            taskList.get(i).setByZipString(values[i]);
        }
    }


    /**
     * A missing or mistyped key throws and is caught here, so fields read before it keep their new
     * values and later ones keep their old ones. The error is also shown as a toast. bossLevel is
     * the only optional key.
     */
    @Override
    public void setByZipString(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            isFirst = jsonObject.getBoolean("isFirst");
            lastSignDay = jsonObject.getInt("lastSignDay");
            lastGameTime = jsonObject.getLong("lastGameTime");
            hasSign = jsonObject.getBoolean("hasSign");
            sumSignDay = jsonObject.getInt("sumSignDay");
            queueName = jsonObject.getString("queueName");
            energy = jsonObject.getInt("energy");
            worldTreeLv = jsonObject.getInt("worldTreeLv");
            passLevel = jsonObject.getInt("passLevel");
            coin = jsonObject.getInt("coin");
            mKey = jsonObject.getInt("mKey");
            outPetIds = jsonObject.getString("outPetIds");
            double_exp_times = jsonObject.getInt("double_exp_times");
            double_thing_times = jsonObject.getInt("double_thing_times");
            six_monster_times = jsonObject.getInt("six_monster_times");
            flag_exp_times = jsonObject.getBoolean("flag_exp_times");
            flag_thing_times = jsonObject.getBoolean("flag_thing_times");
            flag_monster_times = jsonObject.getBoolean("flag_monster_times");

            setTaskByString(jsonObject.getString("taskList"));

            // The cap grows by 10 for each world tree level above 1: level 3 gives (3 - 1) * 10 +
            // 100 = 120.
            maxEnergy = (getInstance().worldTreeLv - 1) * 10 + 100;

            if (jsonObject.has("bossLevel")) bossLevel = jsonObject.getInt("bossLevel");
        } catch (Exception e) {
            e.printStackTrace();
            MsgController.show(e.toString());
        }
    }

    /**
     * Writes the keys that setByZipString reads, except that lastGameTime is taken from the
     * current clock rather than the field, so each save records when it was made.
     */
    @Override
    public String getZipString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isFirst", isFirst);
            jsonObject.put("lastSignDay", lastSignDay);
            jsonObject.put("lastGameTime", Calendar.getInstance().getTimeInMillis());
            jsonObject.put("hasSign", hasSign);
            jsonObject.put("sumSignDay", sumSignDay);
            jsonObject.put("queueName", queueName);
            jsonObject.put("energy", energy);
            jsonObject.put("worldTreeLv", worldTreeLv);
            jsonObject.put("passLevel", passLevel);
            jsonObject.put("coin", coin);
            jsonObject.put("mKey", mKey);
            jsonObject.put("outPetIds", outPetIds);
            jsonObject.put("double_exp_times", double_exp_times);
            jsonObject.put("double_thing_times", double_thing_times);
            jsonObject.put("six_monster_times", six_monster_times);
            jsonObject.put("flag_exp_times", flag_exp_times);
            jsonObject.put("flag_thing_times", flag_thing_times);
            jsonObject.put("flag_monster_times", flag_monster_times);

            jsonObject.put("taskList", getTaskListString());

            jsonObject.put("bossLevel", bossLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    public void addTaskProgress(BaseTask.TaskType type) {
        addTaskProgress(type, 1);
    }

    /**
     * Adds num to the first task whose type matches; if no task matches, nothing changes.
     */
    public void addTaskProgress(BaseTask.TaskType type, int num) {
        for (BaseTask _task : taskList) {
            if (type == _task.type) {
                _task.now += num;
                break;
            }
        }
    }

    /**
     * Clamps the result to 0..maxEnergy: with a max of 100, 95 + 10 gives 100 and 3 - 5 gives 0.
     * If energy is already above the cap, as addFoodEnergy can leave it, the call changes nothing.
     */
    public synchronized void addEnergy(int _energy) {
        if (energy > maxEnergy) return;
        energy += _energy;
        if (energy > maxEnergy) {
            energy = maxEnergy;
        }
        if (energy < 0) {
            energy = 0;
        }
    }

    /**
     * Adds without clamping, so food can push energy above maxEnergy.
     */
    public synchronized void addFoodEnergy(int _energy) {
        energy += _energy;
    }

    /**
     * Clears the sign-in flag and returns every task to level 1 with zero progress, recalculating
     * its data for that level.
     */
    public void updateWeekData() {
        hasSign = false;
        for (BaseTask _task : taskList) {
            _task.lv = 1;
            _task.now = 0;
            _task.setDataByLv();
            _task.finish = false;
        }
    }
}
