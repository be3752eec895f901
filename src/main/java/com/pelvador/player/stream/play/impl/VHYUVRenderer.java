/*
 * Draws I420 video frames to a GLSurfaceView by uploading the Y, U and V planes into three
 * luminance textures and converting them to RGB in a fragment shader. Calls from any thread, such
 * as setUpRender, setDrawMode and setYUVDataAll, do not touch GL directly: they queue Runnables in
 * mRunOnDraw, and onDrawFrame drains that queue on the GL thread. onSurfaceCreated builds the
 * program, vertex buffers and texture names that the queued tasks read, so those tasks rely on it
 * having run first. The most recent accepted frame is kept in mLastFrame so that a viewport change
 * can redraw it.
 */
package com.pelvador.player.stream.play.impl;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.pelvador.push.util.CGRectUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VHYUVRenderer implements GLSurfaceView.Renderer {
    public String TAG = "VHYUVRenderer";
    public boolean mIsInit = false;
    //渲染模式
    private int mDrawMode;
    /**
     * Surface size from onSurfaceChanged; while either is 0, setDrawMode only stores the mode and
     * computes no viewport.
     */
    private int mOutputWidth = 0, mOutputHeight = 0;
    /**
     * Source frame size set by setUpRender; setDrawMode uses it as the aspect reference for modes
     * 1 and 2.
     */
    private int mImageWidth = 0, mImageHeight = 0;
    private float mBackgroundRed = 0, mBackgroundGreen = 0, mBackgroundBlue = 0;
    /**
     * Pending GL work, filled from any thread by runOnDraw and emptied in order by runAll; both
     * hold this queue's lock.
     */
    private final Queue<Runnable> mRunOnDraw;
    /**
     * Passes the clip-space position and texture coordinate straight through, with no transform.
     */
    private final String mVertexShader = "" +
            "attribute vec4 aPosition;\n" +
            "attribute vec2 TexCoordIn;\n" +
            "varying vec2 TexCoordOut;\n" +
            "void main() {\n" +
            "  gl_Position = aPosition;\n" +
            "  TexCoordOut = TexCoordIn;\n" +
            "}\n";

    /**
     * Chroma is centred by subtracting 0.5. The mat3 is column-major, so it gives R = Y + 1.4V, G
     * = Y - 0.343U - 0.711V and B = Y + 1.765U.
     */
    private final String mFragmentShader = "" +
            "varying lowp vec2 TexCoordOut;\n" +
            " uniform sampler2D SamplerY;\n" +
            "uniform sampler2D SamplerU;\n" +
            "uniform sampler2D SamplerV;\n" +
            " void main(){\n " +
            "mediump vec3 yuv;\n" +
            "lowp vec3 rgb;\n " +
            "yuv.x = texture2D(SamplerY, TexCoordOut).r;\n" +
            "yuv.y = texture2D(SamplerU, TexCoordOut).r - 0.5;\n " +
            "yuv.z = texture2D(SamplerV, TexCoordOut).r - 0.5;\n " +
            "rgb = mat3( 1,       1,         1,\n" +
            "0,       -0.343,  1.765,\n" +
            "1.4, -0.711,  0) * yuv;\n" +
            "gl_FragColor = vec4(rgb, 1);\n" +
            "}\n";

    /**
     * Client-side copies of the quad; onSurfaceCreated uploads them into mVbo[0] and mVbo[1], and
     * drawing reads from those buffers.
     */
    private FloatBuffer mTriangleVertices, mCoordVertices;
    private int mProgram;
    private int maPositionHandle, maTextureHandle;
    /**
     * Uniform locations in the order Y, U, V; each is later given texture unit 0, 1 or 2.
     */
    private int[] _uniformSamplers = {0, 0, 0};
    private ByteBuffer mDataY, mDataU, mDataV;
    /**
     * Plane byte counts: for 640x480, mYSize is 307200 and mUVSize is 76800.
     */
    public int mYSize, mUVSize;
    public int[] _textureU = null;
    public int[] _textureV = null;
    public int[] _textureY = null;
    public int[] mVbo;

    /**
     * Holds the last frame that passed the size checks in setYUVDataAll, so it can be redrawn
     * after a viewport change.
     */
    private LastFrame mLastFrame = new LastFrame();

    /**
     * Must run before frames arrive. It allocates the CPU plane buffers, queues texture allocation
     * for this size, and then queues a viewport update for the current mode.
     */
    public boolean setUpRender(int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
        mYSize = mImageHeight * mImageWidth;
        // A quarter of the luma size, because I420 halves chroma in both directions; an odd width
        // or height is rounded down by the shift.
        mUVSize = (mImageWidth * mImageHeight) >> 2;

        mDataY = ByteBuffer.allocateDirect(mYSize).order(ByteOrder.nativeOrder());
        mDataY.position(0);
        mDataU = ByteBuffer.allocateDirect(mUVSize).order(ByteOrder.nativeOrder());
        mDataU.position(0);
        mDataV = ByteBuffer.allocateDirect(mUVSize).order(ByteOrder.nativeOrder());
        mDataV.position(0);
        // Queued before any frame task that follows, so the textures have storage before
        // glTexSubImage2D writes into them.
        setRenderWH(mImageWidth, mImageHeight);
        setDrawMode(mDrawMode);
        Log.d(TAG, "Render初始化完成");
        return true;
    }

    /**
     * The values match the slots of _uniformSamplers and the texture units 0 to 2 used for each
     * plane.
     */
    public class TextureType {
        public static final int TEXY = 0;
        public static final int TEXU = 1;
        public static final int TEXV = 2;
    }

    public VHYUVRenderer() {
        mIsInit = false;
        // Four corners of full clip space in triangle-strip order: bottom-left, bottom-right,
        // top-left, top-right.
        float[] coordVertices = {-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F};// 顶点坐标
        // The v coordinate is flipped against the positions: the bottom-left vertex samples v = 1.
        // As a result, the first row of the uploaded plane appears at the top of the screen.
        float[] textureVertices = {0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F};

        this.mTriangleVertices = ByteBuffer.allocateDirect(coordVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.mTriangleVertices.put(coordVertices).position(0);
        this.mCoordVertices = ByteBuffer.allocateDirect(textureVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.mCoordVertices.put(textureVertices).position(0);
        this.mRunOnDraw = new LinkedList<>();

    }

    /**
     * Mode 1 uses CGRectUtil.adjustFitScreenFrame, mode 2 uses adjustFullScreenFrame, and any
     * other value fills the whole surface.
     */
    public void setDrawMode(int model) {
        mDrawMode = model;
        // The mode is still stored here; onSurfaceChanged calls this again once the surface size
        // is known.
        if (mOutputWidth == 0 || mOutputHeight == 0) return;

        CGRectUtil.CGRect drawRect = new CGRectUtil.CGRect(0, 0, mOutputWidth, mOutputHeight);
        if (mDrawMode == 1) {//adjust frame
            drawRect = CGRectUtil.adjustFitScreenFrame(new CGRectUtil.CGRect(0, 0, mImageWidth, mImageHeight),
                    new CGRectUtil.CGRect(0, 0, mOutputWidth, mOutputHeight));
        } else if (mDrawMode == 2) {//adjust frame
            drawRect = CGRectUtil.adjustFullScreenFrame(new CGRectUtil.CGRect(0, 0, mImageWidth, mImageHeight),
                    new CGRectUtil.CGRect(0, 0, mOutputWidth, mOutputHeight));
        }
        final CGRectUtil.CGRect rect = drawRect;
        // The viewport must be set on the GL thread. Redrawing the last frame inside the same task
        // adds a new task to the queue while runAll is draining it. Java locks are reentrant, so
        // the add succeeds and the while loop runs the new task in the same pass.
        this.runOnDraw(new Runnable() {
            public void run() {
                GLES20.glViewport((int) rect.x, (int) rect.y, (int) rect.width, (int) rect.height);
                if (mLastFrame.lastYUVData != null) {
                    setYUVDataAll(mLastFrame.lastYUVData, mLastFrame.with, mLastFrame.height);
                }
            }
        });
    }

    /**
     * Stores the caller's array reference rather than a copy, together with its dimensions.
     */
    public class LastFrame {
        public byte[] lastYUVData = null;
        public int with = 0, height = 0;

        public void setContent(byte[] lastYUVData, int with, int height) {
            this.lastYUVData = lastYUVData;
            this.with = with;
            this.height = height;
        }
    }

    /**
     * Expects one I420 frame: a w*h Y plane, then a quarter-size U plane, then V. For 640x480 that
     * is 307200 + 76800 + 76800 = 460800 bytes. The copies use the plane sizes of w and h, which
     * must fit the buffers sized by setUpRender. A frame of any other length leaves
     * the buffers unchanged and redraws the previous contents.
     */
    public void setYUVDataAll(final byte[] YUV, final int w, final int h) {
        // The upload, clear and draw all happen later on the GL thread, so the caller's array must
        // stay unchanged until then.
        this.runOnDraw(new Runnable() {
            public void run() {
                byte[] temp = YUV;
                int y = h;
                int x = w;
                // Chroma plane size for this frame; for 640x480 it is 76800, giving offsets 0,
                // 307200 and 384000 into the array.
                int mUv = (y * x) >> 2;

                if (temp != null && (temp.length == (y * x * 3) / 2)) {

                    // Guards against a frame larger than the buffers sized by setUpRender, for
                    // example a 1280x720 frame after setup at 640x480.
                    if (mDataY != null
                            && mDataY.capacity() >= (y * x)
                            && mDataU.capacity() >= mUv
                            && (mDataV.capacity() >= mUv)) {
                        // 记录最后一帧
                        mLastFrame.setContent(YUV, w, h);

                        // Each put advances the position, so the position is reset to 0
                        // afterwards; glTexSubImage2D reads from the current position.
                        mDataY.position(0);
                        mDataY.put(temp, 0, y * x).position(0);
                        mDataU.position(0);
                        mDataU.put(temp, y * x, mUv).position(0);
                        mDataV.position(0);
                        mDataV.put(temp, y * x + mUv, mUv).position(0);
                    }

                }

                // Clears to the background colour first, so any area outside a letterboxed
                // viewport is filled with that colour.
                GLES20.glClearColor(mBackgroundRed, mBackgroundGreen, mBackgroundBlue, 1);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                GLES20.glUseProgram(mProgram);
                // Byte-aligned rows are needed because plane widths need not be multiples of 4;
                // for example, a 318-wide frame has 159-byte chroma rows.
                GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, _textureY[0]);
                GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, w, h, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, mDataY);
                // Sampler values 0, 1 and 2 select the texture units where setRenderWH bound the
                // Y, U and V textures.
                GLES20.glUniform1i(_uniformSamplers[0], 0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, _textureU[0]);
                GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, w >> 1, h >> 1, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, mDataU);
                GLES20.glUniform1i(_uniformSamplers[1], 1);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, _textureV[0]);
                GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, w >> 1, h >> 1, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, mDataV);
                GLES20.glUniform1i(_uniformSamplers[2], 2);

                // Both attributes read 2 floats per vertex at offset 0 from the bound buffer, not
                // from client memory.
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVbo[0]);
                GLES20.glVertexAttribPointer(maPositionHandle, 2, GLES20.GL_FLOAT, false, 0, 0);
                GLES20.glEnableVertexAttribArray(maPositionHandle);

                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVbo[1]);
                GLES20.glVertexAttribPointer(maTextureHandle, 2, GLES20.GL_FLOAT, false, 0, 0);
                GLES20.glEnableVertexAttribArray(maTextureHandle);


                checkGlError("glDrawArrays");
                // Four vertices as a triangle strip form the two triangles of the full-screen
                // quad.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                // Unbinds the array buffer so that later GL calls do not pick up the quad buffer
                // by accident.
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
            }
        });
    }

    /**
     * Returns true until onSurfaceCreated has finished; the finally block sets the flag even when
     * setup fails.
     */
    public boolean isWaitting() {
        return !mIsInit;
    }

    /**
     * Only logs the error, which also clears that error flag in GL; execution continues.
     */
    private void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError " + error);
        }
    }

    /**
     * Returns 0 if either shader fails to compile or the link fails, so callers test for 0 rather
     * than catching exceptions.
     */
    private int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = this.loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        } else {
            int pixelShader = this.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
            if (pixelShader == 0) {
                return 0;
            } else {
                int program = GLES20.glCreateProgram();
                if (program != 0) {
                    GLES20.glAttachShader(program, vertexShader);
                    this.checkGlError("glAttachShader");
                    GLES20.glAttachShader(program, pixelShader);
                    this.checkGlError("glAttachShader");
                    GLES20.glLinkProgram(program);
                    int[] linkStatus = new int[1];
                    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
                    // 1 is GL_TRUE; on failure the program is deleted so that no half-built object
                    // is left behind.
                    if (linkStatus[0] != 1) {
                        Log.e(this.TAG, "Could not link program: ");
                        Log.e(this.TAG, GLES20.glGetProgramInfoLog(program));
                        GLES20.glDeleteProgram(program);
                        program = 0;
                    }
                }

                return program;
            }
        }
    }

    /**
     * Returns a compiled shader name, or 0 after logging the info log and deleting the shader.
     */
    private int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                Log.e(this.TAG, "Could not compile shader " + shaderType + ":");
                Log.e(this.TAG, GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }

        return shader;
    }

    /**
     * Each draw does only the queued work. With nothing queued, no GL call is made on this pass.
     */
    @Override
    public void onDrawFrame(GL10 gl10) {
        this.runAll(this.mRunOnDraw);
    }

    /**
     * Records the new surface size and recomputes the viewport for the current mode.
     */
    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
        setDrawMode(mDrawMode);
    }

    /**
     * Allocates texture storage with null data: the full size for Y and half size for U and V, so
     * 640x480 gives 320x240 chroma.
     */
    private void setRenderWH(final int width, final int height) {
        this.runOnDraw(new Runnable() {
            public void run() {
                checkGlError("glActiveTexture");
                // Units 0, 1 and 2 hold Y, U and V, matching the sampler values set when drawing.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, _textureY[0]);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, null);
                checkGlError("1");
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
                checkGlError("2");
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                checkGlError("3");
                // Clamp-to-edge wrapping, together with a min filter that uses no mipmaps, lets
                // textures whose sides are not powers of two sample in OpenGL ES 2.0.
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                checkGlError("4");
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                checkGlError("mDataY");
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);

                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, _textureU[0]);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width >> 1, height >> 1, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, null);

                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                checkGlError("mDataU");

                GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, _textureV[0]);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width >> 1, height >> 1, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, null);

                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);


                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                checkGlError("mDataV");
            }
        });
    }

    /**
     * Looks up uniform locations by the names used in mFragmentShader; a name that is missing
     * gives -1.
     */
    private void resolveUniforms(int program) {
        this._uniformSamplers[0] = GLES20.glGetUniformLocation(program, "SamplerY");
        this._uniformSamplers[1] = GLES20.glGetUniformLocation(program, "SamplerU");
        this._uniformSamplers[2] = GLES20.glGetUniformLocation(program, "SamplerV");
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig config) {
        try {
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            mProgram = createProgram(mVertexShader, mFragmentShader);

            // If the program fails, setup stops here, but the finally block still marks the
            // renderer as initialised.
            if (mProgram == 0) return;
            maPositionHandle = GLES20.glGetAttribLocation(mProgram, "aPosition");
            checkGlError("glGetAttribLocation aPosition");
            if (maPositionHandle == -1) {
                throw new RuntimeException("Could not get attrib location for aPosition");
            }
            maTextureHandle = GLES20.glGetAttribLocation(mProgram, "TexCoordIn");
            checkGlError("glGetAttribLocation TexCoordIn");
            if (maTextureHandle == -1) {
                throw new RuntimeException("Could not get attrib location for aTextureCoord");
            }
            this.resolveUniforms(mProgram);

            // Two buffers: index 0 holds positions and index 1 holds texture coordinates.
            mVbo = new int[2];
            GLES20.glGenBuffers(2, mVbo, 0);

            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVbo[0]);
            // Size is in bytes: 8 floats times 4 bytes gives 32.
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, mTriangleVertices.capacity() * 4,
                    mTriangleVertices, GLES20.GL_STATIC_DRAW);

            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVbo[1]); //定位到vbo2
            //指定vbo2中数据为textureVertices坐标数组
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, mCoordVertices.capacity() * 4,
                    mCoordVertices, GLES20.GL_STATIC_DRAW);

            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);


            // Only names are generated here; setRenderWH gives them storage once setUpRender
            // supplies a frame size.
            _textureY = new int[1];
            GLES20.glGenTextures(1, this._textureY, 0);
            _textureU = new int[1];
            GLES20.glGenTextures(1, this._textureU, 0);
            _textureV = new int[1];
            GLES20.glGenTextures(1, this._textureV, 0);


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Set whether setup succeeded or threw, so isWaitting turns false in both cases.
            mIsInit = true;
        }
    }

    /**
     * Safe to call from any thread; the task runs on the next onDrawFrame, after all tasks queued
     * before it.
     */
    protected void runOnDraw(Runnable runnable) {
        synchronized (this.mRunOnDraw) {
            this.mRunOnDraw.add(runnable);
        }
    }

    private void runAll(Queue<Runnable> queue) {
        synchronized (queue) {
            // The queue is checked again after each task, so tasks added while draining also run
            // in this pass.
            while (!queue.isEmpty()) {
                queue.poll().run();
            }

        }
    }
}
