package com.game.edstudio.realsoccer;

public final class SpriteState  {
	boolean struck;
	int hitState=0;
	int type;
	float speedX;
	float x;
	float y;
	float speedY;
	 /**
	  * Sets x, the speeds and type again, puts the ball at height 0 and clears the struck state
	  * and hit count.
	  */
	 final void reset(float x, float speedX, float speedY, int type) {
		
		
	
		this.x = x;
		this.y = 0.0f;
		this.speedX = speedX;
		this.speedY = speedY;
		this.type = type;
		this.struck = false;
hitState=0;
	}
}
