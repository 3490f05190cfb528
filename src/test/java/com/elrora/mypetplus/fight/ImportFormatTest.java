/*
 * Builds import strings from the game's own export and edits them as JSON to reach each branch of
 * 录入玩家. An empty clipboard, plain non-JSON text, the player's own uuid and an objList entry
 * without _group are each refused with a toast. Changing only the uuid turns the own export into
 * another player's team. Confirming adds that team, and importing the same uuid again updates the
 * stored entry instead of adding a second one. Clearing QueueData and reloading PlayerDB then
 * checks that the stored team reads back intact.
 */
package com.elrora.mypetplus.fight;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.MapActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.game.data.QueueData;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.sql.PlayerDB;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The team string a player imports: what is refused, and how an import adds, updates and comes back after a restart. */
@RunWith(RobolectricTestRunner.class)
public class ImportFormatTest {
    @Test
    public void importTakesWholeTeamStringsOfOtherPlayersOnce() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        Play.catchPets(main, 1);
        Pet pet = PetList.getInstance().mPets.get(0);
        MapActivity map = Steps.map(main, R.id.tv_player);
        Steps.fillSlot(map);
        ClipboardManager clipboard = (ClipboardManager) map.getSystemService(Context.CLIPBOARD_SERVICE);

        // No clip has been set yet, so there is nothing to parse.
        PlayerBattleTest.title(map, "录入玩家");
        assertEquals("剪切板字符解析失败", Play.toast());
        clipboard.setPrimaryClip(ClipData.newPlainText("", "你好"));
        PlayerBattleTest.title(map, "录入玩家");
        assertEquals("剪切板字符解析失败", Play.toast());

        PlayerBattleTest.title(map, "生成字符");
        String own = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        PlayerBattleTest.title(map, "录入玩家");
        assertEquals("不可以添加自己", Play.toast());

        // Swapping the uuid is enough to pass the self check; the pets and their data stay as
        // exported.
        JSONObject friend = new JSONObject(own).put("uuid", "friend-0001").put("queueName", "好友队");
        // The copy goes through the string form, so removing _group from broken leaves friend
        // intact for the later imports.
        JSONObject broken = new JSONObject(friend.toString());
        broken.getJSONArray("objList").getJSONObject(0).remove("_group");
        clip(clipboard, broken);
        PlayerBattleTest.title(map, "录入玩家");
        assertEquals("剪切板字符解析失败", Play.toast());

        clip(clipboard, friend);
        PlayerBattleTest.title(map, "录入玩家");
        // Cancelling the confirm dialog stores nothing, so the player table stays empty.
        Play.button(map, "取消");
        assertEquals(0, PlayerBattleTest.players());
        PlayerBattleTest.title(map, "录入玩家");
        Play.button(map, "确定");
        assertEquals("好友队->添加", Play.toast());

        // the same player's new team replaces the old one
        friend.put("queueName", "好友队2").getJSONArray("objList").getJSONObject(0).put("lv", 5);
        // The uuid is unchanged while the name and first pet's lv are new, so the import takes the
        // update path.
        clip(clipboard, friend);
        PlayerBattleTest.title(map, "录入玩家");
        Play.button(map, "确定");
        assertEquals("好友队2->更新", Play.toast());
        // The table still holds one row, because the second import replaced the first under the
        // same uuid.
        assertEquals(1, PlayerBattleTest.players());
        PlayerBattleTest.title(map, "选择玩家");
        Steps.choose(0);
        // Row 7 shows the chosen player's pet with the imported lv.5 rather than its own level.
        assertEquals("⚐" + pet.name + "lv.5 [" + pet.group.groupType.name + "] ", Steps.rows(map).get(7));

        // a restart reads it back
        QueueData.queueDataList.clear();
        // Reloading from the database after clearing the in-memory list stands for an app restart.
        PlayerDB.getInstance().load();
        assertEquals(1, QueueData.queueDataList.size());
        Pet read = QueueData.queueDataList.get(0).queue.fightObjList.get(0);
        assertEquals("好友队2", QueueData.queueDataList.get(0).queueName);
        // Equal zip strings show that the pet's group survived storage and reload.
        assertEquals(pet.group.getZipString(), read.group.getZipString());
        assertEquals(5, read.lv);
    }

    /**
     * Wraps the JSON as a plain-text clip with an empty label.
     */
    private static void clip(ClipboardManager clipboard, JSONObject code) {
        clipboard.setPrimaryClip(ClipData.newPlainText("", code.toString()));
    }
}
