// Stand-in for the alpha video player library (not on Maven Central): plays a video file with MediaPlayer.
package com.brirevan.anim.alphaplayer.model;

import java.io.FileDescriptor;

public class DataSource {
    public String baseDir;
    public String portraitPath;
    public int portraitScaleType;
    public String landscapePath;
    public int landscapeScaleType;
    public FileDescriptor sourceFd;

    public void setPortraitPath(String path, int scaleType) {
        portraitPath = path;
        portraitScaleType = scaleType;
    }

    public void setLandscapePath(String path, int scaleType) {
        landscapePath = path;
        landscapeScaleType = scaleType;
    }

    public void setSourceFd(FileDescriptor fd) {
        sourceFd = fd;
    }
}
