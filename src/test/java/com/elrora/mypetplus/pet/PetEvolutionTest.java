/*
 * Drives a freshly caught pet's evolution through the UI. It first buys evolving value with
 * energy, then is refused evolution while the requirements are unmet, and finally evolves once
 * level, value and coins suffice. Each step checks the toast, the pet object and the in-memory
 * user. The last part reloads the pet and the saved user to confirm the changes were stored.
 */
package com.elrora.mypetplus.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.data.StaticData;
import com.elrora.mypetplus.game.obj.pet.Pet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J6: evolving value bought with energy on the 进化阶段 row, then 进化 once lv, value and coins are met. */
@RunWith(RobolectricTestRunner.class)
public class PetEvolutionTest {
    @Test
    public void energyBuysEvolvingValueAndTheMetPetEvolves() throws Exception {
        MainActivity main = Pets.start();
        Pet pet = Play.catchPets(main, 1).get(0);
        Pets.select(main, pet);
        // Opens the 进化阶段 dialog; the button presses below act on it while it stays open.
        Pets.tap(main, R.id.pet_evo);

        // With zero energy the 1-energy purchase must be refused and leave the value at 0, so any
        // later gain can only come from the second press.
        User.getInstance().energy = 0;
        Play.button(main, "获取进化值 1体力");
        assertEquals("体力不足1", Play.toast());
        assertEquals(0, pet.evolvingValue);

        User.getInstance().energy = 1000;
        Play.button(main, "获取进化值 1体力");
        int value = pet.evolvingValue;
        assertEquals("获得进化值" + value, Play.toast());
        // One 1-energy purchase yields 2 to 11 points, and each 5-energy press in the loop below
        // yields 12 to 61.
        assertTrue(value >= 2 && value <= 11);
        assertEquals(999, User.getInstance().energy);
        assertTrue(Play.text(Play.dialog()).startsWith("进化阶段\n\n0(" + value + ")"));
        // The loop is capped at 100 presses and stops once 1000 is reached. 999 energy covers 199
        // five-energy presses, and even at the minimum of 12 per press about 84 presses suffice.
        for (int i = 0; i < 100 && pet.evolvingValue < 1000; i++) {
            int before = pet.evolvingValue;
            Play.button(main, "获取进化值 5体力");
            assertTrue(pet.evolvingValue - before >= 12 && pet.evolvingValue - before <= 61);
        }
        value = pet.evolvingValue;
        // Reloading the pet and matching the in-memory value shows that the purchases were written
        // to storage.
        assertEquals(value, Pets.reloaded(pet).evolvingValue);

        // lv 1 and no coins: 条件不足, nothing spent
        Play.button(main, "进化");
        String sure = Play.text(Play.dialog());
        // Each requirement reads needed/has, for example lv.10/lv.1, 1000/value and 10000/0 coins.
        // With 0 coins the dialog must end in 条件不足.
        assertTrue(sure, sure.contains("(需lv.10/lv.1)\n(需进化值1000/" + value + ")\n(需金币10000/0)") && sure.contains("条件不足"));
        Play.button(main, "确定");
        assertEquals("条件不足", Play.toast());
        assertEquals(0, pet.evolvingStep);

        // levels come from fights and coins from play: only amounts here
        pet.lv = 10;
        User.getInstance().coin = 10500;
        // Captured before evolving, because success multiplies life aptitude by 1.1 and truncates
        // it: 1000 becomes 1100 and 123 becomes 135.
        int life = pet.group.life_group;
        Pets.tap(main, R.id.pet_evo);
        Play.button(main, "进化");
        assertTrue(Play.text(Play.dialog()).contains("是否进化？"));
        Play.button(main, "确定");
        assertEquals("进化成功", Play.toast());
        // 10500 coins minus the 10000 cost leaves 500. The 1000 value cost is subtracted, so any
        // excess value carries into step 1.
        assertEquals(500, User.getInstance().coin);
        assertEquals(1, pet.evolvingStep);
        assertEquals(value - 1000, pet.evolvingValue);
        // After step 1 the pet takes the species' second name from its static data.
        assertEquals(StaticData.getPetJson(pet.id).names[1], pet.petName);
        assertEquals((int) (life * 1.1f), pet.group.life_group);
        Pets.tap(main, R.id.pet_evo);
        assertTrue(Play.text(Play.dialog()).startsWith("进化阶段\n\n1(" + (value - 1000) + ")"));

        // The reload confirms that step, value, aptitude, name and the user's coins were all
        // persisted, not just changed in memory.
        Pet saved = Pets.reloaded(pet);
        assertEquals(1, saved.evolvingStep);
        assertEquals(value - 1000, saved.evolvingValue);
        assertEquals(pet.group.life_group, saved.group.life_group);
        assertEquals(pet.petName, saved.petName);
        assertEquals(500, Play.savedUser().coin);
    }
}
