/*
 * Checks skill unlocking by book name end to end. Refusals come first; then a real book name is
 * obtained by fighting on the adventure map, the skill is bought, and the encyclopedia and
 * skillPic.db are checked. The first unlock, made with no coins, is refused for coins before any
 * book is looked up. findSkillBook goes back from the map activity before returning, so the main
 * activity's views can be used again.
 */
package com.elrora.mypetplus.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.MapActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.mode.BaseMode;
import com.elrora.mypetplus.game.obj.pet.PetSkill;
import com.elrora.mypetplus.sql.SkillPicDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Skill unlock (其他 → 学习新技能): the name of a skill book found in an adventure fight unlocks
 * its skill for 100 coins, and the skill encyclopedia (技能图鉴) then lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillTest {
    @Test
    public void aFoundBookUnlocksItsSkillInTheEncyclopedia() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        User user = User.getInstance();

        unlock(main, "重击");
        assertEquals("金币不足100", Play.toast());
        Codes.redeem(main, "xinshou");
        PetSkill locked = PetSkill.lockSkillList.get(0);
        unlock(main, locked.name);
        // A locked skill whose book was not found is refused, as is an unknown name, and neither
        // takes coins, so 10000 remain.
        assertEquals("未发现该技能书", Play.toast());
        unlock(main, "无名之书");
        assertEquals("未发现该技能书", Play.toast());
        assertEquals(10000, user.coin);

        String book = findSkillBook(main);
        PetSkill skill = PetSkill.lockSkillList.stream().filter(s -> s.name.equals(book)).findFirst().get();
        // The category comes from the thousands of the skill id: id 2005 gives 2005 / 1000 - 1 =
        // 1, which is 物理技能.
        String category = new String[]{"被动技能", "物理技能", "法术技能", "增益技能"}[skill.id / 1000 - 1];
        main.findViewById(R.id.tv_skillpic).performClick();
        Play.button(main, category);
        // Rows are compared whole, so a longer name that contains the book's does not count.
        assertFalse(Arrays.asList(Play.text(Play.dialog()).split("\n")).contains(book));
        Play.dialog().dismiss();

        int coin = user.coin;
        unlock(main, book);
        assertEquals("解锁技能->" + book, Play.toast());
        assertEquals(coin - 100, user.coin);
        assertTrue(PetSkill.unLockSkillList.contains(skill));
        main.findViewById(R.id.tv_skillpic).performClick();
        Play.button(main, category);
        Play.button(main, book);
        assertTrue(Play.text(Play.dialog()).contains(skill.des));

        // A restart reads the unlocked skill back from skillPic.db.
        skill.isUnLock = false;
        SkillPicDB.getInstance().load();
        assertTrue(skill.isUnLock);
        assertEquals(coin - 100, Play.savedUser().coin);
    }

    private static void unlock(MainActivity main, String name) {
        main.findViewById(R.id.tv_leanSkill).performClick();
        Play.type(name);
        Play.tap(main, "确定");
    }

    /** Catches a wild pet, puts it in the team and fights the adventure until a skill book drops; its name. */
    private static String findSkillBook(MainActivity main) throws InterruptedException {
        User.getInstance().energy = 1000;
        Play.catchPets(main, 1);

        main.findViewById(R.id.tv_startfight).performClick();
        MapActivity fight = (MapActivity) Play.landedUnlaid(main);
        Play.tap(fight, "[空]");
        Play.button(fight, "选择");
        ListView pets = Play.dialog().findViewById(R.id.dialog_listView);
        // Row 0 of the pet list is built from its adapter and its button is clicked, which chooses
        // the one caught pet.
        pets.getAdapter().getView(0, null, pets).findViewById(R.id.btn_simple).performClick();
        ListView results = fight.findViewById(R.id.map_listView);
        Pattern book = Pattern.compile("\\[技能] (\\S+)");
        // Each round starts a fight and waits for it to start and then to finish before the result
        // list is searched; 60 rounds without a book fail the test.
        for (int i = 0; i < 60; i++) {
            fight.findViewById(R.id.map_flush).performClick();
            Play.waitFor("the fight", () -> fight.mode.gameState == BaseMode.GameState.start);
            Play.waitFor("the fight's end", () -> fight.mode.gameState == BaseMode.GameState.finish);
            Matcher found = book.matcher(Play.text(results));
            if (found.find()) {
                Play.back(fight);
                return found.group(1);
            }
        }
        throw new AssertionError("no skill book in 60 fights");
    }
}
