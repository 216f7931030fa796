/*
 * A mutable holder for an alias, a tag and an app package name, together with order, page size and
 * sync key values. It has no behaviour beyond getters, setters and toString.
 */
package e.k.n.c.b.tlv.tag;

public class AliasTagInfo {
    
    public String alias;
    public String tag;
    public String pkgName; //应用包名
    
    public int order;
    public int pageSize;
    public long syncKey;
    
    
    /**
     * The constructor takes no tag, so tag stays null until setTag is called.
     */
    public AliasTagInfo(String alias, String pkgName, int order, int pageSize, long syncKey) {
        this.alias = alias;
        this.pkgName = pkgName;
        this.order = order;
        this.pageSize = pageSize;
        this.syncKey = syncKey;
    }

    /**
     * @return the alias
     */
    public String getAlias() {
        return alias;
    }

    /**
     * 应用包名
     */
    public String getPkgName() {
        return pkgName;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        // The printed label is AliasAndTagInfo rather than the class name, and null strings print
        // as null.
        return "AliasAndTagInfo{" +
                "alias='" + alias + '\'' +
                ", tag='" + tag + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", order=" + order +
                ", pageSize=" + pageSize +
                ", syncKey=" + syncKey +
                '}';
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getOrder() {
        return order;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getSyncKey() {
        return syncKey;
    }

    public void setSyncKey(long syncKey) {
        this.syncKey = syncKey;
    }
}
