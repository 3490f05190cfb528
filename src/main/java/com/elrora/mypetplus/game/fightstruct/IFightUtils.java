/*
 * Declares the hooks that a fight calls at each stage of combat: turn start, before and after an
 * attack, miss, crit, life steal, a kill, its own death, being attacked, half life, and around
 * skill use. Most hooks receive two pets. start gets one, atkSuck also gets the amount, and the
 * skill hooks get the skill.
 */
package com.elrora.mypetplus.game.fightstruct;

import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.obj.pet.PetSkillPlus;

public interface IFightUtils {
    /*回合开始*/
    void start(Pet pet);

    /*攻击开始前*/
    void atkPre(Pet master,Pet target);

    /*攻击结束后*/
    void atkAfter(Pet master,Pet target);

    /*攻击落空*/
    void miss(Pet master,Pet target);

    /*攻击暴击*/
    void bao(Pet master,Pet target);

    /*攻击吸血*/
    void atkSuck(Pet master, Pet target, int val);

    /*击杀对方*/
    void targetDead(Pet master,Pet target);

    /*自己死亡*/
    void dead(Pet obj, Pet atkPet);

    /*受到攻击前*/
    void beAtkPre(Pet attackObj,Pet myObj);

    /*受到攻击后*/
    void beAtkAfter(Pet attackObj,Pet myObj);

    /*半血*/
    void half(Pet master, Pet target);

    /*使用技能前*/
    void useSkillPre(Pet master,Pet target,PetSkillPlus skill);

    /*使用技能Buff*/
    void useSkillBuff(Pet master, Pet target, PetSkillPlus skill);

    /*使用技能后*/
    void useSkillAfter(Pet master,Pet target,PetSkillPlus skill);

}
