/*
 * Immutable Glide model holding one file path. equals and hashCode compare the path string, so two
 * ResPath objects for the same path are interchangeable, and a null path makes both throw
 * NullPointerException.
 */
package res.safe.load;

/**
 * Glide加载的Path封装类
 *
 */
public class ResPath {

    public final String path;

    public ResPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o != null && ResPath.class == o.getClass()) {
            ResPath resPath = (ResPath) o;
            return this.path.equals(resPath.path);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
