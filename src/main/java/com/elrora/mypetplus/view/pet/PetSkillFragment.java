/*
 * Shows the gifSkill and the first seven entries of skillList for the pet at PetList.clickPetSort,
 * one per row, and opens a detail dialog for the row tapped. onCreateView binds the eight rows,
 * wires their clicks and queues message 0 on the handler inherited from MFragment. updateUI fills
 * in the skill names. A click checks PetList's selected pet, resets PetViewHelper, and shows the
 * shared ShowDesDialog only when that row's setter returns true.
 */
package com.elrora.mypetplus.view.pet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.helper.pet.PetViewHelper;
import com.elrora.mypetplus.R;

public class PetSkillFragment extends MFragment {
    /**
     * Set on every onCreateView, so it refers to the fragment whose view was built most recently.
     */
    public static PetSkillFragment instance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_petskill,container,false);
        view = v;
        instance = this;
        initView();
        initEvent();
        // Queues a message on the inherited handler rather than filling the names here.
        handler.sendEmptyMessage(0);
        return v;
    }

    /**
     * Pet read by the last updateUI; the click handlers below go through PetList's selection and
     * do not read it.
     */
    private Pet pet;


    private View view;
    /**
     * v_skill holds gifSkill; v_skill1 to v_skill7 hold skillList entries 0 to 6. In each row, the
     * child at index 1 is the TextView that receives the name.
     */
    private LinearLayout v_skill,v_skill1,v_skill2,v_skill3,v_skill4,v_skill5,v_skill6,v_skill7;

    private void initView() {
        v_skill = view.findViewById(R.id.pet_skill);
        v_skill1 = view.findViewById(R.id.pet_skill1);
        v_skill2 = view.findViewById(R.id.pet_skill2);
        v_skill3 = view.findViewById(R.id.pet_skill3);
        v_skill4 = view.findViewById(R.id.pet_skill4);
        v_skill5 = view.findViewById(R.id.pet_skill5);
        v_skill6 = view.findViewById(R.id.pet_skill6);
        v_skill7 = view.findViewById(R.id.pet_skill7);
    }

    private void initEvent() {
        // Every handler keeps the same order: selection check, PetViewHelper.init, then its own
        // setter. The setter's boolean decides whether the dialog is initialised and shown; on
        // false no dialog appears.
        v_skill.setOnClickListener(v->{
            if (PetList.getInstance().getSelectPet() ==null)
                return;
            PetViewHelper.getInstance().init();
            if (PetViewHelper.getInstance().setSkill()){
                ShowDesDialog.getInstance().init(PetViewHelper.getInstance());
                ShowDesDialog.getInstance().show();
            }
        });
        // setSkill1 to setSkill7 pair with v_skill1 to v_skill7, and so with the skillList indexes
        // 0 to 6 that updateUI shows in those rows.
        v_skill1.setOnClickListener(v->{
            if (PetList.getInstance().getSelectPet() ==null)
                return;
            PetViewHelper.getInstance().init();
            if (PetViewHelper.getInstance().setSkill1()){
                ShowDesDialog.getInstance().init(PetViewHelper.getInstance());
                ShowDesDialog.getInstance().show();
            }
        });
        v_skill2.setOnClickListener(v->{
            if (PetList.getInstance().getSelectPet() ==null)
                return;
            PetViewHelper.getInstance().init();
            if (PetViewHelper.getInstance().setSkill2()){
                ShowDesDialog.getInstance().init(PetViewHelper.getInstance());
                ShowDesDialog.getInstance().show();
            }
        });
        v_skill3.setOnClickListener(v->{
            if (PetList.getInstance().getSelectPet() ==null)
                return;
            PetViewHelper.getInstance().init();
            if (PetViewHelper.getInstance().setSkill3()){
                ShowDesDialog.getInstance().init(PetViewHelper.getInstance());
                ShowDesDialog.getInstance().show();
            }
        });
        v_skill4.setOnClickListener(v->{
            if (PetList.getInstance().getSelectPet() ==null)
                return;
            PetViewHelper.getInstance().init();
            if (PetViewHelper.getInstance().setSkill4()){
                ShowDesDialog.getInstance().init(PetViewHelper.getInstance());
                ShowDesDialog.getInstance().show();
            }
        });
        v_skill5.setOnClickListener(v->{
            if (PetList.getInstance().getSelectPet() ==null)
                return;
            PetViewHelper.getInstance().init();
            if (PetViewHelper.getInstance().setSkill5()){
                ShowDesDialog.getInstance().init(PetViewHelper.getInstance());
                ShowDesDialog.getInstance().show();
            }
        });
        v_skill6.setOnClickListener(v->{
            if (PetList.getInstance().getSelectPet() ==null)
                return;
            PetViewHelper.getInstance().init();
            if (PetViewHelper.getInstance().setSkill6()){
                ShowDesDialog.getInstance().init(PetViewHelper.getInstance());
                ShowDesDialog.getInstance().show();
            }
        });
        v_skill7.setOnClickListener(v->{
            if (PetList.getInstance().getSelectPet() ==null)
                return;
            PetViewHelper.getInstance().init();
            if (PetViewHelper.getInstance().setSkill7()){
                ShowDesDialog.getInstance().init(PetViewHelper.getInstance());
                ShowDesDialog.getInstance().show();
            }
        });
    }

    @Override
    public void updateUI() {
        // Stops when the list is empty or clickPetSort is below zero; any other value must be a
        // valid index into mPets, since List.get throws past the end.
        if (PetList.getInstance().mPets.size() ==0 || PetList.clickPetSort < 0){
            return;
        }
        pet = PetList.getInstance().mPets.get(PetList.clickPetSort);
        // A null entry leaves every row showing what it showed before.
        if (pet == null)
            return;
        ((TextView)v_skill.getChildAt(1)).setText(pet.gifSkill.name);
        // Slot N shows skillList.get(N-1) only when the list holds more than N-1 entries, else the
        // placeholder 空. With three skills, the checks >0, >1 and >2 pass, so slots 1 to 3 show
        // names; >3 to >6 fail, so slots 4 to 7 show 空.
        if (pet.skillList.size()>0){
            ((TextView)v_skill1.getChildAt(1)).setText(pet.skillList.get(0).name);
        }else {
            ((TextView)v_skill1.getChildAt(1)).setText("空");
        }
        if (pet.skillList.size()>1){
            ((TextView)v_skill2.getChildAt(1)).setText(pet.skillList.get(1).name);
        }else {
            ((TextView)v_skill2.getChildAt(1)).setText("空");
        }
        if (pet.skillList.size()>2){
            ((TextView)v_skill3.getChildAt(1)).setText(pet.skillList.get(2).name);
        }else {
            ((TextView)v_skill3.getChildAt(1)).setText("空");
        }
        if (pet.skillList.size()>3){
            ((TextView)v_skill4.getChildAt(1)).setText(pet.skillList.get(3).name);
        }else {
            ((TextView)v_skill4.getChildAt(1)).setText("空");
        }
        if (pet.skillList.size()>4){
            ((TextView)v_skill5.getChildAt(1)).setText(pet.skillList.get(4).name);
        }else {
            ((TextView)v_skill5.getChildAt(1)).setText("空");
        }
        if (pet.skillList.size()>5){
            ((TextView)v_skill6.getChildAt(1)).setText(pet.skillList.get(5).name);
        }else {
            ((TextView)v_skill6.getChildAt(1)).setText("空");
        }
        // Last slot: entries from index 7 on never appear in this fragment.
        if (pet.skillList.size()>6){
            ((TextView)v_skill7.getChildAt(1)).setText(pet.skillList.get(6).name);
        }else {
            ((TextView)v_skill7.getChildAt(1)).setText("空");
        }

    }
}
