/*
 * Opens each fight-tab map and the Pet King map, taps the title row and matches the help dialog's
 * text. One pet is caught first so that the wild-map help can be matched against its species name.
 * The (?s) flag lets .* span the newlines in the help text. The help helper leaves each map before
 * returning, so every map opens from the main activity.
 */
package com.elrora.mypetplus.fight;

import static org.junit.Assert.assertTrue;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.MapActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.game.obj.PetList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each map's title row shows its help: catchable species, rules, boss stats. */
@RunWith(RobolectricTestRunner.class)
public class ModeHelpTest {
    @Test
    public void eachMapsTitleRowShowsItsHelp() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        Play.catchPets(main, 1);
        String species = PetList.getInstance().mPets.get(0).petName;

        // The species entry must read as one of three group tags, then the caught species' name,
        // then No. and a digit.
        assertTrue(help(main, R.id.tv_petmap).matches("(?s)宠物地图\n\n在这里你可以捕抓到各种宠物.*\\[(兽族|精灵|龙族)] " + species + " No\\.\\d.*"));
        assertTrue(help(main, R.id.tv_startfight).matches("(?s)新手草原\n\n.*选择世界\n.*"));
        assertTrue(help(main, R.id.tv_bossfight).contains("消灭Boss\n\n齐心协力一起消灭Boss吧！\n\nBoss属性:\n生命值:50000\n防御值:30\n闪避率:15%"));
        // The fight count shows 1, the value before 设置战斗次数 changes it.
        assertTrue(help(main, R.id.tv_player).matches("(?s)玩家对战\n\n当前战斗次数:1\n.*设置战斗次数\n录入玩家\n生成字符\n选择玩家\n删除玩家\n.*"));

        // Pet King first asks for a pet, so its map is reached through the picker instead of
        // Steps.map.
        main.findViewById(R.id.tv_petking).performClick();
        Steps.choose(0);
        MapActivity king = (MapActivity) Play.landedUnlaid(main);
        Steps.tapRow(king, 0);
        assertTrue(Play.text(Play.dialog()).startsWith("小精灵王\n\n在100、200、300、500、700、1000只参赛宠物中选拔出初始评分最高的精灵王！"));
    }

    /** Opens a map from the fight tab, taps its title row and returns the help it shows; then leaves the map. */
    private static String help(MainActivity main, int button) {
        MapActivity map = Steps.map(main, button);
        Steps.tapRow(map, 0);
        String help = Play.text(Play.dialog());
        Play.dialog().dismiss();
        Play.back(map);
        return help;
    }
}
