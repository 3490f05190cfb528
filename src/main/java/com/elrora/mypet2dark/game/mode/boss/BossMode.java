/*
 * Singleton boss-tower mode. The level starts from the user's saved boss level, and each level
 * builds a boss plus three monsters whose kind depends on the level band. updateData rebuilds the
 * shown list in a fixed order: title, the pet selectors shared with FightMode, enemy rows, fight
 * button, fight-detail row, then next-level button as the state allows. BossFightEvent runs fights
 * and calls updateData(false); NextLevelEvent calls setNextBossData to advance.
 */
package com.elrora.mypet2dark.game.mode.boss;

import com.elrora.mypet2dark.MapActivity;
import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.game.Fight.Fight;
import com.elrora.mypet2dark.game.Fight.MText;
import com.elrora.mypet2dark.game.data.StaticData;
import com.elrora.mypet2dark.game.mode.BaseMode;
import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.mode.common.ShowTitleEvent;
import com.elrora.mypet2dark.game.mode.fightmode.FightMode;
import com.elrora.mypet2dark.game.mode.fightmode.SelectFightPetEvent;
import com.elrora.mypet2dark.game.obj.FightObj;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.queue.Queue;

import java.util.ArrayList;
import java.util.List;

public class BossMode extends BaseMode {

	private static BossMode instance;

	public int level;
	public List<MText> mTexts;
	public Queue myQueue;

	private Fight fight;
	private Queue bossQueue;
	private BossFightEvent bossFightEvent;
	private ShowFightEvent showFightEvent;
	private NextLevelEvent nextLevelEvent;
	private ShowTitleEvent showTitleEvent;
	private List<SelectFightPetEvent> selectFightPetEventList;
	private List<SelectFightPetEvent> showMonstersEventList;

	public static final int maxLevel = 100;

	private BossMode(){
		// Assigned before init because NextLevelEvent's constructor calls getInstance; if instance
		// were still null, getInstance would build another BossMode and recurse.
		instance = this;
		type = ModeType.boss;
		init();
	}

	public static BossMode getInstance(){
		if (instance == null){
			instance = new BossMode();
		}
		return instance;
	}

	public void setNextBossData(){
		// At the cap the level stays the same, and re-initialising nextLevelEvent switches its
		// text to the completion message.
		if (level < maxLevel){
			level++;
			gameState = BossMode.GameState.start;
			User.getInstance().bossLevel = level;
			bossFightEvent.success = false;
			updateData(true);
			showTitleEvent.update();
		}else {
			MsgController.show("已经完成所有挑战");
			nextLevelEvent.init();
			updateData(false);
		}
		BtnEvent.updateUI();
	}


	public void updateData(boolean newDataFlag){
		// True regenerates the enemies and resets the fight texts and button; false only re-lists
		// the existing rows.
		eventList.clear();
		eventList.add(showTitleEvent);
		eventList.addAll(selectFightPetEventList);
		if (newDataFlag){
			showMonstersEventList.clear();
			setMonsterQueue();
			for (int i = 0; i < bossQueue.fightObjList.size(); i++) {
				SelectFightPetEvent bossEvent = new SelectFightPetEvent(bossQueue.fightObjList.get(i),true);
				showMonstersEventList.add(bossEvent);
			}
			mTexts.clear();
			bossFightEvent.init();
		}
		eventList.addAll(showMonstersEventList);
		if (bossQueue.fightObjList.size() > 0){
			eventList.add(bossFightEvent);
		}
		// The detail row appears only once a fight has produced texts and the state has left
		// start.
		if (gameState != GameState.start && mTexts.size() > 0){
			eventList.add(showFightEvent);
		}
		if (gameState == GameState.success){
			nextLevelEvent.init();
			eventList.add(nextLevelEvent);
		}
	}

	private void setMonsterQueue(){
		bossQueue.fightObjList.clear();
		// The level picks the world entry by tens: level 23 uses index 2. A level beyond the table
		// uses the last entry.
		int layer = level/10;
		bossQueue.fightObjList.add(new Pet(FightObj.ObjType.boss,level));
		for (int i = 0; i < 3; i++) {
			Pet monster;
			if (layer >= StaticData.worldDataList.size()){
				monster = new Pet(FightObj.ObjType.monster, StaticData.worldDataList.get(StaticData.worldDataList.size()-1).getMonsterId());
			}else {
				monster = new Pet(FightObj.ObjType.monster, StaticData.worldDataList.get(layer).getMonsterId());
			}
			bossQueue.fightObjList.add(monster);
		}
	}

	@Override
	protected void init() {
		//数据
		gameState = BossMode.GameState.start;
		level = User.getInstance().bossLevel;
		mTexts = new ArrayList<>();
		showMonstersEventList = new ArrayList<>();
		bossQueue = new Queue(new ArrayList<>(),"{o-o}");
		bossQueue.type = FightObj.ObjType.monster;
		//战斗
		fight = new Fight();
		fight.isBossMode = true;
		if (FightMode.getInstance().hasInit == false){
			FightMode.getInstance();
		}
		// Shares FightMode's queue and selectors so the boss fight uses the same player team
		// chosen there.
		myQueue = FightMode.getInstance().myQueue;
		bossFightEvent = new BossFightEvent(fight,myQueue,bossQueue);
		showFightEvent = new ShowFightEvent(mTexts);
		//UI
		eventList = new ArrayList<>();
		showTitleEvent = new ShowTitleEvent(ShowTitleEvent.ShowType.boss);
		selectFightPetEventList = FightMode.getInstance().selectFightPetEventList;
		nextLevelEvent = new NextLevelEvent();
	}

	@Override
	public void onLunch() {
		updateData(false);
	}

	@Override
	public void onBack() {

	}

	@Override
	public void start() {
		updateData(true);
		BtnEvent.updateUI();
	}

	@Override
	public void showMsg(String msg) {
		// Runs the message on the UI thread so it can be called from the fight thread.
		MapActivity.instance.runOnUiThread(()->MsgController.show(msg));
	}
}
