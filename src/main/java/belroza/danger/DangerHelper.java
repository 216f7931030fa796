/*
 * Builds a list of costume ids for a danger. It reads the danger record from the shared repository
 * and parses its info JSON into ids. It then appends the first target costume id found among all
 * stored costumes. Target order decides which match wins.
 */
package belroza.danger;

import android.annotation.SuppressLint;

import com.brirevan.log.LogUtil;
import com.brirevan.utils.encode.JSONUtil;
import com.brirevan.virtualselfapi.bean.db.DbCostume;
import com.brirevan.virtualselfapi.bean.db.DbDanger;

import belroza.repository.DangerCostumeRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DangerHelper {
    public static final String TAG = "Virtual_Self_Api_DangerHelper";
    public DangerHelper() {
    }

    /**
     * 取出危险对象的服装列表，并加上目标服装中第一件在数据库中存在的衣服
     */
    public List<Integer> buildDangerCostumes(int dangerId, List<Integer> targetCostumes) {
        DbDanger dbDanger = DangerCostumeRepository.getInstance().getDanger(dangerId);
        LogUtil.d(TAG, "current danger = " + dbDanger);

        DbCostume ownedCostume = findOwnedCostume(targetCostumes);//目标服装中找到的衣服，找不到则为null

        // Because costumes.add is called below, the parsed list must be modifiable.
        List<Integer> costumes = (List<Integer>) JSONUtil.fromJson(dbDanger.getInfo(),List.class, Integer.class);
        // ownedCostume is null when no target id is in the database or targetCostumes is empty,
        // so it is only added when one was found.
        if (ownedCostume != null) {
            costumes.add(ownedCostume.getCostumeId());
        }

        return costumes;
    }

    /**
     * This suppresses the lint hint to use SparseArray for the Integer-keyed map below.
     */
    @SuppressLint("UseSparseArrays")
    private DbCostume findOwnedCostume(List<Integer> targetCostumes) {
        //最终找到的那件衣服
        DbCostume ownedCostume = null;

        //数据库中的所有衣服，按id索引
        Map<Integer, DbCostume> map = new HashMap<>();
        List<DbCostume> allDbCostumes = DangerCostumeRepository.getInstance().getAllCostumes();
        for(int i = 0; i < allDbCostumes.size(); i++) {
            DbCostume dbCostume = allDbCostumes.get(i);
            // If stored ids repeat, the later costume replaces the earlier one.
            map.put(dbCostume.getCostumeId(), dbCostume);
        }

        // For example, with targets [7, 3] and stored ids {3, 9}, 7 misses, 3 hits, and costume 3
        // is returned.
        for(int i = 0; i < targetCostumes.size(); i++) {
            int costumeId = targetCostumes.get(i);
            if(map.containsKey(costumeId)) {
                ownedCostume = map.get(costumeId);
                break;
            }
        }
        return ownedCostume;
    }
}
