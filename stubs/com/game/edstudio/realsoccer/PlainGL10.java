// Stand-in for a GL surface's GL10 (the renderer is not rebuilt): it takes every call and draws
// nothing, so frames can be driven where no GL surface exists.
package com.game.edstudio.realsoccer;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public final class PlainGL10 {
    /** A GL10 whose calls do nothing and answer 0, false or null. */
    public static GL10 create() {
        // glGetError thus always reports no error.
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> method.getReturnType() == int.class ? (Object) 0
                        : method.getReturnType() == boolean.class ? (Object) false : null);
    }
}
