package com.elrora.mypetplus.pet;


import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.equ.EquList;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.sql.EquListDB;
import com.elrora.mypetplus.sql.PetListDB;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The pet tab as a player reaches it: pets caught in the wild map, rows tapped, values read off the pages. */
final class Pets {
    private Pets() {
    }

    static MainActivity start() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        // Energy is only an amount here: refreshing the map and catching spend it.
        User.getInstance().energy = 1000;
        return main;
    }

    /** Taps the pet's row in 宠物's list. */
    static void select(Activity main, Pet pet) {
        ListView list = main.findViewById(R.id.pet_listView);
        int at = list.getAdapter().getCount() - 1;
        while (at >= 0 && list.getAdapter().getItem(at) != pet) {
            at--;
        }
        View row = list.getAdapter().getView(at, null, list);
        row.findViewById(R.id.pet_tv).performClick();
        Play.idle();
    }

    /** The names the list shows, in order. */
    static List<String> listed(Activity main) {
        ListView list = main.findViewById(R.id.pet_listView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.pet_tv);
            names.add(row.getText().toString());
        }
        return names;
    }

    /** The name on the highlighted row (border_pet_sel's colour), or null where no row is. */
    static String highlighted(Activity main) {
        ListView list = main.findViewById(R.id.pet_listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.pet_tv);
            if (((GradientDrawable) row.getBackground()).getColor().getDefaultColor() == 0xFFB3E5FC) {
                return row.getText().toString();
            }
        }
        return null;
    }

    /** The value a page's row shows (its second child). */
    static String value(Activity main, int rowId) {
        Play.idle();
        return ((TextView) ((ViewGroup) main.findViewById(rowId)).getChildAt(1)).getText().toString();
    }

    static void tap(Activity main, int viewId) {
        Play.idle();
        main.findViewById(viewId).performClick();
        Play.idle();
    }

    /** The player backs out of every open dialog. */
    static void closeDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        Play.idle();
    }

    /**
     * What a restart reads: the saved rows loaded by the program's own EquListDB and PetListDB
     * code into fresh EquList and pet objects. The running game keeps its own.
     */
    static List<Pet> reload() {
        PetList pets = PetList.getInstance();
        List<Pet> live = pets.mPets;
        EquList liveEqu = EquList.instance;
        try {
            EquList.instance = new EquList();
            EquListDB.getInstance().load();
            pets.mPets = new ArrayList<>();
            PetListDB.getInstance().load();
            return pets.mPets;
        } finally {
            pets.mPets = live;
            EquList.instance = liveEqu;
        }
    }

    static Pet reloaded(Pet pet) {
        for (Pet saved : reload()) {
            if (saved.uuid.equals(pet.uuid)) {
                return saved;
            }
        }
        return null;
    }
}
