/*
 * Builds a Glide disk-cache key from the ResPath's path plus a random UUID per instance, so two
 * keys for the same file do not share a digest and each load misses cache entries written by
 * earlier ones.
 */
package res.safe.load;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import com.bumptech.glide.load.Key;

/**
 * 磁盘缓存key
 *
 */
public class ResCacheKey implements Key {

    // 随机 uuid，使每个实例的缓存 key 都不同
    public final String uuid;
    public final ResPath model;

    public ResCacheKey(ResPath model) {
        this.model = model;
        this.uuid = UUID.randomUUID().toString();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(model.getPath().getBytes(StandardCharsets.UTF_8));
        messageDigest.update(uuid.getBytes(StandardCharsets.UTF_8));
    }

}
