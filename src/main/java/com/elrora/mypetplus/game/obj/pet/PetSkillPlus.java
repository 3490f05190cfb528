/*
 * Pairs a PetSkill with usage limits from CD. max_use defaults to 1 and is raised for two ids,
 * chosen ids get cd 2, and now_use starts full.
 */
package com.elrora.mypetplus.game.obj.pet;

import com.elrora.mypetplus.game.obj.CD;

public class PetSkillPlus extends CD {

    public PetSkill petSkill;

    public PetSkillPlus(PetSkill petSkill){
        this.petSkill = petSkill;
        max_use = 1;
        if(petSkill.id == 2005){
            max_use = 3;
        }
        if(petSkill.id == 3001){
            max_use = 4;
        }
        // Ids not listed keep whatever cd value CD provides.
        switch (petSkill.id){
            case 2005:
            case 3001:
            case 3004:
            case 3005:
            case 3006:
            case 4001:
            case 4002:
            case 4003:
            case 4004:
            case 4005:
            case 4006:
            case 4007:
            case 2007:
                cd = 2;
                break;
        }
        // Set after the id checks so the starting uses equal the final max_use.
        now_use = max_use;
    }
}
