/*
 * Shows the fight menu and turns each of its five buttons into a launch of MapActivity in one game
 * mode. Every handler first calls setContextData to reset shared static state, then stores the
 * chosen mode in StaticData.modeType before starting the activity, so the mode is already set when
 * MapActivity is started. The pet king button starts directly while that mode is not finished.
 * Once it is finished, the button goes through a selection dialog and launches only from a stored
 * callback.
 */
package com.elrora.mypetplus.view.fight;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrora.mypetplus.MapActivity;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.StaticData;
import com.elrora.mypetplus.dialog.EditDialog;
import com.elrora.mypetplus.dialog.FightMsgDialog;
import com.elrora.mypetplus.dialog.SelectDialog;
import com.elrora.mypetplus.dialog.SelectThingDialog;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.dialog.SureDialog;
import com.elrora.mypetplus.game.mode.BaseMode;
import com.elrora.mypetplus.game.mode.helper.PetKingHelper;
import com.elrora.mypetplus.game.mode.petking.PetKingMode;
import com.elrora.mypetplus.game.obj.pet.Pet;

public class FightFragment extends Fragment {

    private View view;

    private TextView t_startfight;
    private TextView t_petmap;
    private TextView t_bossfight;
    private TextView t_petking;
    private TextView t_player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment returns the view and the container
        // attaches it.
        view = inflater.inflate(R.layout.fragment_fight, container, false);
        // initView must run before initEvent, since the listeners are set on the fields initView
        // fills; reversed, the first setOnClickListener would throw NullPointerException.
        initView();
        initEvent();


        return view;
    }

    /**
     * Shared by every launch path: sets activityFlag to 2, points StaticData.context at the
     * current MapActivity.instance and calls setNull on six dialog classes.
     */
    private  void setContextData(){
        StaticData.activityFlag=2;
        StaticData.context = MapActivity.instance;
        EditDialog.setNull();
        FightMsgDialog.setNull();
        SelectDialog.setNull();
        SelectThingDialog.setNull();
        ShowDesDialog.setNull();
        SureDialog.setNull();
    }

    private void initEvent() {
        t_bossfight.setOnClickListener(v -> {

            setContextData();
            StaticData.modeType = BaseMode.ModeType.boss;

            Intent intent=new Intent(getContext(), MapActivity.class);
            startActivity(intent);
        });

        t_petmap.setOnClickListener(v -> {
            setContextData();
            StaticData.modeType = BaseMode.ModeType.petMode;

            Intent intent=new Intent(getContext(), MapActivity.class);
            startActivity(intent);
        });

        t_petking.setOnClickListener(v -> {

            // A finished pet king game does not restart at once: the launch, together with the
            // reset of gameState to ready, is wrapped in iCall and runs only when the helper
            // invokes it.
            if (PetKingMode.instance.gameState == BaseMode.GameState.finish){
                PetKingHelper.getInstance().iCall = () -> {
                    setContextData();
                    PetKingMode.instance.gameState = BaseMode.GameState.ready;
                    StaticData.modeType = BaseMode.ModeType.petKing;
                    Intent intent=new Intent(getContext(), MapActivity.class);
                    startActivity(intent);
                };
                // The helper is initialised before it is handed to SelectDialog and shown.
                PetKingHelper.getInstance().init();
                SelectDialog.getInstance().init(PetKingHelper.getInstance());
                SelectDialog.getInstance().show();
            }else {
                setContextData();
                StaticData.modeType = BaseMode.ModeType.petKing;
                Intent intent=new Intent(getContext(), MapActivity.class);
                startActivity(intent);
            }
        });

        t_startfight.setOnClickListener(v -> {
            setContextData();
            StaticData.modeType = BaseMode.ModeType.fight;

            Intent intent=new Intent(getContext(), MapActivity.class);
            startActivity(intent);

        });
        t_player.setOnClickListener(v -> {
            setContextData();
            // Only this handler sets isPlayerMode, and none of the other handlers here clear it.
            Pet.isPlayerMode = true;
            StaticData.modeType = BaseMode.ModeType.player;

            Intent intent=new Intent(getContext(), MapActivity.class);
            startActivity(intent);
        });
    }

    private void initView() {
        t_startfight=(TextView)view.findViewById(R.id.tv_startfight);
        t_petmap=(TextView)view.findViewById(R.id.tv_petmap);
        t_bossfight=(TextView)view.findViewById(R.id.tv_bossfight);
        t_petking=(TextView)view.findViewById(R.id.tv_petking);
        t_player=(TextView)view.findViewById(R.id.tv_player);
    }
}
