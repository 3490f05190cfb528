/*
 * Runs a turn-based battle between the player's queue and one or more opposing queues, and logs
 * every event as an MText in mTexts for display. A fight call fills queueList and then runs init.
 * Init resets the counters, marks the opponents as monsters, registers this object with PetUtils
 * and sorts the queues into attack order. Rounds then repeat until aliveQueueList holds exactly
 * one queue or round 50 has been passed. In each round, every queue with living pets acts through
 * queueToTarget: a pet may lose its turn to darkness, attacks through toTargetObj and spends holy
 * points on extra strikes. Defeated pets leave play through updateAliveData, and addResultMsg
 * grants experience and writes the summary.
 */
package com.elrora.mypet2dark.game.Fight;

import android.text.SpannableStringBuilder;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.game.data.Timer;
import com.elrora.mypet2dark.game.fightstruct.PetUtils;
import com.elrora.mypet2dark.game.obj.FightObj;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.obj.pet.PetSkill;
import com.elrora.mypet2dark.game.obj.pet.PetSkillPlus;
import com.elrora.mypet2dark.game.queue.Queue;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.game.value.FlagType;
import com.elrora.mypet2dark.game.value.StateItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Fight {

    /**
     * Holds every queue in the fight. myQueue is added first, but initFightStart re-sorts the
     * list, and that sorted order is the order in which queues act each round.
     */
    public List<Queue> queueList;  // 队伍列表，用于遍历
    /**
     * Holds the queues that still have a living member; isFinish ends the fight when exactly one
     * remains.
     */
    public List<Queue> aliveQueueList; // 还有存活成员的队伍列表
    /**
     * Replaced with a new list by init at the start of each fight; every message helper appends to
     * it in event order.
     */
    public List<MText> mTexts; // 信息列表
    /**
     * Reset to 0 by init and incremented before each round, so a value above 50 means the round
     * limit was exceeded.
     */
    public int ci = 0;  // 回合数
    /**
     * Set to true by init, and set to false when myQueue has no living pets or the round limit is
     * exceeded.
     */
    public boolean success = true; // 是否成功
    /**
     * When true, addResultMsg neither uses nor consumes the double-experience charges held by
     * User.
     */
    public boolean isBossMode = false;
    /**
     * Scratch message for the current pet. It is replaced before each pet acts and during
     * pre-fight start, and the darkness messages write into it.
     */
    public MText tempData;
    /**
     * The pre-fight preparation entry for the pet being started; initFightStart removes it again
     * if its content is still empty after PetUtils.instance.start.
     */
    public MText startText;
    /**
     * The player's queue. Only its pets earn experience and appear in the result summary.
     */
    public Queue myQueue;


    /**
     * The queue lists are created once and cleared at the start of each fight, so one Fight object
     * can run several fights.
     */
    public Fight() {
        queueList = new ArrayList<>();
        aliveQueueList = new ArrayList<>();
    }

    /**
     * Builds queueList from myMember followed by every target queue that is not myMember itself,
     * so listing the player's own queue among the targets does not make it fight itself.
     */
    public void fight(Queue myMember, List<Queue> targetMembers) {
        queueList.clear();
        queueList.add(myMember);
        for (Queue q : targetMembers) {
            if (q != myMember) {
                queueList.add(q);
            }
        }
        aliveQueueList.clear();
        myQueue = myMember;
        init();
        while (!isFinish()) {
            ci++;
            // No 51st round is played. For example, if round 50 ends with two queues alive, ci
            // becomes 51, over_50 defeats myQueue and the loop stops before any round message is
            // added.
            if (ci > 50) {
                over_50();
                break;
            }
            addRoundMsg();
            // Queues with no living pets are skipped. isFinish is checked after each queue, so
            // later queues do not act once the fight is decided.
            for (Queue queue : queueList) {
                if (queue.aliveObjList.size() > 0) {
                    queueToTarget(queue);
                }
                if (isFinish()) {
                    break;
                }
            }
        }
        if (myQueue.aliveObjList.size() == 0) {
            success = false;
        }
        addResultMsg();
        // Runs only after addResultMsg has credited experience and built the summary.
        myQueue.updateAfterFight();
    }

    /**
     * Works the same way as the list overload but for exactly two queues; here targetMember is
     * added without checking whether it is myMember.
     */
    public void fight(Queue myMember, Queue targetMember) {
        queueList.clear();
        queueList.add(myMember);
        queueList.add(targetMember);
        aliveQueueList.clear();
        myQueue = myMember;
        init();
        while (!isFinish()) {
            ci++;
            if (ci > 50) {
                over_50();
                break;
            }
            addRoundMsg();
            for (Queue queue : queueList) {
                if (queue.aliveObjList.size() > 0) {
                    queueToTarget(queue);
                }
                if (isFinish()) {
                    break;
                }
            }
        }
        if (myQueue.aliveObjList.size() == 0) {
            success = false;
        }
        addResultMsg();
        myQueue.updateAfterFight();
    }

    /**
     * Treats a fight that lasts beyond 50 rounds as a loss: every pet of myQueue gets zero life
     * and its alive list is emptied. aliveQueueList is left unchanged, so addResultMsg reports
     * failure because of the empty alive list and because ci is above 50.
     */
    private void over_50() {
        for (Pet pet : myQueue.fightObjList) {
            pet.FightOfLife = 0;
            myQueue.aliveObjList.clear();
        }
        SpannableStringBuilder title = new SpannableStringBuilder();
        TextUtils.addColorText2(title, "⚐", myQueue.queueName + "精疲力尽", myQueue.type.colorInt);
        addMText(title, myQueue.getQueueMemberMsg());
        success = false;
    }

    /**
     * 队伍行动
     */
    private void queueToTarget(Queue queue) {
        // The alive count is read once, and the loop walks the members by index up to that count.
        addMText(TextUtils.addColorText2(null, "⚐", queue.queueName + "行动", queue.type.colorInt), "");
        int len = queue.aliveObjList.size();
        for (int i = 0; i < len; i++) {
            Pet pet = queue.aliveObjList.get(i);
            pet.state.lock = false;
            tempData = new MText();
            // A darkness value of 5 or more costs the pet its turn unless the pet resists
            // darkness; a resisting pet only logs the immunity and acts normally. Example:
            // darkness 7 without resistance logs the skipped turn, and addDarkMsg lowers the value
            // to 2.
            StateItem dark_state = pet.state.getStateItem(FlagType.dark);
            if (dark_state != null && dark_state.val >= 5) {
                if (!pet.isResist(FlagType.dark)) {
                    addDarkMsg(pet, dark_state);
                    continue;
                } else {
                    addResistDarkMsg(pet, dark_state);
                }
            }

            // If the main attack decides the fight, the queue's turn ends at once. Otherwise holy
            // extra strikes follow and then the skill cooldowns advance.
            startAction(pet);
            if (isFinish()) {
                return;
            }
            actionMore(pet);
            pet.updateCD();
        }
    }

    /**
     * Single entry point for one attack action; actionMore calls it again for each holy extra
     * strike.
     */
    public void startAction(Pet pet) {
        toTargetObj(pet);
    }

    /**
     * 目标对象战斗
     */
    public void toTargetObj(Pet pet) {
        // Each action first adds getEnergy to the pet's energy, then lets petAtkStruct pick a
        // random skill. A chosen skill starts its cooldown and its energyUse is paid. If no skill
        // is chosen, startFight receives null and only one hit is made.
        if (isFinish()) {
            return;
        }
        int lastTemp = pet.FightOfEnergy;
        pet.setFightOfEnergy(pet.FightOfEnergy + pet.getEnergy());
        int addTemp = pet.FightOfEnergy;
        PetSkillPlus petSkillPlus = pet.petAtkStruct.getRandomSkill();
        // This local hit count hides the round counter field ci. It stays 1 unless the skill id is
        // 2007, 2107 or 2207; those skills set max_use to 1 and hit a number of times drawn by
        // getRandomInt(2, 3).
        int ci = 1;
        if (petSkillPlus != null) {
            petSkillPlus.setCD();

            pet.setFightOfEnergy(pet.FightOfEnergy - petSkillPlus.petSkill.energyUse);
            if (petSkillPlus.petSkill.id == 2007
                    || petSkillPlus.petSkill.id == 2107
                    || petSkillPlus.petSkill.id == 2207) {
                petSkillPlus.max_use = 1;
                ci = Utils.getRandomInt(2, 3);
            }
        }
        // Each hit picks a new random target, so a multi-hit skill can land on different enemies.
        // A target left at zero or less life is credited to the attacker as a kill, removed from
        // its queue's alive list and announced, and the loop stops once only one queue is left.
        for (int i = 0; i < ci; i++) {
            Pet targetObj = selectOne(pet);
            FightMsg fightMsg = new FightMsg();
            // Every hit records the energy before and after this action's gain, not the value
            // after the skill cost.
            fightMsg.addEnergy = addTemp;
            fightMsg.lastEnergy = lastTemp;

            pet.atkData.startFight(targetObj, petSkillPlus, fightMsg);
            // The logged message is the one held by atkData's fightMsg after startFight, not the
            // local fightMsg object itself.
            mTexts.add(pet.atkData.fightMsg.mText);
            if (targetObj.FightOfLife <= 0) {
                pet.hitCode.addKill();
                updateAliveData(targetObj);
                addMemberDeadMsg(targetObj);
                if (isFinish()) {
                    return;
                }
            }
        }
    }

    /**
     * Spends holy points on extra actions at a rising price: 5 for the first, then 7, 9 and so on.
     * Example: holy 16 buys one strike for 5 (11 left) and one for 7 (4 left), then stops because
     * 4 is less than 9.
     */
    private void actionMore(Pet pet) {
        if (isFinish()) {
            return;
        }
        int holyVal = 5;        // 每次神圣一击消耗的神圣值，逐次增加
        StateItem holy_state = pet.state.getStateItem(FlagType.holy, null);
        while (holy_state != null && holy_state.val >= holyVal) {
            if (isFinish()) {
                return;
            }
            addMText(TextUtils.addNameColorText(null, "➤", pet, "->神圣一击"), "");
            holy_state.val -= holyVal;
            holyVal += 2;
            startAction(pet);
        }
    }


    /**
     * 黑暗免疫
     */
    private void addResistDarkMsg(Pet pet, StateItem dark_state) {
        // Only logs the immunity; the darkness value stays unchanged, unlike in addDarkMsg.
        TextUtils.addNameColorText(tempData.title_builder, "➤[黑暗" + dark_state.val + "]", pet,
                "[" + FlagType.darkResist.name + "]免疫");
        mTexts.add(tempData);
    }

    /**
     * 黑暗状态无法行动
     */
    private void addDarkMsg(Pet pet, StateItem dark_state) {
        // Lowers darkness by 5 for each skipped turn and still updates state and cooldowns,
        // because the caller's continue skips the updateCD at the end of queueToTarget.
        TextUtils.addNameColorText(tempData.title_builder, "➤", pet, "黑暗(" + dark_state.val + ")");
        TextUtils.addNameColorText(tempData.content_builder, "", pet, "处于黑暗状态无法行动");
        dark_state.val -= 5;
        pet.updateState();
        pet.updateCD();
        tempData.clearNextLn();
        mTexts.add(tempData);
    }


    /**
     * The content always shows myQueue's member summary, even when the fallen pet belongs to an
     * enemy queue.
     */
    public void addMemberDeadMsg(FightObj targetPet) {
        SpannableStringBuilder title = new SpannableStringBuilder();
        TextUtils.addNameColorText(title, "✖", targetPet, "被打败了");
        addMText(title, myQueue.getQueueMemberMsg());
    }


    /**
     * 战斗结果
     */
    private void addResultMsg() {
        // The multiplier starts at 1 and doubles on a holiday reported by Timer. Outside boss mode
        // it doubles again when the User flag is set and a charge remains, and that charge is used
        // up. Example: a holiday plus one charge gives 4 times.
        int times = 1;   // 获得经验倍数

        int exp = 0;
        if (Timer.getInstance().isHoliday) {
            times *= 2;
        }
        if (!isBossMode) {
            if (User.getInstance().flag_exp_times) {
                if (User.getInstance().double_exp_times > 0) {
                    times *= 2;
                    User.getInstance().double_exp_times--;
                }
            }
        }
        // A win needs living pets and no round-limit overrun. Experience is the sum of getExp over
        // every pet in all other queues, living or not, times the multiplier. Each surviving pet
        // receives the whole sum; fallen pets are not assigned experience in this branch.
        if (myQueue.aliveObjList.size() > 0 && ci <= 50) {
            addMyQueueMsg("->战斗胜利");
            for (Queue queue : queueList) {
                if (queue != myQueue) {
                    for (Pet pet : queue.fightObjList) {
                        exp += pet.getExp;
                    }
                }
            }
            exp *= times;
            for (Pet pet : myQueue.fightObjList) {
                pet.hitCode.doPotential = false;
                if (pet.FightOfLife > 0) {
                    // Before the check, doPotential is reset so the flag describes only this
                    // fight. A surviving pet with at least 27 unused potential converts it if
                    // Utils.possible(5) passes.
                    if (pet.petPotential.potential_val - pet.petPotential.potential_use >= 27) {
                        if (Utils.possible(5)) {
                            pet.petPotential.doPotential();
                            pet.hitCode.doPotential = true;
                        }
                    }
                    pet.hitCode.exp = exp;
                }
            }

        } else {
            for (Pet pet : myQueue.fightObjList) {
                pet.hitCode.exp = 0;
            }
            addMyQueueMsg("->战斗失败");
        }
        int sum_hurt = 0;
        int sum_beHurt = 0;
        int sum_huiBlood = 0;
        int sum_kill = 0;

        for (Pet pet : myQueue.fightObjList) {
            sum_hurt += pet.hitCode.getHurt();
            sum_beHurt += pet.hitCode.getBeHurt();
            sum_huiBlood += pet.hitCode.getHuiBlood();
            sum_kill += pet.hitCode.getKill();
        }
        // Zero totals are raised to 1 so the percentage divisions below never divide by zero; if
        // all values are zero, each share then shows 0%.
        if (sum_hurt == 0) {
            sum_hurt = 1;
        }
        if (sum_beHurt == 0) {
            sum_beHurt = 1;
        }
        if (sum_huiBlood == 0) {
            sum_huiBlood = 1;
        }
        MText queueData = new MText();
        TextUtils.addColorText(queueData.title_builder, "⚐", FightObj.ObjType.pet.colorInt);
        queueData.title_builder.append(myQueue.queueName);
        TextUtils.addValueText(queueData.content_builder, "队伍击败 ", sum_kill + " \n", MColor.BLACK.ColorInt);
        TextUtils.addValueText(queueData.content_builder, "队伍伤害 ", sum_hurt + " \n", MColor.BLACK.ColorInt);
        mTexts.add(queueData);

        // All four best-of trackers start at the first pet, so fightObjList must not be empty.
        // Ties keep the earlier pet because only a strictly greater value replaces it.
        // kill_troop_pet follows the largest single hit, maxHurt.
        Pet hurtPet = myQueue.fightObjList.get(0);
        Pet kill_troop_pet = myQueue.fightObjList.get(0);
        Pet beHurtPet = myQueue.fightObjList.get(0);
        Pet averHurtPet = myQueue.fightObjList.get(0);
        for (Pet myPet : myQueue.fightObjList) {
            MText data = new MText();
            TextUtils.addColorText(data.title_builder, myPet.petName + "lv." + myPet.lv, FightObj.ObjType.pet.colorInt);
            // A true result from addExp is treated as a level-up. A pet with fewer than 7 skills
            // then rolls Utils.possible with (skill_group - 60) / 4 + 5 using integer division, so
            // skill_group 80 gives 10 and 60 gives 5. The new learnable skill is redrawn until its
            // id is not one the pet already has.
            if (myPet.addExp(myPet.hitCode.exp)) {
                TextUtils.addColorText(data.title_builder, "[+++升级]", FightObj.ObjType.pet.colorInt);
                if (myPet.skillList.size() < 7) {
                    int ss = (myPet.group.skill_group - 60) / 4 + 5;
                    if (Utils.possible(ss)) {
                        PetSkill ps = PetSkill.getRandomLeanSkill();
                        while (myPet.hasSameSkillId(ps.id)) {
                            ps = PetSkill.getRandomLeanSkill();
                        }
                        data.title_builder.append(" 新技能[" + ps.name + "] ");
                        myPet.skillList.add(ps);
                    }
                }
            }
            if (myPet.hitCode.doPotential) {
                TextUtils.addColorText(data.title_builder, "[潜力转化]", FightObj.ObjType.pet.colorInt);
            }
            TextUtils.addValueText(data.content_builder, "击败敌人 ", myPet.hitCode.getKill() + " \n", MColor.BLACK.ColorInt);

            TextUtils.addValueText(data.content_builder, "经验(" + times + "倍) ", myPet.hitCode.exp + " \n", MColor.BLACK.ColorInt);
            TextUtils.addValueText(data.content_builder, "攻击次数 ", myPet.hitCode.atkNum + " \n", MColor.BLACK.ColorInt);
            TextUtils.addValueText(data.content_builder, "攻击伤害 ", myPet.hitCode.getHurt() + " ", MColor.RED.ColorInt);
            if (myPet.hitCode.getHurt() > hurtPet.hitCode.getHurt()) {
                hurtPet = myPet;
            }
            data.content_builder.append(Utils.num2minStr((double) myPet.hitCode.getHurt() * 100.0 / (double) (sum_hurt)) + "%\n");

            // atkNum is raised to 1 after it has been displayed, so a pet that never attacked gets
            // an average of 0 instead of a division error. The stored atkNum is changed too.
            if (myPet.hitCode.atkNum == 0) {
                myPet.hitCode.atkNum = 1;
            }
            // This is integer division; for example, 250 damage over 3 attacks gives an average of
            // 83.
            myPet.hitCode.averHurt = myPet.hitCode.getHurt() / myPet.hitCode.atkNum;
            TextUtils.addValueText(data.content_builder, "平均伤害 ", myPet.hitCode.averHurt + "\n", MColor.BLACK.ColorInt);

            if (myPet.hitCode.averHurt > averHurtPet.hitCode.averHurt) {
                averHurtPet = myPet;
            }

            TextUtils.addValueText(data.content_builder, "最大伤害 ", myPet.hitCode.maxHurt + " \n", MColor.BLACK.ColorInt);
            if (myPet.hitCode.maxHurt > kill_troop_pet.hitCode.maxHurt) {
                kill_troop_pet = myPet;
            }
            TextUtils.addValueText(data.content_builder, "受到伤害 ", myPet.hitCode.getBeHurt() + " ", MColor.BLACK.ColorInt);
            if (myPet.hitCode.getBeHurt() > beHurtPet.hitCode.getBeHurt()) {
                beHurtPet = myPet;
            }
            data.content_builder.append(Utils.num2minStr((double) myPet.hitCode.getBeHurt() * 100.0 / (double) (sum_beHurt)) + "%\n");
            TextUtils.addValueText(data.content_builder, "恢复血量 ", myPet.hitCode.getHuiBlood() + " ", TextUtils.ReBlood);
            data.content_builder.append(Utils.num2minStr((double) myPet.hitCode.getHuiBlood() * 100.0 / (double) (sum_huiBlood)) + "%");
            mTexts.add(data);
        }

        // queueData was already added to mTexts, so these best-of lines, appended after the
        // per-pet loop, still appear in the first summary entry.
        queueData.content_builder.append("攻击伤害★ " + TextUtils.strAppendStr("" + hurtPet.name + "lv." + hurtPet.lv, 16, "  "));
        TextUtils.addValueText(queueData.content_builder, "", hurtPet.hitCode.getHurt() + " ", MColor.RED.ColorInt);
        queueData.content_builder.append(Utils.num2minStr((double) hurtPet.hitCode.getHurt() * 100.0 / (double) (sum_hurt)) + "%\n");
        queueData.content_builder.append("平均伤害★ " + TextUtils.strAppendStr("" + averHurtPet.name + "lv." + averHurtPet.lv, 16, "  "));
        TextUtils.addValueText(queueData.content_builder, "", averHurtPet.hitCode.averHurt + "\n", MColor.BLACK.ColorInt);
        queueData.content_builder.append("受到伤害★ " + TextUtils.strAppendStr("" + beHurtPet.name + "lv." + beHurtPet.lv, 16, "  "));
        TextUtils.addValueText(queueData.content_builder, "", beHurtPet.hitCode.getBeHurt() + " ", MColor.BLACK.ColorInt);
        queueData.content_builder.append(Utils.num2minStr((double) beHurtPet.hitCode.getBeHurt() * 100.0 / (double) (sum_beHurt)) + "%");
    }


    private void addRoundMsg() {
        MText data = new MText();
        data.isCenter = true;
        data.title_builder.append("第" + ci + "回合");
        mTexts.add(data);
    }

    /**
     * 初始化
     */
    private void init() {
        // A new mTexts list is created, so texts from an earlier fight are not carried over. Every
        // queue is then initialised with the full queueList and starts out in aliveQueueList.
        mTexts = new ArrayList<>();
        ci = 0;
        success = true;
        for (Queue queue : queueList) {
            queue.init(queueList);
            aliveQueueList.add(queue);
        }
        // PetUtils gets this fight before initFightStart calls PetUtils.instance.start.
        PetUtils.instance.fight = this;
        for (Queue queue : queueList) {
            // Every queue other than myQueue is switched to monster type along with its pets. Each
            // is announced by the name of its first pet, so an enemy queue must not be empty.
            if (queue != myQueue) {
                queue.type = FightObj.ObjType.monster;
                for (Pet pet : queue.fightObjList) {
                    pet.objType = FightObj.ObjType.monster;
                }
                addMText(queue.fightObjList.get(0).name + "们进入战斗", queue.getQueueMemberMsg());
            }
        }
        addMyQueueMsg(null);
        initFightStart();
    }

    /**
     * A null msg gives a header with only the queue name, as used when the fight begins.
     */
    private void addMyQueueMsg(String msg) {
        SpannableStringBuilder name = new SpannableStringBuilder();
        TextUtils.addColorText(name, "⚐", FightObj.ObjType.pet.colorInt);
        name.append(myQueue.queueName);
        if (msg != null) {
            name.append(msg);
        }
        addMText(name, myQueue.getQueueMemberMsg());
    }

    /**
     * 战斗开始
     */
    private void initFightStart() {
        // Sorting by Queue's natural order sets the attack order shown as 1, 2 and so on, and the
        // order in which queues act every round. Only the queue sorted first runs the pre-fight
        // start for its living pets.
        Collections.sort(queueList);
        for (int i = 0; i < queueList.size(); i++) {
            Queue queue = queueList.get(i);
            SpannableStringBuilder start_msg = new SpannableStringBuilder();
            TextUtils.addColorText2(start_msg, "⚐", queue.queueName, queue.type.colorInt);
            TextUtils.addMinCenterColorText(start_msg, "  平均速度[ ", queue.averageSpeed + " ", "] ", MColor.BLUE.ColorInt);
            addMText(start_msg, "攻击顺序:" + (i + 1));
            // 开始初始化
            if (i == 0) {
                for (Pet pet : queue.aliveObjList) {
                    startText = new MText();
                    tempData = new MText();
                    mTexts.add(startText);
                    PetUtils.instance.start(pet);
                    if (startText.content_builder.length() > 0) {
                        TextUtils.addNameColorText(startText.title_builder, "➤", pet, "->战斗前的准备");
                        startText.clearNextLn();
                    } else {
                        // Drops the preparation entry added just before start, since start gave it
                        // no content.
                        mTexts.remove(mTexts.size() - 1);
                    }
                }
            }
        }

    }

    /**
     * 无法攻击移除数据
     */
    private void updateAliveData(Pet pet) {
        // When the last living pet of a queue falls, that queue is removed from every queue's
        // target list, so selectOne stops picking it. It is also removed from aliveQueueList,
        // which drives isFinish.
        Queue Q = getQueueFromPet(pet);
        Q.aliveObjList.remove(pet);
        if (Q.aliveObjList.size() == 0) {
            for (int i = 0; i < queueList.size(); i++) {
                Queue _q = queueList.get(i);
                _q.targetQueueList.remove(Q);
            }
            aliveQueueList.remove(Q);
        }
    }

    /**
     * True only when exactly one queue still has living members.
     */
    private boolean isFinish() {
        return aliveQueueList.size() == 1;
    }

    /**
     * 通过宠物返回其所在队伍
     */
    public Queue getQueueFromPet(Pet target) {
        // Returns the first queue whose hasMember accepts the pet, or null if no queue does.
        Queue _q;
        for (int i = 0; i < queueList.size(); i++) {
            _q = queueList.get(i);
            if (_q.hasMember(target)) {
                return _q;
            }
        }
        return null;
    }

    /**
     * 随机选择攻击的一个目标
     */
    public Pet selectOne(Pet pet) {
        // This local myQueue hides the field and is the attacker's own queue, not necessarily the
        // player's. One of its target queues is picked with getRandomInt(0, size - 1), and that
        // queue then picks a member using normal selection.
        Queue myQueue = getQueueFromPet(pet);
        Queue targetQueue = myQueue.targetQueueList.get(Utils.getRandomInt(0, myQueue.targetQueueList.size() - 1));
        return targetQueue.selectOneToFight(Queue.Selection.normal);
    }

    /**
     * 返回宠物所在队伍的其他成员
     */
    public List<Pet> getOtherMembers(Pet pet, boolean aliveFlag) {
        // Returns an empty list when the pet belongs to no queue.
        Queue queue;
        for (int i = 0; i < queueList.size(); i++) {
            queue = queueList.get(i);
            if (queue.hasMember(pet)) {
                return queue.getOtherMembers(pet, aliveFlag);
            }
        }
        return new ArrayList<>();
    }

    /**
     * Counts the living members of the pet's own queue, including the pet itself if it is alive;
     * returns 0 if the pet belongs to no queue.
     */
    public int getAliveNum(Pet pet) {
        for (Queue _q : queueList) {
            if (_q.hasMember(pet)) {
                return _q.aliveObjList.size();
            }
        }
        return 0;
    }

    /**
     * Random entries are dropped until at most num remain. Because hasSelf adds the pet before
     * trimming, the pet itself may be dropped. Example: 4 others, hasSelf true and num 2 leave 2
     * of the 5 at random.
     */
    public List<Pet> getOtherMembersByNumber(Pet pet, boolean hasSelf, int num, boolean aliveFlag) {
        List<Pet> petList = getOtherMembers(pet, aliveFlag);
        if (hasSelf) {
            petList.add(pet);
        }
        while (petList.size() > num) {
            petList.remove((int) (Math.random() * petList.size()));
        }
        return petList;
    }

    /**
     * The overloads differ only in whether the title and content arrive as strings or builders;
     * each MText constructor used here strips one trailing newline.
     */
    public void addMText(String title, String content) {
        mTexts.add(new MText(title, content));
    }

    public void addMText(String title, SpannableStringBuilder content_builder) {
        mTexts.add(new MText(title, content_builder));
    }

    public void addMText(SpannableStringBuilder title, String content) {
        mTexts.add(new MText(title, content));
    }

    public void addMText(SpannableStringBuilder title, SpannableStringBuilder builder) {
        mTexts.add(new MText(title, builder));
    }

}
