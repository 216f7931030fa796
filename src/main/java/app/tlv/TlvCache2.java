/*
 * Holds one cached TLV encoding result keyed by tag, kind, number and payload bytes. It hands the
 * result back only on an exact match of all four, and counts matches in a thread-safe counter.
 */
package app.tlv;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public class TlvCache2 {

    public int tag;
    public int kind;
    public int number;
    public byte[] data;
    public TlvEncodeResult value;
    /**
     * Atomic so concurrent lookups can count hits without locking; both constructors start it at
     * zero.
     */
    public AtomicInteger hits;

    public TlvCache2(){
        this.hits = new AtomicInteger(0);
    }

    public TlvCache2(int tag, int kind, int number, byte[] data, TlvEncodeResult value) {
        this.tag = tag;
        this.kind = kind;
        this.number = number;
        // Keeps the caller's array reference, so later changes to that array change the key.
        this.data = data;
        this.value = value;
        this.hits = new AtomicInteger(0);
    }

    // Returns the cached result when every key matches, counting the hit; null otherwise.
    public TlvEncodeResult lookup(int tag, int kind, int number, byte[] data){
        if((this.tag==tag)
                && (this.kind==kind)
                && (this.number==number)
                && (Arrays.equals(data, this.data))){
            hits.incrementAndGet();
            return value;
        }
        return null;
    }

    public int getHits() {
        return hits.get();
    }
}
