/*
 * Walks all four fight-tab maps in one Robolectric run and checks that each guard shows its toast
 * while leaving energy and the list unchanged. The User singleton is shared by every step, and its
 * energy is set just below each cost the toasts name: 5 for the tv_startfight map, 7 for a wild
 * refresh, 1 for a catch and 2 for Pet King. The order matters: the empty-team checks run before
 * any pet exists, and Play.catchPets later supplies the pet that the team-filled checks need.
 */
package com.elrora.mypetplus.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.MapActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The harmless mistakes the fight tab checks: too little energy for each mode, no pet in the team, no opponent chosen. */
@RunWith(RobolectricTestRunner.class)
public class ChecksTest {
    @Test
    public void tooLittleEnergyOrNoTeamChangesNothing() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        User user = User.getInstance();

        MapActivity adventure = Steps.map(main, R.id.tv_startfight);
        Steps.flush(adventure);
        assertEquals("没有出战宠物", Play.toast());
        // Four is one short of the 5 named in the toast, so the fight is refused and no energy is
        // deducted.
        user.energy = 4;
        Steps.flush(adventure);
        assertEquals("体力不足5", Play.toast());
        assertEquals(4, user.energy);
        // A refusal adds no result rows, so the list keeps the six rows it had before the tap.
        assertEquals(6, Steps.rows(adventure).size());
        Play.back(adventure);

        MapActivity player = Steps.map(main, R.id.tv_player);
        Steps.flush(player);
        assertEquals("没有出战宠物", Play.toast());
        // Exporting a team string runs the same team check as a fight, with its own toast.
        PlayerBattleTest.title(player, "生成字符");
        assertEquals("出战宠物数量要大于0", Play.toast());
        Play.back(player);

        MapActivity wild = Steps.map(main, R.id.tv_petmap);
        // Six is one short of the refresh cost of 7, so the list keeps only its title row.
        user.energy = 6;
        Steps.flush(wild);
        assertEquals("体力不足7", Play.toast());
        assertEquals(6, user.energy);
        assertEquals(1, Steps.rows(wild).size());
        // Eight pays the 7 for a refresh and leaves exactly 1, enough for a single catch.
        user.energy = 8;
        Steps.flush(wild);
        // a refresh waits for a running catch
        Steps.tapRow(wild, 1);
        Play.button(wild, "抓捕 [1体力]");
        // The test waits until row 1 shows the catch running, so the refresh below lands while the
        // task is still in progress.
        Play.waitFor("the catch to run", () -> Steps.rows(wild).get(1).contains("抓捕中"));
        Steps.flush(wild);
        assertEquals("任务进行中...", Play.toast());
        Play.waitFor("the catch", () -> Steps.rows(wild).get(1).matches(".*抓捕(成功|失败).*"));
        // The first catch spent the last point of energy, so a catch on row 2 is refused and that
        // row never shows a catch state.
        Steps.tapRow(wild, 2);
        Play.button(wild, "抓捕 [1体力]");
        assertEquals("体力不足1", Play.toast());
        assertEquals(0, user.energy);
        assertFalse(Steps.rows(wild).get(2), Steps.rows(wild).get(2).contains("抓捕"));
        Play.back(wild);

        // Energy is restored so that catching a team pet cannot stop at an energy refusal.
        user.energy = 100;
        Play.catchPets(main, 1);
        player = Steps.map(main, R.id.tv_player);
        // With a pet in the slot the team check passes, so the next guard hit is the missing
        // opponent.
        Steps.fillSlot(player);
        Steps.flush(player);
        assertEquals("请选择要挑战的玩家", Play.toast());
        Play.back(player);

        main.findViewById(R.id.tv_petking).performClick();
        Steps.choose(0);
        MapActivity king = (MapActivity) Play.landedUnlaid(main);
        // One point is below Pet King's cost of 2, so the race stays in its ready state on row 1.
        user.energy = 1;
        Steps.flush(king);
        assertEquals("体力不足2", Play.toast());
        assertEquals(1, user.energy);
        assertTrue(Steps.shown(king), Steps.rows(king).get(1).startsWith("模式:Top100 状态:准备"));
    }
}
