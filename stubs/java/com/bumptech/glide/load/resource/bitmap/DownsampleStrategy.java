/*
 * Stand-in for Glide's downsample strategies, the scaling rule that goes with each scale type's
 * transformation. This stand-in decodes pictures whole, so the strategies only name the rule.
 */
package com.bumptech.glide.load.resource.bitmap;

public final class DownsampleStrategy {
    public static final DownsampleStrategy FIT_CENTER = new DownsampleStrategy();
    public static final DownsampleStrategy CENTER_INSIDE = new DownsampleStrategy();
    public static final DownsampleStrategy CENTER_OUTSIDE = new DownsampleStrategy();

    private DownsampleStrategy() {
    }
}
