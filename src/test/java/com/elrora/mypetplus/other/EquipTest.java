/*
 * Drives the equipment draw through the UI with Robolectric and checks the card count, the best
 * draw score, the bag and the saved state. A draw with no cards is refused; after the redeemed
 * code, ten draws use every card and leave a best score of 1000. Single draws then run until a
 * dagger appears, the bag is checked type by type and by star, and a fresh EquList loaded from the
 * database must match what was drawn. levels and owned read the shared EquList.instance, so they
 * count only what has been drawn by the time they run.
 */
package com.elrora.mypetplus.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Spinner;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.equ.Equ;
import com.elrora.mypetplus.game.equ.EquList;
import com.elrora.mypetplus.sql.EquListDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Equipment draw (其他 → 装备库) for its cards, and the bag tab (背包) listing what was drawn. */
@RunWith(RobolectricTestRunner.class)
public class EquipTest {
    @Test
    public void drawsCostCardsAndTheBagShowsThem() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        User user = User.getInstance();
        ListView bag = main.findViewById(R.id.bag_listView);
        Spinner types = main.findViewById(R.id.spinner1);
        Spinner stars = main.findViewById(R.id.spinner2);

        main.findViewById(R.id.tv_equip).performClick();
        Play.tap(main, "抽一次");
        assertEquals("装备卡不足1", Play.toast());

        Codes.redeem(main, "xinshou");
        main.findViewById(R.id.tv_equip).performClick();
        Play.tap(main, "抽十次");
        assertTrue(Play.toast().contains("欧度值1000"));
        assertEquals(0, user.equCard);
        assertEquals(1000, user.maxEquScore);
        // Ten draws must add 10 to the summed levels, one per draw.
        assertEquals(10, levels());
        String shown = Play.text(Play.dialog());
        assertTrue(shown, shown.contains("拥有：装备卡*0") && shown.contains("最大欧度值：1000"));
        Play.tap(main, "抽十次");
        assertEquals("装备卡不足10", Play.toast());

        // The bag stays on its first type (匕首) while single draws go on until one is a dagger.
        user.equCard = 300;
        // With 300 cards the loop stops after at most 300 single draws, even if no dagger comes.
        while (EquList.instance.knife_equList.isEmpty() && user.equCard > 0) {
            Play.tap(main, "抽一次");
        }
        assertEquals(1000, user.maxEquScore);
        // Every single draw adds one level: after, say, 4 draws equCard is 296, and 310 - 296 =
        // 14, the 10 from the ten-draw plus 4.
        assertEquals(310 - user.equCard, levels());
        Play.dialog().dismiss();
        Play.tap(main, "背包");
        Equ dagger = EquList.instance.knife_equList.get(0);
        assertEquals("★青铜匕首LV" + dagger.lv, Play.text(bag).split("\n")[0]);

        for (int i = 0; i < Equ.EquType.values().length; i++) {
            pick(types, i);
            List<Equ> owned = EquList.instance.getDataListById(Equ.EquType.values()[i]._id);
            assertEquals(owned.size(), bag.getAdapter().getCount());
            for (Equ equ : owned) {
                assertTrue(Play.text(bag).contains(equ.name + "LV" + equ.lv));
            }
        }
        pick(types, 0);
        pick(stars, 2);
        // Star position 2 lists no dagger; position 1 brings back the row that is tapped next.
        assertEquals(0, bag.getAdapter().getCount());
        pick(stars, 1);
        Play.tap(bag, "青铜匕首");
        String details = Play.text(Play.dialog());
        assertTrue(details, details.contains("类型:[匕首]") && details.contains("等级:LV" + dagger.lv));

        // A restart reads the items back from equList.db.
        Map<Integer, Integer> drawn = owned();
        // A new, empty EquList replaces the singleton before loading, so the map compared below
        // comes only from the database.
        EquList.instance = new EquList();
        EquListDB.getInstance().load();
        assertEquals(drawn, owned());
        assertEquals(user.equCard, Play.savedUser().equCard);
        assertEquals(1000, User.getInstance().maxEquScore);
    }

    /** Picks an entry of a spinner's drop-down, as the player's tap on it does. */
    private static void pick(Spinner spinner, int position) {
        // The selection is set without animation, and Play.idle follows so that what the selection
        // sets off is done before the bag is read.
        spinner.setSelection(position, false);
        Play.idle();
    }

    private static int levels() {
        int sum = 0;
        for (int lv : owned().values()) {
            sum += lv;
        }
        return sum;
    }

    private static Map<Integer, Integer> owned() {
        Map<Integer, Integer> owned = new HashMap<>();
        for (Equ.EquType type : Equ.EquType.values()) {
            for (Equ equ : EquList.instance.getDataListById(type._id)) {
                owned.put(equ.id, equ.lv);
            }
        }
        return owned;
    }
}
