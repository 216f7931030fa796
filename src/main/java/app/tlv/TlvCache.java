/*
 * Static caches that let TLV encoding and decoding reuse earlier results, plus a per-struct index
 * from numeric ids to reflected fields. Encode results are keyed by tag id, frame type, data type
 * and value bytes, and decode results by the exact encoded bytes. Each list is guarded by
 * synchronizing on the list itself, while the field map relies on ConcurrentHashMap. Lookups scan
 * in insertion order and return the first hit, and puts evict the oldest entries first.
 */
package app.tlv;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TlvCache {
    public static List<TlvCache2> encodeCache = new ArrayList<>();
    public static List<TlvCacheEntry> decodeCache = new ArrayList<>();
    public static Map<String, FieldIndex> fieldCache = new ConcurrentHashMap<>();

    /**
     * Returns null when no entry matches; whether an entry matches is decided by that entry's
     * lookup.
     */
    public static TlvEncodeResult findEncoded(int tagId, int frameType, int dataType, byte[] value) {
        synchronized (encodeCache) {
            for (TlvCache2 cache : encodeCache) {
                TlvEncodeResult result = cache.lookup(tagId, frameType, dataType, value);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    public static void putEncoded(int tagId, int frameType, int dataType, byte[] value, TlvEncodeResult encodeResult) {
        // Null or empty value bytes and a null result are not cached.
        if (value == null || value.length == 0 || encodeResult == null) {
            return;
        }
        TlvCache2 newCache = new TlvCache2(tagId, frameType, dataType, value, encodeResult);
        // Trimming happens only while the size exceeds 20, so after the add the list holds at most
        // 21 entries: at 20 nothing is removed and the add makes 21; at 21 one is removed first.
        synchronized (encodeCache) {
            // 限制缓存大小
            while (encodeCache.size() > 20) {
                encodeCache.remove(0);
            }
            encodeCache.add(newCache);
        }
    }

    public static TlvDecodeResult findDecoded(byte[] tlvBytes) {
        synchronized (decodeCache) {
            for (TlvCacheEntry cache : decodeCache) {
                TlvDecodeResult result = cache.match(tlvBytes);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    public static void putDecoded(byte[] tlvBytes, TlvDecodeResult decodeResult) {
        // Follows the same rules as putEncoded: empty input is skipped, the oldest entries go
        // first, and at most 21 entries are kept.
        if (tlvBytes == null || tlvBytes.length == 0 || decodeResult == null) {
            return;
        }
        TlvCacheEntry newCache = new TlvCacheEntry(tlvBytes, decodeResult);
        synchronized (decodeCache) {
            // 限制缓存大小
            while (decodeCache.size() > 20) {
                decodeCache.remove(0);
            }
            decodeCache.add(newCache);
        }
    }

    public static void putField(String structName, int id, Field field) {
        // Id 0 and empty struct names are never stored, which lets getFieldId use 0 for not found.
        // A struct's FieldIndex is created on first use.
        if (TextUtils.isEmpty(structName) || id == 0 || field == null) {
            return;
        }
        FieldIndex fieldIndex = fieldCache.get(structName);
        if (fieldIndex == null) {
            fieldIndex = new FieldIndex(structName);
            fieldCache.put(structName, fieldIndex);
        }
        fieldIndex.putField(id, field);
    }

    public static Field getField(String structName, int id) {
        if (TextUtils.isEmpty(structName) || id == 0) {
            return null;
        }
        FieldIndex fieldIndex = fieldCache.get(structName);
        if (fieldIndex != null) {
            return fieldIndex.getField(id);
        }
        return null;
    }

    public static int getFieldId(String structName, String fieldName) {
        if (TextUtils.isEmpty(structName) || TextUtils.isEmpty(fieldName)) {
            return 0;
        }
        FieldIndex fieldIndex = fieldCache.get(structName);
        if (fieldIndex != null) {
            return fieldIndex.findIdByName(fieldName);
        }
        return 0;
    }

    /**
     * 清空缓存
     */
    public static void clear() {
        // Each list is cleared under its own lock, so the three clears are not one atomic step.
        synchronized (encodeCache) {
            encodeCache.clear();
        }
        synchronized (decodeCache) {
            decodeCache.clear();
        }
        fieldCache.clear();
    }
}
