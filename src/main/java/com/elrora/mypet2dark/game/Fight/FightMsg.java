/*
 * Collects the message pieces and energy figures for a single attack, which AtkData.startFight
 * works with. Fight sets lastEnergy and addEnergy before the call and afterwards logs the mText
 * held by the attacker's fightMsg.
 */
package com.elrora.mypet2dark.game.Fight;

import android.text.SpannableStringBuilder;

import com.elrora.mypet2dark.game.value.ElementText;

import java.util.ArrayList;
import java.util.List;

/**
 * 每次攻击数据
 */
public class FightMsg {
    public SpannableStringBuilder skill_msg_pre = new SpannableStringBuilder();    // 技能效果
    public SpannableStringBuilder skill_msg_after = new SpannableStringBuilder();    // 技能效果
    public SpannableStringBuilder skillList = new SpannableStringBuilder();        // 自身技能
    public SpannableStringBuilder stateList = new SpannableStringBuilder();        // 自身状态列表
    public SpannableStringBuilder attachList = new SpannableStringBuilder();       // 攻击附加技能
    public AtkData.HitType hitType = AtkData.HitType.normal;
    /**
     * The energy before this action's gain.
     */
    public int lastEnergy = 0;      // 上次的能量值
    /**
     * The energy after this action's gain but before any skill cost is paid.
     */
    public int addEnergy = 0;       // 增加后的能量值
    public List<ElementText> elementTextList = new ArrayList<>();
    public MText mText = new MText();

}
