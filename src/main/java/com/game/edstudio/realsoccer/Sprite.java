package com.game.edstudio.realsoccer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Something that draws itself with OpenGL ES 1.0 in the scene's -1..1 coordinates.
 */
public abstract class Sprite {

    /**
     * Each call draws once. Quad makes its texture on the first call.
     */
    public abstract void draw(GL10 gl);
}
