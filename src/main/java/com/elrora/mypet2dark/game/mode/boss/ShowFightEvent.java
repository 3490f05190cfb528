/*
 * Button row that opens a dialog listing a fight's texts. It holds the same list that BossMode
 * clears and refills after each fight, so the dialog shows the latest battle.
 */
package com.elrora.mypet2dark.game.mode.boss;

import com.elrora.mypet2dark.dialog.FightMsgDialog;
import com.elrora.mypet2dark.game.Fight.MText;
import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;

import java.util.List;

public class ShowFightEvent extends BtnEvent {

	private List<MText> mTexts;

	public ShowFightEvent(List<MText> _mTexts) {
		mTexts = _mTexts;
		init();
	}

	@Override
	protected void init() {
		TextUtils.addColorText(builder1, "[点击查看详情]",MColor.DimGray.ColorInt);
		click = ()->FightMsgDialog.getInstance().show("战斗详情",mTexts);
	}
}
