/*
 * Runs a turn-based battle between two queues of pets and records every event as an MText entry in
 * mTexts for display. fight() resets state through init, then plays numbered rounds until
 * aliveQueueList holds a single queue or a 51st round would start. In each round every queue with
 * living members acts through queueToTarget, startAction and toTargetObj, which picks a skill and
 * targets and hands the hit to the attacker's atkData. Deaths go through updateAliveData, which
 * shrinks aliveQueueList and so drives isFinish. Afterwards addResultMsg grants exp, potential and
 * coins to myQueue and appends its statistics.
 */
package com.elrora.mypetplus.game.Fight;

import android.text.SpannableStringBuilder;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.fightstruct.PetUtils;
import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.obj.pet.HitCode;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.obj.pet.PetSkill;
import com.elrora.mypetplus.game.obj.pet.PetSkillPlus;
import com.elrora.mypetplus.game.queue.Queue;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.game.utils.Utils;
import com.elrora.mypetplus.game.value.FlagType;
import com.elrora.mypetplus.game.value.StateItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the state of one battle; mTexts is replaced on every fight() call, while sum_coin persists
 * across calls until clearData.
 */
public class Fight {
    /**
     * Null until init runs; entries are appended in display order.
     */
    public List<MText> mTexts;
    /**
     * Current round number, 0 before the first round; addResultMsg also reads it to tell a
     * round-cap ending (above 50) from a normal one.
     */
    public int ci = 0;
    /**
     * Stays true unless myQueue is wiped out or the round cap is hit; coins are paid only while it
     * is true.
     */
    public boolean success = true;

    /**
     * Coin bonus percentage summed from myQueue members in init, e.g. two pets with 10 and 15 give
     * 25.
     */
    public int add_coin_pos = 0;
    public int sum_coin = 0;

    public List<Queue> queueList = new ArrayList<>();//命名queueList为了管理两队战斗
    /**
     * Queues that still have a living member; the battle ends once only one remains.
     */
    public List<Queue> aliveQueueList = new ArrayList<>();

    /**
     * The player's side, always the first argument of fight(); rewards and the summary apply only
     * to it.
     */
    public Queue myQueue;
    /**
     * Pre-battle entry for one pet; it is kept only if its content is non-empty after
     * PetUtils.instance.start runs.
     */
    public MText startText;
    /**
     * Scratch entry for the acting pet, used by the dark-state messages.
     */
    public MText tempData;

    public Fight() {

    }

    /**
     * queue1 becomes myQueue; both queues must be non-empty because init and addResultMsg read
     * get(0) of their member lists.
     */
    public void fight(Queue queue1, Queue queue2) {
        queueList.clear();
        queueList.add(queue1);
        queueList.add(queue2);
        aliveQueueList.clear();
        myQueue = queue1;
        //战斗初始化
        init();
        //进行战斗
        while (!isFinish()) {
            // The counter is raised before the cap test, so rounds 1 to 50 are played and reaching
            // 51 ends the battle as a loss through over_50.
            ci++;
            if (ci > 50) {
                over_50();
                break;
            }

            addRoundMsg();

            // Queues act in the order set by initFightStart; after each queue's turn the loop
            // stops if the battle is decided, so later queues do not act.
            for (Queue queue : queueList) {
                if (queue.aliveObjList.size() > 0)
                    queueToTarget(queue);
                if (isFinish())
                    break;
            }
        }
        //添加结果信息
        if (myQueue.aliveObjList.size() == 0) {
            success = false;
        }
        // Results are built from the hitCode stats before updateAfterFight is called on the
        // player's queue.
        addResultMsg();
        myQueue.updateAfterFight();
    }

    /**
     * Sets every member's life to 0 and empties the alive list, so addResultMsg takes the failure
     * branch, then logs an exhaustion entry.
     */
    private void over_50() {
        for (Pet obj : myQueue.fightObjList) {
            obj.FightOfLife = 0;
            myQueue.aliveObjList.clear();
        }

        //将结果添加到mTexts
        SpannableStringBuilder title = new SpannableStringBuilder();
        TextUtils.addColorText2(title, "⚐", myQueue.queueName + "精疲力尽", myQueue.type.colorInt);
        SpannableStringBuilder msg = myQueue.getQueueMemberMsg();
        addMText(title, msg);
        success = false;
    }

    /**
     * Logs the queue's action header, then lets each living pet act in list order: a pet with dark
     * 5 or more may lose its turn, otherwise it attacks, takes any extra holy actions and has its
     * cooldowns updated.
     */
    private void queueToTarget(Queue queue) {
        SpannableStringBuilder title_msg = new SpannableStringBuilder();
        TextUtils.addColorText2(title_msg, "⚐", queue.queueName + "行动", queue.type.colorInt);
        addMText(title_msg, "");
        int size = queue.aliveObjList.size();
        for (int i = 0; i < size; i++) {
            Pet _pet = queue.aliveObjList.get(i);
            _pet.state.lock = false;
            tempData = new MText();
            StateItem state_dark = _pet.state.getStateItem(FlagType.dark);
            // For example, dark 12 skips this turn and leaves 7, skips the next turn and leaves 2,
            // and then the pet acts again.
            if (state_dark != null && state_dark.val >= 5) {
                //先【排除免疫】
                if (!_pet.isResist(FlagType.dark)) {
                    addDarkMsg(_pet, state_dark);
                    // Skipping leaves out actionMore and updateCD here; addDarkMsg calls updateCD
                    // itself instead.
                    continue;
                } else {
                    // A resisted dark state does not lose its value; the pet just acts normally.
                    addResistDarkMsg(_pet, state_dark);
                }
            }
            startAction(_pet);
            // Once the battle is decided, the remaining pets skip their extra actions and cooldown
            // updates.
            if (isFinish())
                return;
            actionMore(_pet);
            _pet.updateCD();
        }
    }

    /**
     * Also used by actionMore for each extra holy attack.
     */
    public void startAction(Pet obj) {
        toTargetObj(obj);
    }

    /**
     * The pet first gains energy; lastEnergy is the value before the gain and addEnergy the value
     * after it, before any skill cost. A null skill means no cooldown or energy cost is applied
     * and startFight receives null.
     */
    public void toTargetObj(Pet pet) {
        if (isFinish())
            return;
        int lastEnergy = pet.FightOfEnergy;
        pet.setFightOfEnergy(pet.FightOfEnergy + pet.getEnergy());
        int addEnergy = pet.FightOfEnergy;

        //随机一个可使用的技能
        PetSkillPlus skillPlus = null;
        skillPlus = pet.petAtkStruct.getRandomSkill();
        // Number of hits this action, separate from the round counter field of the same name.
        int ci = 1;
        if (skillPlus != null) {
            skillPlus.setCD();
            pet.setFightOfEnergy(pet.FightOfEnergy - skillPlus.petSkill.energyUse);

            int skill_id = skillPlus.petSkill.id;
            // These three skill ids hit 2 to 3 targets, each picked by its own selectOne call.
            if (skill_id == 2007 || skill_id == 2107 || skill_id == 2207) {
                //     对方随机2～3个目标
                skillPlus.max_use = 1;
                ci = Utils.getRandomInt(2, 3);
            }
        }
        for (int i = 0; i < ci; i++) {
            Pet _targetObj = selectOne(pet);
            // Each hit gets a fresh FightMsg carrying the energy snapshot; the finished log line
            // is then read back from pet.atkData.fightMsg.
            FightMsg fightMsg_new = new FightMsg();
            fightMsg_new.addEnergy = addEnergy;
            fightMsg_new.lastEnergy = lastEnergy;
            pet.atkData.startFight(_targetObj, skillPlus, fightMsg_new);
            mTexts.add(pet.atkData.fightMsg.mText);
            // A kill is credited to the attacker, the target leaves its queue's alive list and the
            // death is logged; the action stops at once if the battle is decided.
            if (_targetObj.FightOfLife <= 0) {
                pet.hitCode.addKill();
                updateAliveData(_targetObj);
                addMemberDeadMsg(_targetObj);
                if (isFinish())
                    return;
            }
        }
    }

    /**
     * Each full 5 points of holy gives one more action, spent in place on the same StateItem, e.g.
     * holy 11 gives two extra actions and leaves 1.
     */
    private void actionMore(Pet obj) {
        if (isFinish())
            return;
        StateItem state_holy = obj.state.getStateItem(FlagType.holy, null);
        while (state_holy != null && state_holy.val >= 5) {
            if (isFinish())
                return;
            addMText(TextUtils.addNameColorText(null, "➤", obj, "->神圣一击"), "");
            state_holy.val -= 5;
            startAction(obj);
        }
    }

    private void addResistDarkMsg(Pet _pet, StateItem dark_state) {
        TextUtils.addNameColorText(tempData.title_builder, "➤[黑暗" + dark_state.val + "]", _pet, "[" + FlagType.darkResist.name + "]免疫");
        mTexts.add(tempData);
    }

    /**
     * Each skipped turn costs 5 dark points; state and cooldowns are refreshed here because the
     * caller skips its own updateCD.
     */
    private void addDarkMsg(Pet obj, StateItem dark_state) {
        TextUtils.addNameColorText(tempData.title_builder, "➤", obj, "黑暗(" + dark_state.val + ")");
        TextUtils.addNameColorText(tempData.content_builder, "", obj, "处于黑暗状态无法行动");
        dark_state.val -= 5;
        obj.updateState();
        obj.updateCD();
        tempData.clearNextLn();
        mTexts.add(tempData);
    }

    /**
     * The body always shows myQueue's member summary, whichever side the fallen pet belongs to.
     */
    public void addMemberDeadMsg(FightObj obj) {
        SpannableStringBuilder title = new SpannableStringBuilder();
        TextUtils.addNameColorText(title, "✖", obj, "被打败了");
        SpannableStringBuilder msg = myQueue.getQueueMemberMsg();
        addMText(title, msg);
    }


    /**
     * Resets only the coin total kept across fights.
     */
    public void clearData() {
        sum_coin = 0;
    }

    /**
     * Victory needs living members in myQueue and no round cap. Outside player mode the exp pool
     * is the sum of monData.exp over all other queues' members, scaled per pet by add_exp_pos,
     * e.g. 200 exp with add_exp_pos 50 gives 300.
     */
    private void addResultMsg() {
        if (myQueue.aliveObjList.size() > 0 && ci <= 50) {
            addMyQueueMsg("->战斗胜利");

            int exp = 0;
            if (!Pet.isPlayerMode) {
                //给予经验奖励潜力奖励
                for (Queue queue : queueList) {
                    if (queue != myQueue) {
                        for (Pet pet : queue.fightObjList) {
                            exp += pet.monData.exp;
                        }
                    }
                }
                for (Pet pet : myQueue.fightObjList) {
                    if (pet.FightOfLife > 0) {
                        if (Utils.possible(pet.petPotential.get_pos)) {
                            //20-40点潜力
                            pet.hitCode.petPotential = (int) (Math.random() * 20.0 + 20.0);
                        }
                        if (Utils.possible(pet.petPotential.bao_pos)) {
                            pet.hitCode.str = HitCode.Str.twice;
                            pet.hitCode.petPotential *= 2;
                        } else {
                            pet.hitCode.str = HitCode.Str.one;
                        }
                        pet.hitCode.exp = (int) (exp * ((pet.flagData.add_exp_pos + 100.0) / 100.0));
                    }
                }
            }

        } else {
            // On defeat, exp and potential are zeroed so the loop below adds nothing.
            for (Pet pet : myQueue.fightObjList) {
                pet.hitCode.exp = 0;
                pet.hitCode.petPotential = 0;
            }
            addMyQueueMsg("->战斗失败");

        }

        int sum_hurt = 0;
        int sum_beHurt = 0;
        int sum_huiBlood = 0;
        int sum_kill = 0;
        for (Pet _pet : myQueue.fightObjList) {
            sum_hurt += _pet.hitCode.getHurt();
            sum_beHurt += _pet.hitCode.getBeHurt();
            sum_huiBlood += _pet.hitCode.getHuiBlood();
            sum_kill += _pet.hitCode.getKill();
        }

        // Zero totals become 1 so the percentage divisions below never divide by zero.
        if (sum_hurt == 0)
            sum_hurt = 1;
        if (sum_beHurt == 0)
            sum_beHurt = 1;
        if (sum_huiBlood == 0)
            sum_huiBlood = 1;

        //补上总伤害等信息
        MText text = new MText();
        // This entry is added to mTexts now, but coins and top performers are appended to it at
        // the end of this method.
        TextUtils.addColorText(text.title_builder, "⚐", FightObj.ObjType.pet.colorInt);
        text.title_builder.append(myQueue.queueName);
        TextUtils.addValueText(text.content_builder, "击败 ", sum_kill + " \n", MColor.BLACK.ColorInt);
        TextUtils.addValueText(text.content_builder, "总伤害 ", sum_hurt + " \n", MColor.BLACK.ColorInt);
        mTexts.add(text);

        // The leaders start at the first member, and only a strictly larger value replaces one, so
        // ties keep the earlier pet.
        Pet maxHurtPet = myQueue.fightObjList.get(0);
        Pet hurtPet = myQueue.fightObjList.get(0);
        Pet maxBeHurtPet = myQueue.fightObjList.get(0);
        Pet averHurtPet = myQueue.fightObjList.get(0);
        for (Pet _pet : myQueue.fightObjList) {
            MText mText = new MText();
            // Potential is applied on defeat too, where it is 0.
            _pet.petPotential.addPotential(_pet.hitCode.petPotential);

            TextUtils.addColorText(mText.title_builder, _pet.petName + "lv." + _pet.lv, FightObj.ObjType.pet.colorInt);
            if (_pet.addExp(_pet.hitCode.exp)) {//升级
                TextUtils.addColorText(mText.title_builder, "+++升级", FightObj.ObjType.pet.colorInt);
                // Needs a level-up and fewer than 7 skills; the chance uses integer division, e.g.
                // skill_group 80 gives (80-60)/5+8 = 12. The draw repeats until the skill id is
                // not already known.
                if (_pet.skillList.size() < 7 && Utils.possible((_pet.group.skill_group - 60) / 5 + 8)) {
                    //获得新技能
                    PetSkill petSkill = null;

                    do {
                        petSkill = PetSkill.getRandomLeanSkill();
                    } while (_pet.hasSameSkillId(petSkill.id));
                    mText.title_builder.append(" 新技能[" + petSkill.name + "] ");

                    _pet.skillList.add(petSkill);
                }
            }

            TextUtils.addValueText(mText.content_builder, "击败 ", _pet.hitCode.getKill() + " \n", MColor.BLACK.ColorInt);
            TextUtils.addValueText(mText.content_builder, "经验 ", _pet.hitCode.exp + " \n", MColor.BLACK.ColorInt);
            TextUtils.addValueText(mText.content_builder, "潜力 ", _pet.hitCode.petPotential + _pet.hitCode.str.value + " \n", MColor.BLACK.ColorInt);

            TextUtils.addValueText(mText.content_builder, "攻击次数 ", _pet.hitCode.atkNum + " \n", MColor.BLACK.ColorInt);


            TextUtils.addValueText(mText.content_builder, "攻击伤害 ", _pet.hitCode.getHurt() + " ", MColor.RED.ColorInt);
            if (_pet.hitCode.getHurt() > hurtPet.hitCode.getHurt())
                hurtPet = _pet;
            mText.content_builder.append(Utils.num2minStr(_pet.hitCode.getHurt() * 100.0 / sum_hurt) + "%\n");

            // atkNum is raised to 1 only after being shown, so the division is safe; it truncates,
            // e.g. 250 damage over 3 attacks gives 83.
            if (_pet.hitCode.atkNum == 0)
                _pet.hitCode.atkNum = 1;
            _pet.hitCode.averHurt = _pet.hitCode.getHurt() / _pet.hitCode.atkNum;
            TextUtils.addValueText(mText.content_builder, "平均伤害 ", _pet.hitCode.averHurt + "\n", MColor.BLACK.ColorInt);
            if (_pet.hitCode.averHurt > averHurtPet.hitCode.averHurt)
                averHurtPet = _pet;

            TextUtils.addValueText(mText.content_builder, "最大伤害 ", _pet.hitCode.maxHurt + " \n", MColor.BLACK.ColorInt);
            if (_pet.hitCode.maxHurt > maxHurtPet.hitCode.maxHurt)
                maxHurtPet = _pet;

            TextUtils.addValueText(mText.content_builder, "受到伤害 ", _pet.hitCode.getBeHurt() + " ", MColor.BLACK.ColorInt);
            if (_pet.hitCode.getBeHurt() > maxBeHurtPet.hitCode.getBeHurt())
                maxBeHurtPet = _pet;
            mText.content_builder.append(Utils.num2minStr(_pet.hitCode.getBeHurt() * 100.0 / sum_beHurt) + "%\n");
            TextUtils.addValueText(mText.content_builder, "恢复血量 ", _pet.hitCode.getHuiBlood() + " ", TextUtils.ReBlood);
            mText.content_builder.append(Utils.num2minStr(_pet.hitCode.getHuiBlood() * 100.0 / sum_huiBlood) + "%");
            mTexts.add(mText);
        }

        int allCoin = 0;
        // Coins come only from a win outside player mode. The bonus is truncated, e.g. 150 coins
        // with add_coin_pos 25 gives 150 + 37 = 187.
        if (success && !Pet.isPlayerMode) {
            //打怪才有金币
            for (Queue queue : queueList) {
                if (queue != myQueue) {
                    for (Pet pet : queue.fightObjList) {
                        allCoin += pet.monData.coin;
                    }
                }
            }
            allCoin += (int) (allCoin * 1.0 * add_coin_pos / 100);
        }

        sum_coin += allCoin;
        // The same amount goes both to the fight's running total and to the user's balance.
        User.getInstance().coin += allCoin;

        text.content_builder.append("金币★ " + allCoin + " ");
        TextUtils.addColorText(text.content_builder, " (+" + add_coin_pos + "%)\n", MColor.YELLOW.ColorInt);
        //重点队友
        text.content_builder.append("攻击伤害★ " + TextUtils.strAppendStr(hurtPet.name + "lv." + hurtPet.lv, 16, "  "));
        TextUtils.addValueText(text.content_builder, "", hurtPet.hitCode.getHurt() + " ", MColor.RED.ColorInt);
        text.content_builder.append(Utils.num2minStr(hurtPet.hitCode.getHurt() * 100.0 / sum_hurt) + "%\n");
        text.content_builder.append("平均伤害★ " + TextUtils.strAppendStr(averHurtPet.name + "lv." + averHurtPet.lv, 16, "  "));
        TextUtils.addValueText(text.content_builder, "", averHurtPet.hitCode.averHurt + "\n", MColor.BLACK.ColorInt);
        text.content_builder.append("受到伤害★ " + TextUtils.strAppendStr(maxBeHurtPet.name + "lv." + maxBeHurtPet.lv, 16, "  "));
        TextUtils.addValueText(text.content_builder, "", maxBeHurtPet.hitCode.getBeHurt() + " ", MColor.BLACK.ColorInt);
        text.content_builder.append(Utils.num2minStr(maxBeHurtPet.hitCode.getBeHurt() * 100.0 / sum_beHurt) + "%");
    }


    private void addRoundMsg() {
        MText data = new MText();
        data.isCenter = true;
        data.title_builder.append("第" + ci + "回合");
        mTexts.add(data);
    }

    /**
     * Resets the per-fight fields, counts a fight for each living pet outside player mode,
     * initialises every queue against the full list and starts all of them as alive.
     */
    private void init() {
        mTexts = new ArrayList<>();
        ci = 0;
        success = true;
        add_coin_pos = 0;
        for (Pet pet : myQueue.fightObjList) {
            add_coin_pos += pet.flagData.add_coin_pos;
            if (!Pet.isPlayerMode) {
                if (pet.FightOfLife > 0) {
                    pet.codeData.fightNum++;
                }
            }
        }

        for (Queue queue : queueList) {
            queue.init(queueList);
            aliveQueueList.add(queue);
        }

        // Publishes this fight on the PetUtils singleton before any pre-battle effects run.
        PetUtils.instance.fight = this;
        //准备开始前
        for (Queue queue : queueList) {
            // Every queue other than the player's is relabelled as monsters; the announcement uses
            // its first member's name.
            if (queue != myQueue) {
                queue.type = FightObj.ObjType.monster;
                for (Pet _pet : queue.fightObjList) {
                    _pet.objType = FightObj.ObjType.monster;
                }
                addMText(queue.fightObjList.get(0).name + "们进入战斗", queue.getQueueMemberMsg());
            }
        }

        addMyQueueMsg(null);
        initFightStart();
    }

    private void addMyQueueMsg(String msg) {
        SpannableStringBuilder msg_title = new SpannableStringBuilder();
        TextUtils.addColorText(msg_title, "⚐", FightObj.ObjType.pet.colorInt);
        msg_title.append(myQueue.queueName);
        if (msg != null) {
            msg_title.append(msg);
        }

        SpannableStringBuilder msg_data = myQueue.getQueueMemberMsg();
        addMText(msg_title, msg_data);
    }


    //排列攻击顺序
    private void initFightStart() {
        // Sorting uses Queue's natural ordering, and the resulting order is also the acting order
        // in every round.
        Collections.sort(queueList);
        Queue queue;
        for (int i = 0; i < queueList.size(); i++) {
            queue = queueList.get(i);
            SpannableStringBuilder title = new SpannableStringBuilder();
            TextUtils.addColorText2(title, "⚐", queue.queueName, queue.type.colorInt);
            TextUtils.addMinCenterColorText(title, "  平均速度[ ", queue.averageSpeed + " ", "] ", MColor.BLUE.ColorInt);
            int flag = i + 1;
            addMText(title, "攻击顺序:" + flag);
            if (i == 0) {
                //只展示第一个出手的队伍的战斗前准备
                for (Pet obj : queue.aliveObjList) {
                    startText = new MText();
                    tempData = new MText();
                    // The entry is added before PetUtils.instance.start so it keeps its place, and
                    // removed again if start wrote nothing; start is called only for the first
                    // queue's pets.
                    mTexts.add(startText);
                    PetUtils.instance.start(obj);
                    if (startText.content_builder.length() > 0) {
                        TextUtils.addNameColorText(startText.title_builder, "➤", obj, "->战斗前的准备");
                        startText.clearNextLn();
                    } else {
                        mTexts.remove(mTexts.size() - 1);
                    }
                }
            }
        }
    }

    //删除死去的战斗对象
    private void updateAliveData(Pet deadPet) {
        Queue queue = getQueueFromPet(deadPet);
        queue.aliveObjList.remove(deadPet);
        //如果队伍全部已死亡
        if (queue.aliveObjList.size() == 0) {
            //从其余所有战斗队移除
            for (int i = 0; i < queueList.size(); i++) {
                Queue _q = queueList.get(i);
                _q.targetQueueList.remove(queue);
            }
            aliveQueueList.remove(queue);
        }
    }

    /**
     * With two queues, true once one side has no living members.
     */
    private boolean isFinish() {
        return aliveQueueList.size() == 1;
    }

    /**
     * Returns null if no queue holds the pet.
     */
    public Queue getQueueFromPet(Pet obj) {
        for (Queue queue : queueList) {
            if (queue.hasMember(obj)) {
                return queue;
            }
        }
        return null;
    }

    /**
     * Picks a random queue from the acting pet's target list, then lets that queue choose one
     * member with normal selection.
     */
    public Pet selectOne(Pet actionPet) {
        //随机选择一个目标队伍
        Queue queue = getQueueFromPet(actionPet);
        Queue target = queue.targetQueueList.get(Utils.getRandomInt(0, queue.targetQueueList.size() - 1));
        return target.selectOneToFight(Queue.Selection.normal);
    }

    /**
     * Returns an empty list if the pet is in no queue.
     */
    public List<Pet> getOtherMembers(Pet obj, boolean aliveFlag) {
        for (Queue queue : queueList) {
            if (queue.hasMember(obj)) {
                return queue.getOtherMembers(obj, aliveFlag);
            }
        }
        return new ArrayList<>();
    }

    /**
     * Counts the living members of the pet's own queue, or 0 if it is in none.
     */
    public int getAliveNum(Pet obj) {
        for (Queue _q : queueList) {
            if (_q.hasMember(obj)) {
                return _q.aliveObjList.size();
            }
        }
        return 0;
    }

    /**
     * Random removals repeat until at most num remain, and the pet itself may be removed too, e.g.
     * 4 others plus self with num 2 removes three; num of 0 or less empties the list.
     */
    public List<Pet> getOtherMembersByNumber(Pet obj, boolean hasSelf, int num, boolean aliveFlag) {
        List<Pet> objList = getOtherMembers(obj, aliveFlag);
        if (hasSelf)
            objList.add(obj);
        while (num < objList.size()) {
            int pos = (int) (Math.random() * objList.size());
            objList.remove(pos);
        }
        return objList;
    }

    /**
     * Each overload builds an MText, whose constructor drops one trailing newline.
     */
    public void addMText(String title, String content) {
        mTexts.add(new MText(title, content));
    }

    public void addMText(String title, SpannableStringBuilder contentBuilder) {
        mTexts.add(new MText(title, contentBuilder));
    }

    public void addMText(SpannableStringBuilder title, String content) {
        mTexts.add(new MText(title, content));
    }

    public void addMText(SpannableStringBuilder title, SpannableStringBuilder contentBuilder) {
        mTexts.add(new MText(title, contentBuilder));
    }
}
