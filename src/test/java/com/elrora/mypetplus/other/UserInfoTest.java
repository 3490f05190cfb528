/*
 * Opens the user dialog of a new game and checks its figures against the User singleton, then
 * renames the team through the same dialog and checks both the dialog and the saved row.
 */
package com.elrora.mypetplus.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** User info (其他 → 召唤师信息): the summoner's figures, and the team's new name kept. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    @Test
    public void showsTheUserAndRenamesTheTeam() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        User user = User.getInstance();

        main.findViewById(R.id.tv_user).performClick();
        String shown = Play.text(Play.dialog());
        assertTrue(shown, shown.contains("队伍名称"));
        assertTrue(shown, shown.contains("身份:平民"));
        assertTrue(shown, shown.contains("体力值:" + user.energy + "(" + user.maxEnergy + ")"));
        assertTrue(shown, shown.contains("总共签到:" + user.sumSignDay));
        assertTrue(shown, shown.contains("金币:0"));

        Play.tap(main, "修改队伍名称");
        Play.type("一二三四五六七");
        Play.tap(main, "确定");
        // Seven characters are refused; four are accepted and close the dialog.
        assertEquals("超过6个字符", Play.toast());
        Play.type("火焰小队");
        Play.tap(main, "确定");
        assertEquals("修改成功", Play.toast());
        assertTrue(Play.dialog() == null);

        main.findViewById(R.id.tv_user).performClick();
        assertTrue(Play.text(Play.dialog()).contains("火焰小队"));
        // The name is read from the saved row, so it must have been written, not only kept in
        // memory.
        assertEquals("火焰小队", Play.savedUser().queueName);
    }
}
