/*
 * Process-wide static maps cache nickname entries by string key, shader lists by integer key, and
 * SVGA entities by string key. The getters return the same map objects rather than copies, so
 * callers read and change this shared state directly.
 */
package dress.client;

import android.graphics.Shader;

import com.brirevan.dress.bean.DbNickname;

import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.HashMap;
import java.util.List;

/**
 * @desc : 缓存昵称, SreadBuilder
 */
public class DressCache {
    public static HashMap<String, DbNickname> nicknameCache = new HashMap<>();
    public static HashMap<Integer, List<Shader>> shaderCache = new HashMap<>();

    /**
     * 一个孩子的所有装扮信息
     */
    public static HashMap<String, SVGAVideoEntity> dressCache = new HashMap<>();

    public static HashMap<String, DbNickname> getNicknameCache(){
        return nicknameCache;
    }

    public static HashMap<String, SVGAVideoEntity> getDressCache() {
        return dressCache;
    }

    public static HashMap<Integer, List<Shader>> getShaderCache() {
        return shaderCache;
    }

    /**
     * Empties only the SVGA map; nickname and shader entries stay cached.
     */
    public synchronized static void clearDressCache(){
        dressCache.clear();
    }


}
