/*
 * A menu of eleven entries, each handing off to a helper singleton. onCreateView finds all the
 * views first and only then attaches listeners, since initEvent uses the fields initView fills.
 * Most entries only call their helper's init. The user, call-pet, world-tree and code entries also
 * pass their helper to a shared dialog singleton and show it. In each of these, the helper's init
 * runs before the dialog's init and show, so the dialog receives a helper that is already set up.
 */
package com.elrora.mypet2dark.view.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrora.mypet2dark.dialog.EditDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.helper.CodeHelper;
import com.elrora.mypet2dark.helper.UserHelper;
import com.elrora.mypet2dark.helper.other.ComposeDiamondHelper;
import com.elrora.mypet2dark.helper.other.GamerHelper;
import com.elrora.mypet2dark.helper.other.GuessHelper;
import com.elrora.mypet2dark.helper.other.MadeRingHelper;
import com.elrora.mypet2dark.helper.other.TaskHelper;
import com.elrora.mypet2dark.helper.other.VoteHelper;
import com.elrora.mypet2dark.helper.other.WorldTreeHelper;
import com.elrora.mypet2dark.helper.pet.CallPetHelper;
import com.elrora.mypet2dark.helper.pet.PetPicHelper;
import com.elrora.mypetplus.R;

/**
 * 其他界面
 */
public class OtherFragment extends Fragment {
    private TextView t_user;
    private TextView t_petpic;
    private TextView t_speedDay;
    private TextView t_code;
    private TextView t_callPet;
    private TextView t_worldTree;
    private TextView t_task;
    private TextView t_composeDiamond;
    private TextView t_vote;
    private TextView t_guess;
    private TextView t_gamer;
    private View view;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_other, container, false);
        view = root;
        initView();
        initEvent();
        return root;
    }

    private void initEvent() {
        // Each lambda fetches its helper through getInstance on every click, so no helper is
        // created until its entry is tapped.
        t_petpic.setOnClickListener(view -> {
            PetPicHelper.getInstance().init();
        });
        t_user.setOnClickListener(view -> {
            UserHelper.getInstance().init();
            // ShowDesDialog is the same singleton used by the world-tree entry; each click
            // re-inits it with this entry's helper before showing, so the dialog shows whichever
            // helper was passed last.
            ShowDesDialog.getInstance().init(UserHelper.getInstance());
            ShowDesDialog.getInstance().show();
        });
        t_speedDay.setOnClickListener(view -> {
            // The tv_speedDay entry runs MadeRingHelper, not a helper named after the view.
            MadeRingHelper.getInstance().init();
        });
        t_callPet.setOnClickListener(view -> {
            CallPetHelper.getInstance().init();
            // Same three-step order as the other dialog entries: helper init, dialog init with the
            // helper, then show.
            SureDialog.getInstance().init(CallPetHelper.getInstance());
            SureDialog.getInstance().show();
        });
        t_worldTree.setOnClickListener(view -> {
           WorldTreeHelper.getInstance().init();
           ShowDesDialog.getInstance().init(WorldTreeHelper.getInstance());
           ShowDesDialog.getInstance().show();
        });
        t_task.setOnClickListener(view -> {
            TaskHelper.getInstance().init();
        });
        t_composeDiamond.setOnClickListener(view -> {
            ComposeDiamondHelper.getInstance().init();
        });
        t_vote.setOnClickListener(view -> {
            VoteHelper.getInstance().init();
        });
        t_guess.setOnClickListener(view -> {
            GuessHelper.getInstance().init();
        });
        t_code.setOnClickListener(view -> {
            CodeHelper.getInstance().init();
            // The code entry is the only one that uses EditDialog, which receives CodeHelper after
            // its init.
            EditDialog.getInstance().init(CodeHelper.getInstance());
            EditDialog.getInstance().show();
        });
        t_gamer.setOnClickListener(view -> {
            GamerHelper.getInstance().init();
        });
    }

    private void initView() {
        t_user = view.findViewById(R.id.tv_user);
        t_petpic = view.findViewById(R.id.tv_petpic);
        t_speedDay = view.findViewById(R.id.tv_speedDay);
        t_code = view.findViewById(R.id.tv_code);
        t_callPet = view.findViewById(R.id.tv_callpet);
        t_worldTree = view.findViewById(R.id.tv_worldTree);
        t_task = view.findViewById(R.id.tv_task);
        t_composeDiamond = view.findViewById(R.id.tv_composediamond);
        t_vote = view.findViewById(R.id.tv_vote);
        t_guess = view.findViewById(R.id.tv_guess);
        t_gamer = view.findViewById(R.id.tv_gamer);
    }
}
