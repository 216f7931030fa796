// Stand-in for the SVGA player library (com.opensource.svgaplayer, served by no registry): the view box of a movie.
package com.opensource.svgaplayer.utils;

public class SVGARect {

    private final double width;
    private final double height;

    public SVGARect(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
