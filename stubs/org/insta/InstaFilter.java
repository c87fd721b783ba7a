/*
 * A small stand-in for the org.insta filters of an outside library that no registry serves. Each
 * filter is a GPUImageFilter that changes the picture's colours; they all share the one fragment
 * shader below and differ in their own colour values: saturation (0 is grey, 1 keeps the colours),
 * then a multiplier and an offset for red, green and blue.
 */
package org.insta;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class InstaFilter extends GPUImageFilter {

    public static final String COLOUR_FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float saturation;\n" +
            "uniform lowp vec3 multiply;\n" +
            "uniform lowp vec3 offset;\n" +
            "void main() {\n" +
            "    lowp vec4 colour = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp float grey = dot(colour.rgb, vec3(0.299, 0.587, 0.114));\n" +
            "    lowp vec3 rgb = mix(vec3(grey), colour.rgb, saturation) * multiply + offset;\n" +
            "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), colour.a);\n" +
            "}";

    private final float saturation;
    private final float[] multiply;
    private final float[] offset;
    private int saturationLocation;
    private int multiplyLocation;
    private int offsetLocation;

    protected InstaFilter(float saturation, float[] multiply, float[] offset) {
        super(NO_FILTER_VERTEX_SHADER, COLOUR_FRAGMENT_SHADER);
        this.saturation = saturation;
        this.multiply = multiply;
        this.offset = offset;
    }

    @Override
    public void onInit() {
        super.onInit();
        saturationLocation = GLES20.glGetUniformLocation(getProgram(), "saturation");
        multiplyLocation = GLES20.glGetUniformLocation(getProgram(), "multiply");
        offsetLocation = GLES20.glGetUniformLocation(getProgram(), "offset");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(saturationLocation, saturation);
        setFloatVec3(multiplyLocation, multiply);
        setFloatVec3(offsetLocation, offset);
    }
}
