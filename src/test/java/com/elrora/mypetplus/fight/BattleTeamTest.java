package com.elrora.mypetplus.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.MapActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A slot row opens the pet sheet; 选择 puts up to 5 pets in the team, 休息 takes one out, and the team is kept. */
@RunWith(RobolectricTestRunner.class)
public class BattleTeamTest {
    @Test
    public void slotsPickUpToFivePetsAndTheTeamIsKept() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        Play.catchPets(main, 6);
        List<Pet> pets = new ArrayList<>(PetList.getInstance().mPets);
        MapActivity map = Steps.map(main, R.id.tv_startfight);

        // each pick offers only the pets not yet in the team
        for (int i = 0; i < 5; i++) {
            Steps.tapRow(map, 1 + i);
            Play.button(map, "选择");
            assertEquals(pets.size() - i, Steps.choices().size());
            Steps.choose(0);
            assertEquals("⚐" + pets.get(i).name + " ", Steps.rows(map).get(1 + i));
        }
        assertFalse(Steps.shown(map), Steps.shown(map).contains("[空]"));

        // a filled slot shows its pet's sheet; picking another pet there frees the first one
        Steps.tapRow(map, 1);
        assertTrue(Play.text(Play.dialog()).contains(pets.get(0).petName + "lv." + pets.get(0).lv));
        Play.button(map, "选择");
        assertEquals(pets.size() - 5, Steps.choices().size());
        assertEquals(pets.get(5).name, Steps.choices().get(0));
        Steps.choose(0);
        Steps.tapRow(map, 2);
        Play.button(map, "选择");
        assertEquals(pets.size() - 5, Steps.choices().size());
        assertEquals(pets.get(0).name, Steps.choices().get(0));
        Steps.choose(0);

        // 休息 empties a slot
        Steps.tapRow(map, 5);
        Play.button(map, "休息");
        assertEquals("⚐[空] ", Steps.rows(map).get(5));

        String team = String.join(",", pets.get(5).uuid, pets.get(0).uuid, pets.get(2).uuid, pets.get(3).uuid);
        assertEquals(team, Play.savedUser().outPetIds);
    }
}
