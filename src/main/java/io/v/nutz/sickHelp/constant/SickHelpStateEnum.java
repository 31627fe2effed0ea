/*
 * Lists the approval states of an application, each with a numeric code and a display name. A
 * static map from code to name is built once when the class loads, and assignStateInfo uses it to
 * add a "stateName" to every row of a Pagination.
 */
package io.v.nutz.sickHelp.constant;

import cn.wizzer.framework.page.Pagination;

import io.v.nutz.annontation.SelectEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.nutz.lang.util.NutMap;

@SelectEnum
public enum SickHelpStateEnum {

    DFGHSH(100, "待基层工会审核"),
    FGHJJ(200, "基层工会拒绝"),
    DXYYSH(300, "待校医院审核"),
    XYYJJ(400, "校医院拒绝"),
    DXGHSH(500, "待校工会审核"),
    XGHJJ(600, "校工会拒绝"),
    XGHTG(700, "校工会通过");

    /**
     * Its initializer runs before the static block below because it comes first in the source, so
     * the map exists before it is filled.
     */
    static Map<Integer, String> stateCacheMap = new HashMap<>();

    public static Pagination assignStateInfo(Pagination pagination) {
        List<NutMap> list = pagination.getList();
        for (NutMap m : list) {
            // A row without a readable "stateCode" falls back to -1, and any code not among the
            // constants gets a null stateName.
            int state = m.getInt("stateCode", -1);
            m.put("stateName", stateCacheMap.get(state));
        }
        return pagination;
    }


    static {
        for (SickHelpStateEnum stateEnum : values()) {
            stateCacheMap.put(stateEnum.getStateCode(), stateEnum.getStateName());
        }
    }

    private final Integer stateCode;
    private final String stateName;

    SickHelpStateEnum(Integer stateCode, String stateName) {
        this.stateCode = stateCode;
        this.stateName = stateName;
    }

    public Integer getStateCode() {
        return stateCode;
    }

    public String getStateName() {
        return stateName;
    }
}
