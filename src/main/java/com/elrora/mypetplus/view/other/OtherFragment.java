/*
 * Shows a menu of utility actions, each of which opens a dialog driven by a helper. Every handler
 * follows the same order: init the helper singleton, pass it to a dialog's init, then show that
 * dialog. Four dialog kinds are used: SelectDialog for the pet and skill picture lists, EditDialog
 * for skill unlocking and codes, ShowDesDialog for user, machine and equipment details, and
 * SureDialog for the speed-up.
 */
package com.elrora.mypetplus.view.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrora.mypetplus.R;
import com.elrora.mypetplus.dialog.EditDialog;
import com.elrora.mypetplus.dialog.SelectDialog;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.dialog.SureDialog;
import com.elrora.mypetplus.helper.CodeHelper;
import com.elrora.mypetplus.helper.GetEquHelper;
import com.elrora.mypetplus.helper.MachineHelper;
import com.elrora.mypetplus.helper.PetSpeedUpHelper;
import com.elrora.mypetplus.helper.UnLockSkillHelper;
import com.elrora.mypetplus.helper.UserHelper;
import com.elrora.mypetplus.helper.pet.PetPicHelper;
import com.elrora.mypetplus.helper.pet.SkillPicHelper;

public class OtherFragment extends Fragment {

    private View view;

    private TextView t_user;
    private TextView t_machine;
    private TextView t_equ;
    private TextView t_petpic;
    private TextView t_skillpic;
    private TextView t_leanskill;
    private TextView t_speedDay;
    private TextView t_code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false; the fragment hands the view back for the container to attach.
        view = inflater.inflate(R.layout.fragment_other, container, false);
        // Views must be bound before initEvent attaches listeners to them, or the first
        // setOnClickListener would throw NullPointerException.
        initView();
        initEvent();

        return view;
    }


    private void initEvent() {
        // Helper init is called again on every click, before the dialog's own init receives the
        // helper.
        t_petpic.setOnClickListener(v -> {

            PetPicHelper.getInstance().init();
            SelectDialog.getInstance().init(PetPicHelper.getInstance());
            SelectDialog.getInstance().show();
        });

        t_skillpic.setOnClickListener(v -> {
            SkillPicHelper.getInstance().init();
            SelectDialog.getInstance().init(SkillPicHelper.getInstance());
            SelectDialog.getInstance().show();
        });

        t_leanskill.setOnClickListener(v -> {

            // Like t_code, this feeds EditDialog; the two differ only in the helper passed.
            UnLockSkillHelper.getInstance().init();
            EditDialog.getInstance().init(UnLockSkillHelper.getInstance());
            EditDialog.getInstance().show();

        });

        // User, machine and equipment buttons share ShowDesDialog and differ only in the helper
        // they pass.
        t_user.setOnClickListener(v -> {
            UserHelper.getInstance().init();

            ShowDesDialog.getInstance().init(UserHelper.getInstance());
            ShowDesDialog.getInstance().show();
        });
        t_machine.setOnClickListener(v -> {
            MachineHelper.getInstance().init();

            ShowDesDialog.getInstance().init(MachineHelper.getInstance());
            ShowDesDialog.getInstance().show();
        });
        t_equ.setOnClickListener(v -> {
            GetEquHelper.getInstance().init();

            ShowDesDialog.getInstance().init(GetEquHelper.getInstance());
            ShowDesDialog.getInstance().show();
        });

        t_speedDay.setOnClickListener(v -> {

            // The only button here that goes through SureDialog.
            PetSpeedUpHelper.getInstance().init();
            SureDialog.getInstance().init(PetSpeedUpHelper.getInstance());
            SureDialog.getInstance().show();
        });

        t_code.setOnClickListener(v -> {
            CodeHelper.getInstance().init();
            EditDialog.getInstance().init(CodeHelper.getInstance());
            EditDialog.getInstance().show();
        });
    }

    /**
     * Binds the eight buttons by id; the tv_equip and tv_leanSkill ids map to t_equ and
     * t_leanskill, so renaming a field or an id must keep them paired.
     */
    private void initView() {
        t_user=(TextView)view.findViewById(R.id.tv_user);
        t_machine=(TextView)view.findViewById(R.id.tv_machine);
        t_equ=(TextView)view.findViewById(R.id.tv_equip);
        t_petpic=(TextView)view.findViewById(R.id.tv_petpic);
        t_skillpic=(TextView)view.findViewById(R.id.tv_skillpic);
        t_leanskill=(TextView)view.findViewById(R.id.tv_leanSkill);
        t_speedDay=(TextView)view.findViewById(R.id.tv_speedDay);
        t_code=(TextView)view.findViewById(R.id.tv_code);
    }
}
