/*
 * Defines one sick-help application record that Nutz Dao maps to a table, that easypoi exports to
 * Excel and that Nutz JSON serializes. Lombok generates the accessors and chained setters, except
 * for the two money setters, which are written by hand to round amounts. Only fields with @Excel
 * become spreadsheet columns, under the header name and width given there.
 */
package io.v.nutz.sickHelp.model;

import cn.afterturn.easypoi.excel.annotation.Excel;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

import org.nutz.dao.entity.annotation.ColDefine;
import org.nutz.dao.entity.annotation.ColType;
import org.nutz.dao.entity.annotation.Column;
import org.nutz.dao.entity.annotation.Comment;
import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Table;
import org.nutz.dao.interceptor.annotation.PrevInsert;
import org.nutz.json.JsonField;

@Table
@Data
@Accessors(chain = true)
public class SickHelp {

    // Rounds to two decimals; a null argument clears the amount, as SickHelpCalc needs.
    public void setSubsidyMoney(BigDecimal subsidyMoney) {
        if (subsidyMoney != null) {
            // HALF_UP rounding turns 12.345 into 12.35 and 12.344 into 12.34, matching the
            // two-decimal column precision.
            subsidyMoney = subsidyMoney.setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        this.subsidyMoney = subsidyMoney;
    }

    // Rounds to two decimals; a null argument leaves the current value unchanged.
    public void setSelfPayMoney(BigDecimal selfPayMoney) {
        if (selfPayMoney != null) {
            selfPayMoney = selfPayMoney.setScale(2, BigDecimal.ROUND_HALF_UP);
            this.selfPayMoney = selfPayMoney;
        }
    }

    /**
     * Nutz fills this key with a 32-character UU32 value before insert, so callers leave it null.
     * The value fits the VARCHAR(32) width.
     */
    @Name
    @PrevInsert(uu32 = true)
    @Comment("id")
    @ColDefine(type = ColType.VARCHAR, width = 32)
    private String id;
    @Column
    @Comment("userId")
    @ColDefine(type = ColType.VARCHAR, width = 32)
    private String userId;
    @Column
    @Comment("工号")
    @ColDefine(type = ColType.VARCHAR, width = 32)
    @Excel(name = "工资号", width = 20d)
    private String loginName;
    @Column
    @Comment("姓名")
    @ColDefine(type = ColType.VARCHAR, width = 32)
    @Excel(name = "姓名", width = 20d)
    private String userName;
    @Column
    @Comment("单位")
    @ColDefine(type = ColType.VARCHAR, width = 32)
    @Excel(name = "单位", width = 20d)
    private String unitName;
    @Column
    @Comment("申报年度")
    @ColDefine(type = ColType.INT)
    @Excel(name = "申报年度", width = 20d)
    private Integer year;
    /**
     * forceString writes the amount to JSON as a string rather than a number. The "#.##" Excel
     * format drops trailing zeros, so 12.50 shows as 12.5.
     */
    @Column
    @Comment("自费金额")
    @ColDefine(type = ColType.FLOAT, width = 10, precision = 2)
    @Excel(name = "自费金额（元）", numFormat = "#.##", width = 20d)
    @JsonField(forceString = true)
    private BigDecimal selfPayMoney;
    @Column
    @Comment("补助金额")
    @ColDefine(type = ColType.FLOAT, width = 10, precision = 2)
    @Excel(name = "补助金额（元）", numFormat = "#.##", width = 20d)
    @JsonField(forceString = true)
    private BigDecimal subsidyMoney;
    /**
     * Ratios are stored as fractions, and the "#.##%" format multiplies by 100 for display, so 0.5
     * appears as 50%.
     */
    @Column
    @Comment("总补助比例")
    @ColDefine(type = ColType.FLOAT, width = 3, precision = 2)
    @Excel(name = "总补助比例", width = 20d, numFormat = "#.##%")
    private Double totalSubsidyRatio;
    @Column
    @Comment("自费补助比例")
    @ColDefine(type = ColType.FLOAT, width = 3, precision = 2)
    @Excel(name = "自费补助比例", width = 20d, numFormat = "#.##%")
    private Double selfPaySubsidyRatio;
    @Column
    @Comment("额外补助比例")
    @ColDefine(type = ColType.FLOAT, width = 3, precision = 2)
    @Excel(name = "额外补助比例", width = 20d, numFormat = "#.##%")
    private Double otherSubsidyRatio;
    @Column
    @Comment("上一次补助年度")
    @ColDefine(type = ColType.INT)
    @Excel(name = "最近年度", width = 20d)
    private Integer lastTimeSubsidyYear;
    /**
     * The Excel header is given a width of 40, twice the others, to fit its longer title.
     */
    @Column
    @Comment("入会年限∕是否享受过补助")
    @ColDefine(type = ColType.VARCHAR, width = 20)
    @Excel(name = "入会年限∕是否享受过补助", width = 40d)
    private String subsidyDesc;
    @Column
    @Comment("备注")
    @ColDefine(type = ColType.VARCHAR, width = 50)
    @Excel(name = "备注", width = 20d)
    private String remarks;
    /**
     * These three flags are boxed Booleans, so each can be null as well as true or false. None of
     * them is exported to Excel.
     */
    @Column
    @Comment("是否能申请")
    @ColDefine(type = ColType.BOOLEAN)
    private Boolean isCanApply;
    @Column
    @Comment("是否符合申请要求")
    @ColDefine(type = ColType.BOOLEAN)
    private Boolean isMeetRequirements;
    @Column
    @Comment("是否接受补助")
    @ColDefine(type = ColType.BOOLEAN)
    private Boolean isAccept;
    @Column
    @Comment("申请理由")
    @ColDefine(type = ColType.VARCHAR, width = 100)
    private String applyReason;
    /**
     * A custom mediumtext column is used because the signature string can exceed the short VARCHAR
     * widths used elsewhere.
     */
    @Column
    @Comment("申请人签字")
    @ColDefine(customType = "mediumtext")
    private String applyUserSign;
    /**
     * Each audit field holds a 32-character id, the same width as this record's own key.
     */
    @Column
    @Comment("部门工会审核记录id")
    @ColDefine(type = ColType.VARCHAR, width = 32)
    private String branchUnionAuditId;
    @Column
    @Comment("校医院审核记录id")
    @ColDefine(type = ColType.VARCHAR, width = 32)
    private String schoolHospitalAuditId;
    @Column
    @Comment("校工会审核记录id")
    @ColDefine(type = ColType.VARCHAR, width = 32)
    private String schoolUnionAuditId;
    @Column
    @Comment("审核状态")
    @ColDefine(type = ColType.INT)
    private Integer stateCode;
    private Boolean valid;
    private List<String> validMsg;
    private Integer mutualGoldStartTime;
}
