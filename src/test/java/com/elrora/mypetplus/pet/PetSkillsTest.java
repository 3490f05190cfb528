/*
 * Exercises the skill page of a caught pet: the innate skill row and the seven empty slots, then
 * learning into slot 1. A 300-coin draw is refused at 299 coins. With enough coins the draw is
 * charged, but the offered skill is refused for lack of 200 evolving value. Once that value is
 * earned, a second draw's skill is learned and saved, and forgetting it empties the slot again.
 */
package com.elrora.mypetplus.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.obj.pet.Pet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11: the 技能 page: each slot shows its skill; learning one for 300 coins and its price; forgetting one. */
@RunWith(RobolectricTestRunner.class)
public class PetSkillsTest {
    /**
     * The seven learnable slot rows in display order; slot index i is titled 技能 followed by i + 1.
     */
    private static final int[] SLOTS = {R.id.pet_skill1, R.id.pet_skill2, R.id.pet_skill3, R.id.pet_skill4,
            R.id.pet_skill5, R.id.pet_skill6, R.id.pet_skill7};

    @Test
    public void learnAndForgetASkill() throws Exception {
        MainActivity main = Pets.start();
        Pet pet = Play.catchPets(main, 1).get(0);
        Pets.select(main, pet);
        assertEquals(pet.gifSkill.name, Pets.value(main, R.id.pet_skill));
        Pets.tap(main, R.id.pet_skill);
        assertTrue(Play.text(Play.dialog()).startsWith("天生技能\n\n"));
        Pets.closeDialogs();
        for (int i = 0; i < SLOTS.length; i++) {
            assertEquals("空", Pets.value(main, SLOTS[i]));
            Pets.tap(main, SLOTS[i]);
            assertTrue(Play.text(Play.dialog()).startsWith("技能" + (i + 1) + "\n\n[空]"));
            Pets.closeDialogs();
        }

        // One coin short of the draw, so the coins must stay at 299.
        User.getInstance().coin = 299;
        Pets.tap(main, R.id.pet_skill1);
        Play.button(main, "学习技能 [300金币]");
        assertEquals("金币不足300", Play.toast());
        assertEquals(299, User.getInstance().coin);

        // the first skill costs 200 evolving value and 2000 coins, and the draw's 300 stay spent
        User.getInstance().coin = 2300;
        Play.button(main, "学习技能 [300金币]");
        assertEquals(2000, User.getInstance().coin);
        // The offer is tapped by the cost part of its label, since the drawn skill's name is not
        // known at this point.
        Play.tap(main, " [进化值 200 金币2000]");
        String sure = Play.text(Play.dialog());
        assertTrue(sure, sure.contains("需进化值200/有0\n需金币2000/有2000") && sure.contains("条件不满足!"));
        Play.button(main, "确定");
        assertEquals("条件不满足", Play.toast());
        assertEquals(0, pet.skillList.size());
        Pets.closeDialogs();

        Pets.tap(main, R.id.pet_evo);
        // Earns the 200 evolving value the skill needs, with at most 40 five-energy presses.
        for (int i = 0; i < 40 && pet.evolvingValue < 200; i++) {
            Play.button(main, "获取进化值 5体力");
        }
        int value = pet.evolvingValue;
        Pets.closeDialogs();
        User.getInstance().coin = 2300;
        Pets.tap(main, R.id.pet_skill1);
        Play.button(main, "学习技能 [300金币]");
        String offer = Play.text(Play.dialog());
        // The skill name sits between 学习技能 plus its line break (4 + 1 = 5 characters skipped) and
        // the cost suffix.
        String name = offer.substring(offer.indexOf("学习技能\n") + 5, offer.indexOf(" [进化值 200 金币2000]"));
        Play.tap(main, name + " [进化值 200 金币2000]");
        assertTrue(Play.text(Play.dialog()).contains("是否学习该技能？"));
        Play.button(main, "确定");
        assertEquals("成功学习该技能", Play.toast());
        assertNull(Play.dialog());
        assertEquals(name, Pets.value(main, R.id.pet_skill1));
        assertEquals("空", Pets.value(main, R.id.pet_skill2));
        // 2300 minus the 300 draw and the 2000 skill cost leaves 0.
        assertEquals(0, User.getInstance().coin);
        assertEquals(value - 200, pet.evolvingValue);
        // Comparing the zipped skill lists checks the whole stored list, not only the first name.
        assertEquals(pet.getSkillListZipString(), Pets.reloaded(pet).getSkillListZipString());
        assertEquals(name, Pets.reloaded(pet).skillList.get(0).name);

        Pets.tap(main, R.id.pet_skill1);
        assertTrue(Play.text(Play.dialog()).startsWith("技能1\n\n"));
        Play.button(main, "遗忘技能");
        assertTrue(Play.text(Play.dialog()).contains("是否遗忘该技能？"));
        Play.button(main, "确定");
        assertEquals("成功遗忘该技能", Play.toast());
        assertEquals("空", Pets.value(main, R.id.pet_skill1));
        assertEquals(0, Pets.reloaded(pet).skillList.size());
    }
}
