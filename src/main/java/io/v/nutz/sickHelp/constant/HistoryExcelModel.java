/*
 * Holds one row of a subsidy history export. Fields marked with easypoi's @Excel become
 * spreadsheet columns under the given header names, each 20 units wide, and unmarked fields stay
 * out of the sheet. The hand-written getters and setters sit beside Lombok's @Data, which does not
 * generate a method that already exists, so these explicit accessors are the ones used.
 */
package io.v.nutz.sickHelp.constant;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class HistoryExcelModel {

    private String userId;


    @Excel(name = "工资号", width = 20)
    private String loginName;

    @Excel(name = "姓名", width = 20)
    private String userName;

    private String unitName;

    /**
     * BigDecimal keeps the amounts exact in the sheet; a null value leaves the cell empty rather
     * than showing zero.
     */
    @Excel(name = "自费金额（元）", width = 20)
    private BigDecimal selfPayMoney;

    @Excel(name = "补助金额（元）", width = 20)
    private BigDecimal subsidyMoney;//信息绑定 excel

    @Excel(name = "最近年度", width = 20)
    private Integer lastTimeSubsidyYear;

    public String getUserId() {
        return userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUnitName() {
        return unitName;
    }

    public BigDecimal getSelfPayMoney() {
        return selfPayMoney;
    }

    public BigDecimal getSubsidyMoney() {
        return subsidyMoney;
    }

    public Integer getLastTimeSubsidyYear() {
        return lastTimeSubsidyYear;
    }

    public String getSubsidyRatio() {
        return subsidyRatio;
    }

    public String getSubsidyDesc() {
        return subsidyDesc;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setSelfPayMoney(BigDecimal selfPayMoney) {
        this.selfPayMoney = selfPayMoney;
    }

    public void setSubsidyMoney(BigDecimal subsidyMoney) {
        this.subsidyMoney = subsidyMoney;
    }

    public void setLastTimeSubsidyYear(Integer lastTimeSubsidyYear) {
        this.lastTimeSubsidyYear = lastTimeSubsidyYear;
    }

    public void setSubsidyRatio(String subsidyRatio) {
        this.subsidyRatio = subsidyRatio;
    }

    public void setSubsidyDesc(String subsidyDesc) {
        this.subsidyDesc = subsidyDesc;
    }

    /**
     * The ratio is kept as a String, so any percent or decimal formatting has to be done before it
     * is set here.
     */
    @Excel(name = "补助比例", width = 20)
    private String subsidyRatio;

    @Excel(name = "补助说明", width = 20)
    private String subsidyDesc;


}
