/*
 * Uses one day of time acceleration and checks the sign-in screen, the encyclopedia and the wild
 * map for the species of the next sign-in day. Species are collected from the wild, sprite and
 * dragon lists, and those whose day equals the next day must be absent from the map before and
 * present after. catchable opens the map, reads the dialog of its first row and goes back, so the
 * main activity is in front again afterwards.
 */
package com.elrora.mypetplus.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.MapActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.SignInActivity;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.data.PetJson;
import com.elrora.mypetplus.game.data.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Time acceleration (其他 → 时间加速) spends a day and opens the daily sign-in, which counts the day
 * and brings its species to the encyclopedia and the wild map.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedSignInTest {
    @Test
    public void speedUpSignsInTheNextDayWithItsSpecies() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        User user = User.getInstance();
        int day = user.sumSignDay + 1;
        List<PetJson> species = new ArrayList<>(StaticData.getWildDataList());
        species.addAll(StaticData.getSpriteDataList());
        species.addAll(StaticData.getDragonDataList());
        String catchable = catchable(main);
        for (PetJson pet : species) {
            if (pet.day == day) {
                assertFalse(catchable, catchable.contains(pet.names[0]));
            }
        }

        main.findViewById(R.id.tv_speedDay).performClick();
        // With no acceleration days the confirm is refused.
        assertTrue(Play.text(Play.dialog()).contains("拥有加速天数:0"));
        Play.tap(main, "确定");
        assertEquals("时间加速天数要大于1", Play.toast());
        Play.tap(main, "取消");

        Codes.redeem(main, "xinshou");
        main.findViewById(R.id.tv_speedDay).performClick();
        assertTrue(Play.text(Play.dialog()).contains("拥有加速天数:1"));
        Play.tap(main, "确定");
        Activity signIn = Play.landed(main);
        assertEquals(SignInActivity.class, signIn.getClass());
        assertEquals(0, user.speedDay);
        // Confirming spends the day and counts the sign-in before the sign-in screen is read.
        assertEquals(day, user.sumSignDay);

        List<String> rows = new ArrayList<>();
        rows.add("第" + day + "天登录");
        for (PetJson pet : species) {
            if (pet.day == day) {
                rows.add("[新图鉴]No." + day + pet.names[0]);
            }
        }
        // The test needs at least one species for the coming day, or the species checks would
        // prove nothing.
        assertTrue(rows.size() > 1);
        // The weekend row depends on the weekday the calendar reports while the test runs.
        int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (week == Calendar.SATURDAY || week == Calendar.SUNDAY) {
            rows.add("[周末狂欢]在线体力恢复加快30%");
        }
        // The text must match exactly: the rows in species-list order, then the 进入游戏 button.
        assertEquals("每日签到\n" + String.join("\n", rows) + "\n进入游戏\n", Play.text(signIn));

        signIn.findViewById(R.id.tv_signin).performClick();
        main = (MainActivity) Play.landed(signIn);
        main.findViewById(R.id.tv_petpic).performClick();
        String unlocked = Play.text(Play.dialog());
        for (PetJson pet : species) {
            // A species must appear as "name No.day" exactly when its day is at most the signed
            // day.
            assertEquals(pet.names[0], pet.day <= day, unlocked.contains(pet.names[0] + " No." + pet.day));
        }
        Play.dialog().dismiss();
        // The wild map offers the new species from now on (those of any hour at once).
        catchable = catchable(main);
        for (PetJson pet : species) {
            if (pet.day == day && pet.timeType == 0) {
                assertTrue(catchable, catchable.contains(pet.names[0] + " No." + day));
            }
        }

        User saved = Play.savedUser();
        assertEquals(day, saved.sumSignDay);
        assertEquals(0, saved.speedDay);
    }

    /** The species the wild map (战斗 → 宠物地图) says can be caught now, as its title row shows them. */
    private static String catchable(MainActivity main) {
        main.findViewById(R.id.tv_petmap).performClick();
        MapActivity map = (MapActivity) Play.landed(main);
        ListView rows = map.findViewById(R.id.map_listView);
        // Row 0, the title row, is built from the adapter and clicked to open the dialog of
        // catchable species.
        rows.getAdapter().getView(0, null, rows).performClick();
        String shown = Play.text(Play.dialog());
        Play.dialog().dismiss();
        Play.back(map);
        return shown;
    }
}
