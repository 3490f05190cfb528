/*
 * Groups a list of pets into one side of a fight and holds that side's per-fight state.
 * init(queues) resets each pet's fight data and life, builds the alive list, computes the average
 * speed and records every other queue as a target; selection, lookups and message building read
 * that state afterwards. finish() and clearFight() drop the alive and target lists. finish() also
 * discards each pet's attack data and writes the pet back through PetListDB.
 */
package com.elrora.mypetplus.game.queue;

import android.text.SpannableStringBuilder;

import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.sql.PetListDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordering uses averageSpeed, which is only set by init(), so queues should be initialised before
 * they are sorted.
 */
public class Queue implements Comparable {
    public boolean isInit = false; // 是否初始化
    public FightObj.ObjType type = FightObj.ObjType.pet;//类型
    public List<Pet> fightObjList;//队列内的成员
    public List<Pet> aliveObjList;//存活的队列内的成员
    public List<Queue> targetQueueList;//目标队列
    public String queueName;
    public int averageSpeed;
    public int sort = 0; //作为当前队列的排序

    /**
     * A null list returns early, leaving fightObjList null and the default name. An empty name
     * keeps the default. The queue's type is taken from its first pet, so a mixed list is typed by
     * its head.
     */
    public Queue(List<Pet> objList, String name) {
        queueName = "自己改";
        averageSpeed = 0;
        if (objList == null) {
            return;
        }
        fightObjList = objList;
        if (!"".equals(name)) {
            queueName = name;
        }

        if (objList.size() > 0) {
            type = fightObjList.get(0).objType;
        }
    }

    @Override
    public int compareTo(Object o) {
        //按平均速度从高到低排序
        return (int) (((Queue) o).averageSpeed - averageSpeed);
    }

    public enum Selection { //选择对应的成员
        normal, lessLife;
    }

    public void clearFight() {
        aliveObjList = null;
        targetQueueList = null;
    }

    public void initAllLife() {
        for (Pet _pet : fightObjList) {
            _pet.FightOfLife = _pet.attr.life;
        }
    }

    /**
     * Compares by identity, so this queue is excluded even if another queue is equal to it. Each
     * call replaces the previous target list.
     */
    public void initTargetQueueList(List<Queue> queues) {
        targetQueueList = new ArrayList<>();
        for (Queue queue : queues) {
            if (queue != this) {
                targetQueueList.add(queue);
            }
        }
    }

    public void finish() {
        isInit = false;
        aliveObjList = null;
        targetQueueList = null;

        for (Pet obj : fightObjList) {
            obj.destroyAtkData();
            PetListDB.getInstance().updateData(obj);
        }
    }

    /**
     * fightObjList must not be empty, since the average is an integer division by its size. Pets
     * that start with zero or negative life are left out of aliveObjList from the start.
     */
    public void init(List<Queue> queues) {
        isInit = true;
        int sumSpeed = 0;
        aliveObjList = new ArrayList<>();
        for (Pet obj : fightObjList) {
            sumSpeed += obj.highAttr.speed + 0;
            obj.newAtkData();
            obj.FightOfLife = obj.attr.life;
            if (obj.FightOfLife > 0) {
                aliveObjList.add(obj);
            }
        }
        this.averageSpeed = sumSpeed / fightObjList.size();
        initTargetQueueList(queues);
    }

    public SpannableStringBuilder getQueueMemberMsg() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < fightObjList.size(); i++) {
            Pet obj = fightObjList.get(i);
            obj.setStrBuilder(builder);
            builder.append("\n");
        }
        return builder;
    }

    /**
     * Reads aliveObjList, so it needs init() first. It returns null when the alive list is empty.
     */
    public Pet selectOneToFight(Selection selection) {
        Pet pet = null;
        switch (selection) {
            case normal:
                //轮盘赌抢到位置得到对应目标 画个图知道了
                int sum_hit_pos = 0;
                for (Pet obj : aliveObjList) {
                    sum_hit_pos += obj.flagData.hurtPos;
                }
                // Roulette pick weighted by hurtPos: with weights 3 and 1 the sum is 4, and r is 0
                // to 3. An r of 0, 1 or 2 falls in the first pet's span and 3 in the second's. If
                // every weight is 0, no span exists and null is returned.
                int r = (int) (Math.random() * sum_hit_pos);
                int temp = 0;
                for (Pet obj : aliveObjList) {
                    temp += obj.flagData.hurtPos;
                    if (r < temp) { //随到的目标
                        pet = obj;
                        break;
                    }
                }
                break;
            case lessLife:
                for (Pet _pet : aliveObjList) {
                    // The strict comparison keeps the earliest pet among those tied for lowest
                    // life.
                    if (pet == null || pet.FightOfLife > _pet.FightOfLife) {
                        pet = _pet;
                    }
                }
                break;
        }
        return pet;
    }

    public void updateAfterFight() {
        for (Pet obj : fightObjList) {
            obj.hitCode.addSum();
            obj.hitCode.clear();
            obj.update();
            obj.state.clear();
            obj.FightOfEnergy = 0;
        }
    }


    public boolean hasMember(Pet obj) {
        for (Pet _obj : fightObjList) {
            if (_obj == obj) {
                return true;
            }
        }
        return false;
    }

    /**
     * Excludes obj by identity. With aliveFlag set, only members whose FightOfLife is above zero
     * are returned. Otherwise all other members are returned regardless of life.
     */
    public List<Pet> getOtherMembers(Pet obj, boolean aliveFlag) {
        List<Pet> objList = new ArrayList<>();

        for (Pet _obj : fightObjList) {
            if (_obj != obj) {
                if (aliveFlag) {
                    if (_obj.FightOfLife > 0) {
                        objList.add(_obj);
                    }
                } else {
                    objList.add(_obj);
                }
            }
        }
        return objList;
    }


}
