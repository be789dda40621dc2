package com.game.edstudio.realsoccer;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * An OpenGL ES 1.0 textured quad. Its half-size is in the scene's -1..1 units, so a bitmap's
 * width / 800 by height / 480 makes an 800x480 image fill the screen. The bitmap becomes a
 * texture on the first draw.
 */
final class Quad extends Sprite {
    private final float halfWidth;
    private final float halfHeight;
    private final FloatBuffer vertices;
    private final FloatBuffer textureCorners;
    private Bitmap bitmap;
    private int textureId;

    Quad(float halfWidth, float halfHeight) {
        this.halfWidth = halfWidth;
        this.halfHeight = halfHeight;
        // The corners run bottom-left, bottom-right, top-left, top-right, which is the order
        // GL_TRIANGLE_STRIP needs to make two triangles that cover the rectangle.
        vertices = toBuffer(new float[] {-halfWidth, -halfHeight, halfWidth, -halfHeight,
                -halfWidth, halfHeight, halfWidth, halfHeight});
        // Bitmap rows run top down, so the bottom corners take the texture's last row.
        textureCorners = toBuffer(new float[] {0, 1, 1, 1, 0, 0, 1, 0});
    }

    private static FloatBuffer toBuffer(float[] values) {
        // Each float takes 4 bytes. GL reads the buffer outside the Java heap, so it is direct and
        // in native byte order.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put leaves the position at the end, so it goes back to 0 for GL to read from the first
        // value.
        buffer.put(values).position(0);
        return buffer;
    }

    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The full width in scene units. */
    float getWidth() {
        return halfWidth * 2;
    }

    /** The full height in scene units. */
    float getHeight() {
        return halfHeight * 2;
    }

    /** Draws centred on the screen. */
    @Override
    public void draw(GL10 gl) {
        drawScaledAt(gl, 1, 1, 0, 0);
    }

    void drawAt(GL10 gl, float x, float y) {
        drawScaledAt(gl, 1, 1, x, y);
    }

    /** Scales the scene by scale and draws at (x, y) in it, so the position is scaled too. */
    void drawScaled(GL10 gl, float scale, float x, float y) {
        drawScaledAt(gl, scale, scale, x * scale, y * scale);
    }

    /** Draws centred on (x, y), enlarged in place by scaleX and scaleY. */
    void drawScaledAt(GL10 gl, float scaleX, float scaleY, float x, float y) {
        // GL never hands out texture name 0, so 0 means no texture has been made yet.
        if (textureId == 0) {
            // With no bitmap, or a recycled one, nothing is drawn and the upload is tried again on
            // the next draw.
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            int[] ids = new int[1];
            gl.glGenTextures(1, ids, 0);
            textureId = ids[0];
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            // The texture is bound above, so the upload goes into it. Upload happens here, where a
            // GL context is current.
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        }
        // Texturing, the binding and the client arrays are set on every draw, because another draw
        // may have changed them.
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureCorners);
        // The push and pop keep this quad's move and scale out of later draws.
        gl.glPushMatrix();
        // Translating first and then scaling makes the quad grow about its own centre, at (x, y).
        gl.glTranslatef(x, y, 0);
        gl.glScalef(scaleX, scaleY, 1);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glPopMatrix();
    }

    /** Frees the bitmap; a texture already made stays. */
    void recycle() {
        // setBitmap must have been called first. If the texture was not made yet, the quad never
        // draws after this.
        bitmap.recycle();
    }
}
