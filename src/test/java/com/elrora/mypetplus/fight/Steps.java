package com.elrora.mypetplus.fight;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.MapActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.game.mode.BaseMode;

import java.util.ArrayList;
import java.util.List;

/** What the fight tests do as a player: open a map from the fight tab, read and tap its rows, catch pets, fill the team. */
final class Steps {
    private Steps() {
    }

    /** Taps a fight-tab button (tv_startfight, tv_petmap, ...) and returns the map it opens (its list is read through its adapter). */
    static MapActivity map(MainActivity main, int button) {
        main.findViewById(button).performClick();
        return (MapActivity) Play.landedUnlaid(main);
    }

    /** Taps the map's bottom button (刷新 / 开始战斗). */
    static void flush(MapActivity map) {
        map.findViewById(R.id.map_flush).performClick();
        Play.idle();
    }

    /**
     * The text of each list row as its adapter draws it now ("tv tv2"). A mode's worker thread may
     * rebuild the list while it is read; the read is then made again.
     */
    static List<String> rows(MapActivity map) {
        Play.idle();
        ListView list = map.findViewById(R.id.map_listView);
        while (true) {
            try {
                List<String> rows = new ArrayList<>();
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    View row = list.getAdapter().getView(i, null, list);
                    rows.add(((TextView) row.findViewById(R.id.tv)).getText() + " " + ((TextView) row.findViewById(R.id.tv2)).getText());
                }
                return rows;
            } catch (IndexOutOfBoundsException rebuilt) {
                Thread.yield();
            }
        }
    }

    /** One row's text, once the list holds it again (a mode's thread may be rebuilding it). */
    static String row(MapActivity map, int index) {
        List<String> rows = rows(map);
        while (rows.size() <= index) {
            Thread.yield();
            rows = rows(map);
        }
        return rows.get(index);
    }

    static String shown(MapActivity map) {
        return String.join("\n", rows(map));
    }

    static void tapRow(MapActivity map, int index) {
        ListView list = map.findViewById(R.id.map_listView);
        list.getAdapter().getView(index, null, list).performClick();
        Play.idle();
    }

    /** Taps 开始战斗 and waits while the result row counts up (战斗中...) until the fight is over. */
    static void fight(MapActivity map) {
        flush(map);
        Play.waitFor("the fight to run", () -> shown(map).contains("战斗中"));
        Play.waitFor("the fight's end", () -> !shown(map).contains("战斗中") && map.mode.gameState == BaseMode.GameState.finish);
    }

    /** The entries of the list dialog on top (SelectDialog). */
    static List<String> choices() {
        ListView list = Play.dialog().findViewById(R.id.dialog_listView);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            entries.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.btn_simple)).getText().toString());
        }
        return entries;
    }

    /** Taps the entry at the index of the list dialog on top (SelectDialog). */
    static void choose(int index) {
        Dialog top = Play.dialog();
        ListView list = top.findViewById(R.id.dialog_listView);
        list.getAdapter().getView(index, null, list).findViewById(R.id.btn_simple).performClick();
        Play.idle();
    }

    /** Taps a wild pet's row, then 抓捕, and waits for the outcome on the row. */
    static String catchAt(MapActivity map, int row) {
        tapRow(map, row);
        Play.button(map, "抓捕 [1体力]");
        Play.waitFor("the catch", () -> rows(map).get(row).matches(".*抓捕(成功|失败).*"));
        return rows(map).get(row);
    }

    /** Puts the first pet the picker offers into the team's first empty slot, through the slot row. */
    static void fillSlot(MapActivity map) {
        Play.tap(map, "[空]");
        Play.button(map, "选择");
        choose(0);
    }
}
