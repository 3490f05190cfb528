/*
 * Fights up to 30 times on the tv_startfight map until a skill-book row appears. It then checks
 * that the book names an entry of PetSkill.lockSkillList that is shown but still locked, and that
 * tapping the row opens the book's dialog. Energy is set to 1000 so the loop never stops at an
 * energy refusal.
 */
package com.elrora.mypetplus.fight;

import static org.junit.Assert.assertTrue;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.MapActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.obj.pet.PetSkill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After a fight a skill-book row appears by its chance and names its locked skill (other.SkillTest unlocks one). */
@RunWith(RobolectricTestRunner.class)
public class SkillBookTest {
    @Test
    public void aSkillBookRowAppearsAfterFightsAndTellsHowToUnlock() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        Play.catchPets(main, 1);
        MapActivity map = Steps.map(main, R.id.tv_startfight);
        Steps.fillSlot(map);
        // a book comes with a third of the fights
        User.getInstance().energy = 1000;
        // At a one-in-three chance per fight, 30 fights with no book happen with odds of (2/3)^30,
        // about 5 in a million.
        for (int fight = 0; fight < 30 && !Steps.shown(map).contains("[技能]"); fight++) {
            Steps.fight(map);
        }
        // get throws if no row starts with the book tag, which fails the test.
        String book = Steps.rows(map).stream().filter(row -> row.startsWith("[技能] ")).findFirst().get();
        // The row must equal the tag plus a skill name exactly, so a partial name match is not
        // accepted.
        PetSkill skill = PetSkill.lockSkillList.stream().filter(s -> book.equals("[技能] " + s.name + " ")).findFirst().get();
        assertTrue(skill.isShow && !skill.isUnLock);
        Steps.tapRow(map, Steps.rows(map).indexOf(book));
        String shown = Play.text(Play.dialog());
        assertTrue(shown, shown.startsWith("《" + skill.name + "》\n这是一本技能书"));
        Play.button(map, "关闭");
        Play.back(map);
    }
}
