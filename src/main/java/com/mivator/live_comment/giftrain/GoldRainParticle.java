/*
 * Holds one falling coin's scaled bitmap, position and speed; create() picks a random size and
 * starting point for it.
 */
package com.mivator.live_comment.giftrain;

import android.graphics.Bitmap;

import main.mmwork.com.mmworklib.utils.ScreenUtils;

/**
 * Gift的下雨粒子
 * 使用屏幕宽作为判断标准：宽度不小于1080时使用较大尺寸，否则使用标准尺寸
 */

public class GoldRainParticle {
    public Bitmap bitmap;
    public float posX;
    public float posY;
    public float fallSpeed;
    public int width;
    public int height;

    public static GoldRainParticle create(int screenWidth, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        GoldRainParticle particle = new GoldRainParticle();
        int screenWidth2 = ScreenUtils.getScreenWidth();
        // Random scale in [1, 4), because values below 1 are raised to 1. Widths therefore run
        // from 105 to under 405 on screens at least 1080 px wide, and from 55 to under 205
        // otherwise.
        float scale = (float) (4 * Math.random());
        if (scale <= 1) {
            scale = 1;
        }
        // Height-to-width ratio cut to two decimals by integer division. For example, a bitmap 120
        // px wide and 80 px tall gives 8000 / 120 = 66, then 0.66.
        float ratio = Math.round(bitmap.getHeight() * 100 / bitmap.getWidth()) / 100f;
        if (screenWidth2 >= 1080) {
            particle.width = (int) (100 * scale + 5);
            particle.height = (int) (particle.width * ratio);
        } else {
            particle.width = (int) (50 * scale + 5);
            particle.height = (int) (particle.width * ratio);
        }
        particle.posX = (float) Math.random() * (screenWidth - particle.width);
        // Starts between one particle height above the top and the top itself.
        particle.posY = 0 - (float) Math.random() * particle.height;
        particle.fallSpeed = 220f;
        if (particle.bitmap == null) {
            particle.bitmap = Bitmap.createScaledBitmap(bitmap, particle.width, particle.height, true);
        }
        return particle;
    }
}
