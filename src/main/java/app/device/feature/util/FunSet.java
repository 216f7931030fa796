/*
 * Holds a set of integer feature ids built from varargs, with duplicates collapsing; of() with no
 * ids gives a set that contains nothing.
 */
package app.device.feature.util;

import java.util.HashSet;
import java.util.Set;

/**
 * The feature ids one model's function list enables.
 */
public class FunSet {

    private final Set<Integer> ids = new HashSet<>();

    public static FunSet of(int... ids) {
        FunSet set = new FunSet();
        for (int id : ids) {
            set.ids.add(id);
        }
        return set;
    }

    public boolean contains(int id) {
        return ids.contains(id);
    }
}
