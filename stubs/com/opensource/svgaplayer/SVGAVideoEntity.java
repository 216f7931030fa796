// Stand-in for the SVGA player library (com.opensource.svgaplayer, served by no registry): a parsed movie, i.e. its
// view box, frame rate, frame count and the images of an SVGA 1.x archive (movie.spec + PNGs).
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import com.opensource.svgaplayer.utils.SVGARect;

import java.util.TreeMap;

/**
 * Holds no sprites or audio, unlike the library's entity.
 */
public class SVGAVideoEntity {

    private final SVGARect videoSize;
    private final int fps;
    private final int frames;
    final TreeMap<String, Bitmap> images;

    SVGAVideoEntity(SVGARect videoSize, int fps, int frames, TreeMap<String, Bitmap> images) {
        this.videoSize = videoSize;
        this.fps = fps;
        this.frames = frames;
        this.images = images;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
