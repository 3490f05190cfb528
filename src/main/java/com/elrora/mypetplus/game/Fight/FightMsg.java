/*
 * Per-hit scratch record: toTargetObj creates one for each hit with the energy before and after
 * the turn's gain and passes it to atkData.startFight, and the hit's log line is then read from
 * the attacker's fightMsg.mText.
 */
package com.elrora.mypetplus.game.Fight;

import android.text.SpannableStringBuilder;

import com.elrora.mypetplus.game.value.ElementText;

import java.util.ArrayList;
import java.util.List;

public class FightMsg {

    public AtkData.HitType hitType=AtkData.HitType.normal;
    public SpannableStringBuilder skill_msg_pre = new SpannableStringBuilder();
    public SpannableStringBuilder skill_msg_after = new SpannableStringBuilder();
    public SpannableStringBuilder skillList = new SpannableStringBuilder();
    public SpannableStringBuilder stateList = new SpannableStringBuilder();
    public SpannableStringBuilder attachList = new SpannableStringBuilder();
    public MText mText = new MText();
    public List<ElementText> elementTextList = new ArrayList<>();
    public int lastEnergy=0;
    public int addEnergy=0;



}
