package co.brivedex.easymarket.Models.BaseModel;

import java.util.List;

/**
 * One search filter of a request: the ids to match, the filter key (see AppConstants), a text
 * value and a type flag.
 */
public class Filters {
    private List<Integer> ids;
    private String key;
    private String value;
    private int type;

    public Filters(List<Integer> ids, String key, String value, int type) {
        this.ids = ids;
        this.key = key;
        this.value = value;
        this.type = type;
    }
}
