/*
 * Keeps a named map from integer ids to reflected fields, with lookup by id and a reverse search
 * from a field name back to its id.
 */
package app.tlv;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FieldIndex {

    public String name;
    public Map<Integer, Field> fields;

    public  FieldIndex(String name){
        this.fields = new ConcurrentHashMap<>();
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void putField(int v, Field f){
        this.fields.put(v, f);
    }

    public Field getField(int v){
        return this.fields.get(v);
    }

    /**
     * Scans every entry, skipping null fields, and returns 0 when no name matches. If several
     * fields share the name, whichever the map iterates first wins.
     */
    public int findIdByName(String name){
        for(Map.Entry<Integer, Field> entry : fields.entrySet()){
            Field field = entry.getValue();
            if(field != null){
                if(field.getName().equals(name)){
                    return entry.getKey();
                }
            }
        }
        return 0;
    }
}
