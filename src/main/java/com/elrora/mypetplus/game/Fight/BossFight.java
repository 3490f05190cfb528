/*
 * Runs a boss battle in which every added pet attacks one boss per round, and the summed damage is
 * returned. The static lastLv and lastLife carry the boss level and remaining life across
 * BossFight objects. initBoss loads the boss for lastLv, setNextBoss moves to the next level, and
 * allPetsToBoss saves progress to BossDB after each round.
 */
package com.elrora.mypetplus.game.Fight;

import com.elrora.mypetplus.game.data.BossJson;
import com.elrora.mypetplus.game.data.StaticData;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.sql.BossDB;

import java.util.ArrayList;
import java.util.List;

public class BossFight {
    private Pet boss;
    public List<Pet> petList = new ArrayList<>();
    public BossJson bossJson;

    /**
     * Shared across instances, so a new BossFight resumes the same level and life.
     */
    public static int lastLv=0;
    public static int lastLife=0;

    public void addPet(Pet pet){
        petList.add(pet);
        // atkData is replaced before fightMsg is set, since the message belongs to the new
        // atkData.
        pet.newAtkData();
        pet.atkData.fightMsg = new FightMsg();
    }

    public void initBoss(Pet boss){
        this.boss = boss;

        boss.newAtkData();

        for (BossJson bossJson:StaticData.bossJsonList){
            // lastLv must match some entry's lv, since the lines below read bossJson.
            if (lastLv==bossJson.lv){
                this.bossJson=bossJson;
                break;
            }
        }

        // Remaining life comes from lastLife, while attr.life takes the full value from the table.
        this.boss.FightOfLife=lastLife;
        this.boss.attr.life=bossJson.life;
        this.boss.attr.wuDef=bossJson.def;
        this.boss.attr.faDef=bossJson.def;
        this.boss.highAttr.miss=15;
        this.boss.name = this.boss.petName = bossJson.name;
    }

    public void setNextBoss(){
        bossJson =null;
        lastLv++;
        for (BossJson bossJson:StaticData.bossJsonList){
            if (lastLv==bossJson.lv){
                this.bossJson=bossJson;
                break;
            }
        }

        // Past the last listed level, the cycle restarts at the first entry with lastLv set to 1.
        if (bossJson==null){
            lastLv=1;
            this.bossJson = StaticData.bossJsonList.get(0);
        }

        boss.hitCode.clear();

        this.boss.name = this.boss.petName = bossJson.name;
        this.boss.attr.life=bossJson.life;
        this.boss.attr.wuDef=bossJson.def;
        this.boss.attr.faDef=bossJson.def;
        this.boss.highAttr.miss=15;
        // Life is refilled and lastLife is reset to the full value.
        this.boss.FightOfLife=bossJson.life;

        lastLife = bossJson.life;
    }

    public int allPetsToBoss(){
        if (boss.FightOfLife>0){
            int allHurt=0;
            for (Pet pet:petList){
                toTargetObj(pet);
                allHurt += pet.atkData.final_atk;
            }
            // Saves the boss's FightOfLife as it stands after every pet has attacked.
            BossDB.getInstance().updateData(lastLv, boss.FightOfLife);
            return allHurt;
        }
        // A defeated boss takes no attacks and nothing is saved.
        return 0;
    }

    private void toTargetObj(Pet pet) {
        // Clearing final_atk and the element text first keeps the previous round from adding to
        // this one.
        pet.atkData.fightMsg.elementTextList.clear();
        pet.atkData.final_atk=0;
        pet.atkData.bossFight(boss);
    }
}
