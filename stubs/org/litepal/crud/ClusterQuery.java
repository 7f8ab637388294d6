// Stand-in for LitePal 1.x's ClusterQuery (org.litepal.crud): the query made by
// DataSupport.where(conditions); find runs it against the table of the given class.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions);
    }
}
