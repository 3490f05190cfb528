/*
 * Button row shown after a boss win: below maxLevel its click moves BossMode to the next level; at
 * the cap it only shows a completion message.
 */
package com.elrora.mypet2dark.game.mode.boss;

import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;

public class NextLevelEvent extends BtnEvent {

	public NextLevelEvent() {
		init();
	}

	@Override
	protected void init() {
		if (BossMode.getInstance().level >= BossMode.maxLevel){
			builder1.clear();
			TextUtils.addColorText(builder1,"恭喜你战胜了所有Boss!", MColor.YELLOW.ColorInt);
		}
		else {
			builder1.clear();
			TextUtils.addColorText(builder1, "[点击进入下一层]",MColor.DimGray.ColorInt);
			click = ()->{
				BossMode.getInstance().setNextBossData();
			};
		}

	}
}
