/*
 * Plays one Pet King race from start to finish: pick the caught pet, spend 2 energy on a Top100
 * race, then check the granted title in memory, in the petList table and through the next-tier
 * prompt. Raising rawScore is what lets the test expect a win. Play.waitFor polls the map rows
 * until the race writes a win or loss marker. Tapping the win row shows a toast and a dialog, and
 * confirming that dialog moves the map on to Top200.
 */
package com.elrora.mypetplus.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.MapActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.obj.pet.Title;
import com.elrora.mypetplus.sql.PetListDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pet King: pick a pet, race for 2 energy; a win grants the tier's title and opens the next tier. */
@RunWith(RobolectricTestRunner.class)
public class PetKingTest {
    @Test
    public void aWonRaceGrantsItsTitleAndOpensTheNextTier() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        Play.catchPets(main, 1);
        Pet pet = PetList.getInstance().mPets.get(0);
        // the best of its species (outscoring 99 random rivals by catching takes long)
        pet.group.rawScore = 99999;

        main.findViewById(R.id.tv_petking).performClick();
        assertTrue(Play.text(Play.dialog()).startsWith("选择你的宠物:"));
        // The picker has one entry for each pet in the list; here that is a single pet.
        assertEquals(PetList.getInstance().mPets.size(), Steps.choices().size());
        // Each entry reads as name, then the group in brackets, then the score.
        assertEquals(pet.name + " [" + pet.group.groupType.name + "] 99999", Steps.choices().get(0));
        Steps.choose(0);
        MapActivity map = (MapActivity) Play.landedUnlaid(main);
        assertTrue(Steps.shown(map), Steps.rows(map).get(1).startsWith("模式:Top100 状态:准备"));

        int energy = User.getInstance().energy;
        Steps.flush(map);
        // Waiting for either marker ends the wait on a loss too, so a loss fails the assertion
        // below instead of timing out.
        Play.waitFor("the race", () -> Steps.shown(map).contains("[胜利]") || Steps.shown(map).contains("[失败]"));
        String shown = Steps.shown(map);
        assertEquals(energy - 2, User.getInstance().energy);
        // A Top100 race has 100 entrants, and a win ends the row with promotion to Top200.
        assertTrue(shown, shown.contains("数量100") && shown.endsWith("[胜利]->晋级Top200 "));
        assertTrue(pet.petTitle.getList.contains(Title.c_31));
        // The table is read directly to show that the title reached storage, with title_getList
        // holding Top100.
        try (Cursor saved = PetListDB.getInstance().getReadableDatabase()
                .query("petList", new String[]{"title_getList"}, "uuid = ?", new String[]{pet.uuid}, null, null, null)) {
            assertTrue(saved.moveToFirst());
            assertEquals("Top100", saved.getString(0));
        }

        Play.tap(map, "[胜利]");
        assertEquals("恭喜获得好成绩,同时宠物获得Top100荣誉称号", Play.toast());
        assertTrue(Play.text(Play.dialog()).startsWith("下一个模式->Top200"));
        Play.button(map, "确定");
        assertTrue(Steps.shown(map), Steps.rows(map).get(1).startsWith("模式:Top200 状态:准备"));
    }
}
