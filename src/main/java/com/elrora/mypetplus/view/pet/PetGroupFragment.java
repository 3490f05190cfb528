/*
 * Shows the growth values of the pet at PetList.clickPetSort, one per row, along with its saying
 * and lock state, and opens a detail dialog when a row is tapped. onCreateView binds the rows,
 * wires their clicks and queues message 0 on the handler inherited from MFragment. updateUI caches
 * the pet it reads in the pet field, and the lock and saying rows then act on that pet. The stat
 * rows instead check PetList's selected pet and let PetViewHelper fill the shared ShowDesDialog.
 */
package com.elrora.mypetplus.view.pet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.helper.pet.PetSayHelper;
import com.elrora.mypetplus.helper.pet.PetViewHelper;
import com.elrora.mypetplus.sql.PetListDB;
import com.elrora.mypetplus.R;

public class PetGroupFragment extends MFragment {
    /**
     * Set on every onCreateView, so it refers to the fragment whose view was built most recently.
     */
    public static PetGroupFragment instance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_petgroup,container,false);
        view = v;
        instance = this;
        initView();
        initEvent();
        // Queues a message on the inherited handler rather than filling the rows here; the lock
        // toggle sends the same message after changing pet.lock.
        handler.sendEmptyMessage(0);
        return v;
    }
    private View view;
    /**
     * Each row is a LinearLayout whose child at index 1 is the TextView that updateUI writes into,
     * while the row itself takes the click.
     */
    private LinearLayout v_group, v_skill, v_life, v_speed, v_wu, v_fa, v_bao,v_baoshang,v_hit,v_miss,v_score,v_say,v_wuDef,v_faDef,v_lock;

    /**
     * Pet read by the last updateUI; it stays null until updateUI finds one, and until then taps
     * on the lock and saying rows are ignored.
     */
    private Pet pet;
    private void initView() {
        v_group = view.findViewById(R.id.pet_group);
        v_skill = view.findViewById(R.id.pet_group_skill);
        v_life = view.findViewById(R.id.pet_group_life);
        v_speed = view.findViewById(R.id.pet_group_speed);
        v_wu = view.findViewById(R.id.pet_group_wu);
        v_fa = view.findViewById(R.id.pet_group_fa);
        v_wuDef = view.findViewById(R.id.pet_group_wuDef);
        v_faDef = view.findViewById(R.id.pet_group_faDef);
        v_bao = view.findViewById(R.id.pet_group_bao);
        v_baoshang = view.findViewById(R.id.pet_group_baoshang);
        v_hit = view.findViewById(R.id.pet_group_hit);
        v_miss = view.findViewById(R.id.pet_group_miss);
        v_say = view.findViewById(R.id.tv_say);
        v_score = view.findViewById(R.id.pet_group_score);
        v_lock = view.findViewById(R.id.pet_unLock);
    }
    /**
     * Common path for the stat rows: nothing happens without a selected pet; otherwise
     * PetViewHelper is reset with init, the callback runs that row's setter, and only then is the
     * helper handed to the shared ShowDesDialog and shown.
     */
    private void _call(PetAttrFragment.callBack callBack1) {
        if (PetList.getInstance().getSelectPet() ==null)
            return;
        PetViewHelper.getInstance().init();
        if (callBack1 != null)
            callBack1.call();
        ShowDesDialog.getInstance().init(PetViewHelper.getInstance());
        ShowDesDialog.getInstance().show();
    }

    private void initEvent() {
        v_group.setOnClickListener(v->_call(()-> PetViewHelper.getInstance().setGroup()));
        v_skill.setOnClickListener(v->_call(()-> PetViewHelper.getInstance().setGroupSkill()));
        v_life.setOnClickListener(v->_call(()-> PetViewHelper.getInstance().setGroupLife()));
        v_speed.setOnClickListener(v->_call(()-> PetViewHelper.getInstance().setGroupSpeed()));
        v_wu.setOnClickListener(v->_call(()-> PetViewHelper.getInstance().setGroupWu()));
        v_wuDef.setOnClickListener(v->_call(()-> PetViewHelper.getInstance().setGroupWuDef()));
        v_fa.setOnClickListener(v->_call(()-> PetViewHelper.getInstance().setGroupFa()));
        v_faDef.setOnClickListener(v->_call(()-> PetViewHelper.getInstance().setGroupFaDef()));
        v_bao.setOnClickListener(v->_call(()-> PetViewHelper.getInstance().setGroupBao()));
        v_baoshang.setOnClickListener(v->_call(()-> PetViewHelper.getInstance().setGroupBaoShang()));
        v_hit.setOnClickListener(v->_call(()-> PetViewHelper.getInstance().setGroupHit()));
        v_miss.setOnClickListener(v->_call(()-> PetViewHelper.getInstance().setGroupMiss()));
        v_score.setOnClickListener(v->_call(()->PetViewHelper.getInstance().setGroupScore()));
        // Flips pet.lock, queues a refresh so the label follows, shows a message naming the new
        // state, then writes the pet back through PetListDB.
        v_lock.setOnClickListener(v->{
            if (pet == null)
                return;
            pet.lock = !pet.lock;
            handler.sendEmptyMessage(0);
            if (pet.lock)
                MsgController.show("已锁定");
            else
                MsgController.show("解除锁定");
            PetListDB.getInstance().updateData(pet);
        });
        // Uses the cached pet, not PetList's selection; the pet is set on PetSayHelper before init
        // and before the helper goes to the dialog.
        v_say.setOnClickListener(v->{
            if (pet == null)
                return;
            PetSayHelper.getInstance().pet = pet;
            PetSayHelper.getInstance().init();
            ShowDesDialog.getInstance().init(PetSayHelper.getInstance());
            ShowDesDialog.getInstance().show();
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
        // A null entry leaves the rows as they were. Below, each value is prefixed with an empty
        // string so setText gets text: an int argument would be read as a string resource id, and
        // a null say shows as the text null.
        if (pet == null)
            return;
        ((TextView)v_group.getChildAt(1)).setText(""+pet.group.group);
        ((TextView)v_skill.getChildAt(1)).setText(""+pet.group.skill_group);
        ((TextView)v_life.getChildAt(1)).setText(""+pet.group.life_group);
        ((TextView)v_speed.getChildAt(1)).setText(""+pet.group.speed_group);
        ((TextView)v_wu.getChildAt(1)).setText(""+pet.group.wu_group);
        ((TextView)v_wuDef.getChildAt(1)).setText(""+pet.group.wuDef_group);
        ((TextView)v_fa.getChildAt(1)).setText(""+pet.group.fa_group);
        ((TextView)v_faDef.getChildAt(1)).setText(""+pet.group.faDef_group);
        ((TextView)v_bao.getChildAt(1)).setText(""+pet.group.bao_group);
        ((TextView)v_baoshang.getChildAt(1)).setText(""+pet.group.baoShang_group);
        ((TextView)v_hit.getChildAt(1)).setText(""+pet.group.hit_group);
        ((TextView)v_miss.getChildAt(1)).setText(""+pet.group.miss_group);
        ((TextView)v_score.getChildAt(1)).setText(""+pet.group.score);
        ((TextView)v_say.getChildAt(1)).setText(""+pet.say);
        // The locked label is the same string the lock click shows when it locks.
        if (pet != null && pet.lock){
            ((TextView)v_lock.getChildAt(1)).setText("已锁定");
        }else {
            ((TextView)v_lock.getChildAt(1)).setText("未锁定");
        }
    }
}
