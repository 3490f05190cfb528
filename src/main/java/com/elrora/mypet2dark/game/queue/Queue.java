/*
 * Holds the pets on one side of a battle and the battle state built around them. `init` must run
 * before a fight starts. It resets each pet's life and attack data, fills the alive list, sets
 * `averageSpeed` and lists every other queue as a target. During the fight `selectOneToFight`
 * picks a victim from the alive list. Afterwards, `updateAfterFight` resets per-fight pet state,
 * and `finish` drops the fight lists and writes each pet back through `PetListDB`. `compareTo`
 * orders queues by `averageSpeed`, so sorting is only meaningful after `init`.
 */
package com.elrora.mypet2dark.game.queue;

import android.text.SpannableStringBuilder;

import com.elrora.mypet2dark.game.obj.FightObj;
import com.elrora.mypet2dark.game.obj.pet.MonType;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.sql.PetListDB;

import java.util.ArrayList;
import java.util.List;

public class Queue implements Comparable {
    /**
     * Built by `init` from pets whose starting life is above zero, and read by `selectOneToFight`.
     * `finish` sets it to null, so target selection needs `init` again first.
     */
    public List<Pet> aliveObjList; //存活的
    public List<Pet> fightObjList;
    public String queueName;
    public boolean isBossQueue = false;
    /**
     * Set only by `init`, as the integer mean of the members' `highAttr.speed`.
     */
    public int averageSpeed = 0;
    public FightObj.ObjType type;
    public List<Queue> targetQueueList;

    /**
     * The name starts as a default. With a null list the constructor returns early, leaving
     * `fightObjList` null and `type` as pet. Otherwise the queue's `type` is copied from the first
     * member.
     */
    public Queue(List<Pet> fightObjList, String queueName) {
        this.queueName = "自己改";
        this.type = FightObj.ObjType.pet;
        if (fightObjList == null) return;
        this.fightObjList = fightObjList;
        if (queueName != "") {
            this.queueName = queueName;
        }
        if (fightObjList.size() > 0) {
            type = this.fightObjList.get(0).objType;
        }
    }

    @Override
    public int compareTo(Object o) {
        Queue queue = (Queue) o;
        // Sorts faster queues first: for this=30 and other=50 the result is 20, so this queue goes
        // after the other.
        return queue.averageSpeed - this.averageSpeed;
    }

    public void initAllLife() {
        for (Pet pet : fightObjList) {
            pet.FightOfLife = pet.attr.life;
        }
    }

    public void initTargetQueueList(List<Queue> queueList) {
        targetQueueList = new ArrayList<>();
        for (Queue queue : queueList) {
            if (queue != this) {
                targetQueueList.add(queue);
            }
        }
    }

    public MonType getMaxMonType() {
        // Needs at least one member, since `get(0)` is the starting value. Only a strictly higher
        // `enhance` replaces it, so the earliest member wins ties.
        MonType maxMonType = fightObjList.get(0).monType;
        for (Pet pet : fightObjList) {
            if (pet.monType.enhance > maxMonType.enhance) {
                maxMonType = pet.monType;
            }
        }
        return maxMonType;
    }

    public void finish() {
        // Clearing these means `selectOneToFight` and target lookup cannot be used until `init`
        // runs again.
        aliveObjList = null;
        targetQueueList = null;
        for (Pet pet : fightObjList) {
            pet.destroyAtkData();
            PetListDB.getInstance().updateData(pet);
        }
    }

    public void init(List<Queue> queueList) {
        int speed = 0;
        aliveObjList = new ArrayList<>();
        for (int i = 0; i < fightObjList.size(); i++) {
            Pet pet = fightObjList.get(i);
            speed += pet.highAttr.speed;
            pet.newAtkData();
            pet.FightOfLife = pet.attr.life;
            if (pet.FightOfLife > 0) {
                aliveObjList.add(pet);
            }
        }
        // `fightObjList` must be non-empty here, or the integer division by zero throws. Speeds
        // 10, 11 and 12 give 33/3 = 11.
        averageSpeed = speed / fightObjList.size();
        initTargetQueueList(queueList);
    }

    public SpannableStringBuilder getQueueMemberMsg() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < fightObjList.size(); i++) {
            Pet pet = fightObjList.get(i);
            pet.setStrBuilder(builder);
            builder.append("\n");
        }
        return builder;
    }

    public enum Selection {
        normal,//普通
        lessLife
    }

    /**
     * Returns null if the alive list is empty or, in normal mode, if all `hurtPos` weights sum to
     * zero.
     */
    public Pet selectOneToFight(Selection selection) {
        Pet target = null;
        switch (selection) {
            case normal: {
                int maxHitPos = 0;
                for (Pet pet : aliveObjList) {
                    maxHitPos += pet.flagData.hurtPos;
                }
                double d = 0;
                // Weighted draw: `hurtPos` values 2, 3 and 5 give a total of 10 and running sums
                // 2, 5 and 10. A `hitPos` of 4 first falls below 5, so the second pet is chosen.
                int hitPos = (int) (Math.random() * maxHitPos);
                for (Pet pet : aliveObjList) {
                    d += pet.flagData.hurtPos;
                    if (hitPos < d) {
                        target = pet;
                        break;
                    }
                }
            }
            break;
            case lessLife:
                for (Pet pet : aliveObjList) {
                    // The strict comparison keeps the first pet among those tied for lowest life.
                    if (target == null || target.FightOfLife > pet.FightOfLife) {
                        target = pet;
                    }
                }
                break;
        }
        return target;
    }

    public void updateAfterFight() {
        // Runs over every member, dead or alive, and sets each one's `FightOfEnergy` to zero.
        for (Pet pet : fightObjList) {
            pet.hitCode.addSum();
            pet.hitCode.clear();
            pet.update();
            pet.state.clear();
            pet.FightOfEnergy = 0;
        }
    }

    public boolean hasMember(Pet checkPet) {
        for (Pet pet : fightObjList) {
            // Membership is by identity, not `equals`.
            if (pet == checkPet) return true;
        }
        return false;
    }

    /**
     * Filters the full member list, not `aliveObjList`; with `alive` true it keeps only members
     * whose current `FightOfLife` is above zero.
     */
    public List<Pet> getOtherMembers(Pet pet, boolean alive) {
        List<Pet> otherPets = new ArrayList<>();
        for (Pet one : fightObjList) {
            if (one == pet) continue;
            if (alive) {
                if (one.FightOfLife > 0) {
                    otherPets.add(one);
                }
            } else {
                otherPets.add(one);
            }
        }
        return otherPets;
    }
}
