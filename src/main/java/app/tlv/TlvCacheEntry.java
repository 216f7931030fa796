/*
 * One decode-cache entry, mapping an exact byte key to a decode result and counting how often it
 * is hit.
 */
package app.tlv;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public class TlvCacheEntry {
    public byte[] key;
    public TlvDecodeResult result;
    public AtomicInteger hitCount;

    public TlvCacheEntry(byte[] key, TlvDecodeResult result) {
        this.key = key;
        this.result = result;
        this.hitCount = new AtomicInteger(0);
    }
    
    public TlvCacheEntry() {
        this.hitCount = new AtomicInteger(0);
    }
    /**
     * 
     * @return TlvDecodeResult
     */
    public TlvDecodeResult match(byte[] keystr) {
        // Compares contents with Arrays.equals; null or empty input never matches, and neither
        // does an entry built with the no-arg constructor, whose key is null.
        if (keystr != null && keystr.length > 0) {
            if (Arrays.equals(keystr, key)) {
                hitCount.incrementAndGet();
                return result;
            }
        }
        return null;
    }

    public int getHitCount() {
        return hitCount.get();
    }
}
