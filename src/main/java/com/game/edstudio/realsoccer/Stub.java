/*
 * Declares an empty final class with no fields or methods.
 */
package com.game.edstudio.realsoccer;

public final class Stub {
	
}
