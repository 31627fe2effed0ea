/*
 * Extends SickHelp with a unit name, a validity flag and validation messages; with chained
 * setters, each setter returns this.
 */
package io.v.nutz.sickHelp.constant;

import io.v.nutz.sickHelp.model.SickHelp;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.util.List;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class SubsidyResult extends SickHelp {

    private String unitName;
    private Boolean valid;
    private List<String> validMsg;

}
