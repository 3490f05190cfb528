/*
 * Runs the adventure screen as a single shared mode: it builds the player's team from saved pet
 * ids, shows five pet slots, an equipment filter and a title, and on start spends energy to roll a
 * random set of clickable events. start() checks the preconditions on the calling thread and hands
 * the work to a background thread running startRisk(), which rebuilds the event list and redraws.
 * Fight events receive a freshly generated monster queue from getTargetQueue(). gameState is the
 * gate: a new adventure is accepted only while it is finish.
 */
package com.elrora.mypet2dark.game.mode.fightmode;

import com.elrora.mypet2dark.MapActivity;
import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.game.Fight.Fight;
import com.elrora.mypet2dark.game.data.StaticData;
import com.elrora.mypet2dark.game.data.WorldJson;
import com.elrora.mypet2dark.game.mode.BaseMode;
import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.mode.common.ShowTitleEvent;
import com.elrora.mypet2dark.game.mode.helper.MiningHelper;
import com.elrora.mypet2dark.game.obj.FightObj;
import com.elrora.mypet2dark.game.obj.PetList;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.queue.Queue;
import com.elrora.mypet2dark.game.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FightMode extends BaseMode {
    public WorldJson worldJson;
    private SelectEquipEvent selectEquipEvent;
    public List<SelectFightPetEvent> selectFightPetEventList;
    private List<BtnEvent> riskEventList;
    public Queue myQueue;
    private ShowTitleEvent showTitleEvent;
    private Fight fight;
    public boolean hasInit = false;
    private static FightMode instance;

    /**
     * Lazily creates the one instance; the constructor also assigns instance, so anything init()
     * reaches through getInstance() sees this object.
     */
    public static FightMode getInstance() {
        if (instance == null) {
            instance = new FightMode();
        }
        return instance;
    }

    private FightMode() {
        instance = this;
        type = ModeType.fight;
        init();
    }

    /**
     * Switches the current world and copies its level into MiningHelper so mining events use the
     * same world; showTitleEvent must already exist, which the constructor's init() ensures.
     */
    public void selectWorld(WorldJson _worldJson) {
        worldJson = _worldJson;
        MiningHelper.getInstance().world = worldJson.level;
        showTitleEvent.update();
        BtnEvent.updateUI();
    }


    /********************************************************** 随机事件列表 ***********************************************************/
    private int sum_pos = 0;

    /**
     * Rolls the random event list by weighted choice over BtnEvent.EventType.pos.
     */
    private void createEventList() {
        riskEventList.clear();
        if (sum_pos == 0) {
            for (BtnEvent.EventType eventType : BtnEvent.EventType.values()) {
                if (eventType.pos > 0) {
                    sum_pos += eventType.pos;
                }
            }
        }


        //随机N个可点击事件
        int num = Math.min(Utils.getRandomInt(1, 5), Utils.getRandomInt(1, 5));
        for (int i = 0; i < num; i++) {
            // Roulette selection: r lands in [0, sum_pos) and the first type whose running total
            // exceeds r wins; with weights fight 3 and odds 1, r = 3.5 passes fight (3) and picks
            // odds (4).
            double r = Math.random() * sum_pos;
            int temp = 0;
            for (BtnEvent.EventType eventType : BtnEvent.EventType.values()) {
                temp += eventType.pos;
                if (r < temp) {
                    //随机到该事件
                    boolean flag = false;
                    // A type with no case here adds nothing, and a repeated fish or mining draw is
                    // dropped, so the list can end up shorter than num.
                    switch (eventType) {
                        case fight:
                            riskEventList.add(new FightEvent(fight, myQueue, getTargetQueue(), selectEquipEvent));
                            break;
                        case odds:
                            riskEventList.add(new OddsEvent());
                            break;
                        case tree:
                            riskEventList.add(new TreeEvent());
                            break;
                        case box:
                            riskEventList.add(new BoxEvent());
                            break;
                        case fish:
                            // At most one fish event per list.
                            for (BtnEvent _event : riskEventList) {
                                if (_event.type == BtnEvent.EventType.fish) {
                                    flag = true;
                                    break;
                                }
                            }
                            if (!flag) {
                                riskEventList.add(new FishEvent());
                            }
                            break;
                        case mining:
                            // At most one mining event per list; flag is reset because the fish
                            // case may have left it set.
                            flag = false;
                            for (BtnEvent _event : riskEventList) {
                                if (_event.type == BtnEvent.EventType.mining) {
                                    flag = true;
                                    break;
                                }
                            }
                            if (!flag) {
                                riskEventList.add(new MiningEvent());
                            }
                            break;
                    }
                    // Stops scanning types once one has been chosen for this draw.
                    break;
                }
            }
        }
    }


    /********************************************************** init ***********************************************************/

    @Override
    protected void init() {
        // Keeps a world chosen before init(); otherwise falls back to world 0.
        if (worldJson == null) {
            worldJson = StaticData.getWorld(0);
        }

        selectFightPetEventList = new ArrayList<>();

        fight = new Fight();

        myQueue = new Queue(new ArrayList<>(), User.getInstance().queueName);
        // outPetIds is a comma-separated list; entries shorter than five characters are skipped as
        // invalid, and ids with no matching pet are ignored.
        String[] ids = User.getInstance().outPetIds.split(",");
        for (String __uuid : ids) {
            if (__uuid.length() >= 5) {//正确的uuid
                Pet __pet = PetList.getInstance().getPetByUUid(__uuid);
                if (__pet != null) {
                    __pet.isOut = true;
                    myQueue.fightObjList.add(__pet);
                }
            }
        }

        int i = 0;
        // Always builds exactly five slots, filling them in queue order and padding with empty
        // ones; any team members beyond the fifth get no slot.
        while (selectFightPetEventList.size() < 5) {
            SelectFightPetEvent event;
            if (i <= myQueue.fightObjList.size() - 1) {
                event = new SelectFightPetEvent(myQueue.fightObjList.get(i), false);
            } else {
                event = new SelectFightPetEvent(null, false);
            }
            selectFightPetEventList.add(event);
            i++;
        }

        showTitleEvent = new ShowTitleEvent(ShowTitleEvent.ShowType.fight);
        selectEquipEvent = new SelectEquipEvent();

        // Both lists must exist before updateUI() runs, which clears and refills eventList.
        eventList = new ArrayList<>();
        riskEventList = new ArrayList<>();

        hasInit = true;
    }


    /********************************************************** 操作事件 ***********************************************************/

    @Override
    public void onLunch() {
        updateUI();
    }

    @Override
    public void onBack() {
    }

    @Override
    public void start() {
        int energy = User.getInstance().energy;
        // Only acts when no adventure is in progress, so repeated taps while one runs do nothing.
        if (gameState == GameState.finish) {

            // The team is rebuilt from the five slots first, so the empty-team check reflects the
            // player's current selection.
            updateQueueData();

            if (myQueue.fightObjList.size() <= 0) {
                MsgController.show("没有出战宠物");
                return;
            }

            // Refuses to start while any visible event is still running.
            for (BtnEvent btnEvent : eventList) {
                if (btnEvent.btnState == BtnEvent.BtnState.runIng) {
                    showMsg("请等待任务结束");
                    return;
                }
            }

            if (energy <= 0) {
                MsgController.show("体力不足");
                return;
            }

            final FightMode mode = this;
            // Set before the thread starts so a second tap cannot launch another adventure.
            gameState = GameState.start;
            new Thread(() -> mode.startRisk()).start();
        }
    }

    @Override
    public void showMsg(String msg) {
        // Event worker threads call this, so the message is posted to the UI thread.
        MapActivity.instance.runOnUiThread(() -> MsgController.show(msg));
    }

    public void updateQueueData() {
        myQueue.fightObjList.clear();
        for (SelectFightPetEvent event : selectFightPetEventList) {
            // Empty slots hold null and are skipped.
            if (event.pet != null) {
                myQueue.fightObjList.add(event.pet);
            }
        }
    }

    /**
     * 刷新出战界面
     */
    private void updateUI() {
        // Display order: title, equipment filter, the five pet slots, then the random events.
        eventList.clear();
        eventList.add(showTitleEvent);
        eventList.add(selectEquipEvent);
        eventList.addAll(selectFightPetEventList);
        eventList.addAll(riskEventList);
        BtnEvent.updateUI();
    }

    /**
     * 开始冒险
     */
    private void startRisk() {
        // Runs on a background thread; each adventure costs one energy point.
        User.getInstance().energy--;

        gameState = GameState.start;

        createEventList();//创建随机事件

        updateUI();

        // Re-opens start() for the next adventure.
        gameState = GameState.finish;
    }

    /**
     * 获得对手队列
     */
    private Queue getTargetQueue() {
        int monNum;
        // While the flag is set each queue has 10 monsters and one use of the counter is consumed;
        // when the counter reaches 0 the flag is cleared and normal sizes resume.
        if (User.getInstance().flag_monster_times) {
            monNum = 10;
            User.getInstance().six_monster_times--;
            if (User.getInstance().six_monster_times <= 0) {
                User.getInstance().six_monster_times = 0;
                User.getInstance().flag_monster_times = false;
            }
        } else {
            // Otherwise the size is drawn by Utils.getRandomInt(2, 7).
            monNum = Utils.getRandomInt(2, 7);
        }

        boolean is_boss = false;
        List<Pet> petList;
        // About a 2% chance to add a boss, so the capacity leaves room for one extra.
        if (Utils.possible(0.02)) {
            is_boss = true;
            petList = new ArrayList<>(monNum + 1);
        } else {
            petList = new ArrayList<>(monNum);
        }

        for (int i = 0; i < monNum; i++) {
            Pet pet = new Pet(FightObj.ObjType.monster, worldJson.getMonsterId());
            petList.add(pet);
        }

        if (is_boss) {
            Pet pet = new Pet(FightObj.ObjType.monster, worldJson.bossId);
            // The boss goes first, so the queue name built below comes from the boss's name.
            petList.add(0, pet);
        }

        // The list is never empty because at least monNum monsters were added, so get(0) is valid.
        Queue queue = new Queue(petList, petList.get(0).petName + "们");

        queue.isBossQueue = is_boss;

        return queue;
    }
}
