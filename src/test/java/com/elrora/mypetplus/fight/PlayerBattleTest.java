/*
 * Drives the player-battle map's title menu from start to finish with one caught pet in the team.
 * The export is JSON on the clipboard that carries User's uuid and each pet's uuid in objList. The
 * test reuses that JSON as a second player by changing its uuid and queue name. After the fight
 * count is set to 3 and that player is chosen, one Steps.fight runs all three bouts, each reported
 * on its own row, and no coin is paid. The title and players helpers are also used by
 * ImportFormatTest and ChecksTest.
 */
package com.elrora.mypetplus.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.MapActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.sql.PlayerDB;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Player battles: export the own team, import another player's team, set the fight count, choose, fight and delete players. */
@RunWith(RobolectricTestRunner.class)
public class PlayerBattleTest {
    @Test
    public void teamsTravelByClipboardAndFightTheChosenCount() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        Play.catchPets(main, 1);
        Pet pet = PetList.getInstance().mPets.get(0);
        MapActivity map = Steps.map(main, R.id.tv_player);
        Steps.fillSlot(map);
        ClipboardManager clipboard = (ClipboardManager) map.getSystemService(Context.CLIPBOARD_SERVICE);

        title(map, "生成字符");
        assertEquals("字符已经生成\n", Play.toast());
        JSONObject code = new JSONObject(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The export's top-level uuid is the user's own id, which the import's self check compares
        // against.
        assertEquals(User.getInstance().uuid, code.getString("uuid"));
        assertEquals(pet.uuid, code.getJSONArray("objList").getJSONObject(0).getString("uuid"));

        // a friend's string: the same format, with the friend's own id and team name
        code.put("uuid", "friend-0001").put("queueName", "好友队");
        clipboard.setPrimaryClip(ClipData.newPlainText("", code.toString()));
        title(map, "录入玩家");
        assertEquals("剪切板字符解析成功->好友队", Play.toast());
        Play.button(map, "确定");
        assertEquals("好友队->添加", Play.toast());
        assertEquals(1, players());

        title(map, "设置战斗次数");
        assertTrue(Play.text(Play.dialog()).startsWith("设置战斗次数\n"));
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"), Steps.choices());
        // Index 2 of the one-to-ten list is 3, which gives the three bouts counted below.
        Steps.choose(2);
        title(map, "选择玩家");
        Steps.choose(0);
        List<String> rows = Steps.rows(map);
        // Rows 6 and 7 show the opponent's header and its pet, which is the player's own pet
        // because the string came from the own export.
        assertTrue(rows.get(6), rows.get(6).startsWith("⚐好友队 时间"));
        assertEquals("⚐" + pet.name + "lv." + pet.lv + " [" + pet.group.groupType.name + "] ", rows.get(7));

        int coin = User.getInstance().coin;
        Steps.fight(map);
        rows = Steps.rows(map);
        String shown = String.join("\n", rows);
        // Row 8 sums the bouts: a total of 3, followed by the win and loss counts.
        assertTrue(shown, rows.get(8).matches("总场次 3 \\[战斗胜利] +\\d+ +\\[战斗失败] +\\d+ *"));
        // Each bout writes one win or loss row naming the opponent, so exactly three such rows
        // appear.
        assertEquals(shown, 3, rows.stream().filter(row -> row.matches("\\[(胜利|失败)] 好友队 ")).count());
        // A player battle pays no coin, whatever the outcome.
        assertEquals(coin, User.getInstance().coin);

        title(map, "删除玩家");
        Steps.choose(0);
        assertEquals("删除->好友队", Play.toast());
        // After the deletion, the picker offers only the empty placeholder.
        assertEquals(Arrays.asList("[空]"), Steps.choices());
        assertEquals(0, players());
    }

    /** Taps the title row and one of its buttons. */
    static void title(MapActivity map, String button) {
        // Row 0 is the title row, and tapping it opens the dialog that holds the menu buttons.
        Steps.tapRow(map, 0);
        Play.button(map, button);
    }

    /**
     * Counts the player table in PlayerDB directly, independent of what the map lists; the cursor
     * is closed by try-with-resources.
     */
    static int players() {
        try (Cursor rows = PlayerDB.getInstance().getReadableDatabase().query("player", null, null, null, null, null, null)) {
            return rows.getCount();
        }
    }
}
