/*
 * Abstract base for one button row in a mode's list: two text builders hold what it displays, and
 * a click action, run state and progress value are filled in by each subclass's init.
 */
package com.elrora.mypet2dark.game.mode;

import android.text.SpannableStringBuilder;

import com.elrora.mypet2dark.MapActivity;

public abstract class BtnEvent {


	public enum EventType{
		fight(150),odds(20),
		fish(10), mining(10),tree(20),
		box(15),selectPet(0),noPos(0);

		public int pos;

		EventType(int _pos){
			pos = _pos;
		}
	}

	public enum BtnState{
		start,finish,runIng
	}

	public interface BtnClick{
		void onClick();
	}

	public SpannableStringBuilder builder1 = new SpannableStringBuilder();
	public SpannableStringBuilder builder2 = new SpannableStringBuilder();
	public EventType type;
	public BtnState btnState = BtnState.start;
	public BtnClick click;
	public float pro = 0;

	protected abstract void init();

	/**
	 * Posts empty message 0 to the map screen's handler so the list is redrawn; BossFightEvent
	 * calls this from its fight thread.
	 */
	public static void updateUI(){
		MapActivity.instance.handler.sendEmptyMessage(0);
	}


}
