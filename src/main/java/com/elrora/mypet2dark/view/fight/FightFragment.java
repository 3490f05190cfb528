/*
 * A menu screen with four entries, each launching MapActivity in a different mode. Every click
 * first runs setContextData, then writes the mode into StaticData.modeType, then starts the
 * activity. The Intent carries no extras, so the new screen can only learn its mode through that
 * shared static field. The chicken entry is hidden when the view is built, but it still gets a
 * listener.
 */
package com.elrora.mypet2dark.view.fight;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrora.mypet2dark.MapActivity;
import com.elrora.mypet2dark.data.StaticData;
import com.elrora.mypet2dark.dialog.EditDialog;
import com.elrora.mypet2dark.dialog.FightMsgDialog;
import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.SelectThingDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.mode.BaseMode;
import com.elrora.mypetplus.R;

/**
 * 战斗界面
 */
public class FightFragment extends Fragment {
    private TextView t_store;
    private TextView t_startfight;
    private TextView t_boss;
    private TextView t_chicken;
    private View view;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fight, container, false);
        view = root;
        initView();
        initEvent();
        return root;
    }

    /**
     * Shared set-up that every entry runs before launching: activityFlag becomes 2,
     * StaticData.context is taken from MapActivity.instance as it is at click time, and setNull is
     * called on each of the six dialog classes.
     */
    private void setContextData() {
        StaticData.activityFlag = 2;
        StaticData.context = MapActivity.instance;
        EditDialog.setNull();
        FightMsgDialog.setNull();
        SelectDialog.setNull();
        SelectThingDialog.setNull();
        ShowDesDialog.setNull();
        SureDialog.setNull();
    }

    private void initEvent() {
        t_startfight.setOnClickListener(view -> {
            // 刷怪
            setContextData();
            // Must be written before startActivity, because this static field is the only way the
            // mode reaches MapActivity.
            StaticData.modeType = BaseMode.ModeType.fight;
            Intent intent = new Intent(getContext(), MapActivity.class);
            startActivity(intent);
        });
        t_store.setOnClickListener(view -> {
            // 商店
            setContextData();
            StaticData.modeType = BaseMode.ModeType.store;
            Intent intent = new Intent(getContext(), MapActivity.class);
            startActivity(intent);
        });
        t_boss.setOnClickListener(view -> {
            // 战boss
            setContextData();
            StaticData.modeType = BaseMode.ModeType.boss;
            Intent intent = new Intent(getContext(), MapActivity.class);
            startActivity(intent);
        });
        t_chicken.setOnClickListener(view -> {
            // 战鸡
            setContextData();
            StaticData.modeType = BaseMode.ModeType.chicken;
            Intent intent = new Intent(getContext(), MapActivity.class);
            startActivity(intent);
        });
    }

    private void initView() {
        t_store = view.findViewById(R.id.tv_store);
        t_startfight = view.findViewById(R.id.tv_startfight);
        t_boss = view.findViewById(R.id.tv_boss);
        t_chicken = view.findViewById(R.id.tv_chicken);
        // INVISIBLE rather than GONE, so the entry keeps its space in the layout; the listener
        // attached in initEvent stays in place.
        t_chicken.setVisibility(View.INVISIBLE);
    }

}
