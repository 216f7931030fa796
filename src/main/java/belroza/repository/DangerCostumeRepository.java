/*
 * One process-wide store of dangers, indexed by danger id, and of costumes.
 */
package belroza.repository;

import android.util.SparseArray;

import com.brirevan.virtualselfapi.bean.db.DbCostume;
import com.brirevan.virtualselfapi.bean.db.DbDanger;

import java.util.ArrayList;
import java.util.List;

/** The dangers and costumes the virtual self has stored. */
public class DangerCostumeRepository {
    private static final DangerCostumeRepository INSTANCE = new DangerCostumeRepository();
    /**
     * SparseArray returns null for an id it does not hold, so getDanger does too.
     */
    public final SparseArray<DbDanger> dangers = new SparseArray<>();
    public final List<DbCostume> costumes = new ArrayList<>();

    public static DangerCostumeRepository getInstance() {
        return INSTANCE;
    }

    public DbDanger getDanger(int dangerId) {
        return dangers.get(dangerId);
    }

    public List<DbCostume> getAllCostumes() {
        // Returns a copy, so callers can change the list without touching the store, though the
        // costume objects themselves are shared.
        return new ArrayList<>(costumes);
    }
}
