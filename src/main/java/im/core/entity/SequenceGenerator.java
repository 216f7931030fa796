/*
 * Produces ids of the form clientId * 100000 + counter, where the counter wraps back to 1 once it
 * reaches 10000. It also checks whether an id carries this client's id.
 */
package im.core.entity;

import com.brirevan.im.core.common.response.entity.ResponseEntity;

import java.util.concurrent.atomic.AtomicInteger;

public class SequenceGenerator {

    public static final int ID_BASE = 100000;

    public static final int COUNTER_LIMIT = 10000;

    public AtomicInteger counter = new AtomicInteger(1);

    public static int clientId;

    public SequenceGenerator(int clientId) {
        // clientId is static, so constructing another generator changes it for isOwnId and for
        // every existing instance.
        SequenceGenerator.clientId = clientId;
    }

    public int nextId() {
        if (counter.get() >= COUNTER_LIMIT) {
            counter.set(1);
        }
        // With clientId 7 and the counter at 42, this yields 700042. isOwnId(700042) is then true,
        // because 700042 / 100000 is 7.
        return clientId * ID_BASE + counter.getAndIncrement();
    }

    public static boolean isOwnId(int id) {
        return id / ID_BASE == clientId;
    }

    public static boolean hasError(ResponseEntity resp) {
        return resp.getRid() != 0;
    }

}
