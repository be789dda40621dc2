package com.game.edstudio.realsoccer;

public final class SpriteState  {
	boolean hit;
	int hits=0;
	int type;
	float y;
	float x;
	float velocityX;
	float radius;
	 /**
	  * Sets the position, radius and type again, zeroes velocityX and clears the hit state and
	  * count.
	  */
	 final void reset(float x, float y, float radius, int type) {
		
		
	
		this.x = x;
		this.velocityX = 0.0f;
		this.y = y;
		this.radius = radius;
		this.type = type;
		this.hit = false;
hits=0;
	}
}
