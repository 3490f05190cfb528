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
import com.elrora.mypetplus.sql.PetListDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** 开始战斗 fights the current world layer by layer for 5 energy, to a result row with its rewards. */
@RunWith(RobolectricTestRunner.class)
public class AdventureFightTest {
    @Test
    public void fightRunsTheWorldsLayersToAResultWithRewards() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        Play.catchPets(main, 5);
        MapActivity map = Steps.map(main, R.id.tv_startfight);
        for (int i = 0; i < 5; i++) {
            Steps.fillSlot(map);
        }
        int energy = User.getInstance().energy;
        int coin = User.getInstance().coin;

        Steps.fight(map);

        assertEquals(energy - 5, User.getInstance().energy);
        List<String> rows = Steps.rows(map);
        String shown = String.join("\n", rows);
        // title, 5 slots, the result, then a row per layer fought: 新手草原 has two layers, and only
        // a won layer moves on to the next
        List<String> layers = rows.subList(7, rows.size()).stream()
                .filter(row -> row.matches("\\[(胜利|失败)] .*")).collect(Collectors.toList());
        assertTrue(shown, layers.get(0).contains("野狼们") && (layers.size() == 1 || layers.get(0).startsWith("[胜利]")));
        boolean worldWon = layers.size() == 2 && layers.get(1).startsWith("[胜利]");
        assertEquals(shown, worldWon, rows.get(6).startsWith("战斗胜利"));

        // the coins the result shows went to the player; the team got exp, and it is saved
        Steps.tapRow(map, 6);
        String log = Play.text(Play.dialog());
        Matcher coins = Pattern.compile("金币★ (\\d+)").matcher(log);
        assertTrue(log, coins.find());
        if (layers.get(0).startsWith("[胜利]")) {
            assertTrue(log, Integer.parseInt(coins.group(1)) > 0);
            Pet pet = PetList.getInstance().mPets.stream().filter(p -> p.exp > 0 || p.lv > 1).findFirst().get();
            try (Cursor saved = PetListDB.getInstance().getReadableDatabase()
                    .query("petList", new String[]{"exp", "lv"}, "uuid = ?", new String[]{pet.uuid}, null, null, null)) {
                assertTrue(saved.moveToFirst());
                assertEquals(pet.exp, saved.getInt(0));
                assertEquals(pet.lv, saved.getInt(1));
            }
        }
        // a won world raises the player to its level
        User saved = Play.savedUser();
        assertEquals(coin + Integer.parseInt(coins.group(1)), saved.coin);
        assertEquals(worldWon ? 1 : 0, saved.level);
    }
}
