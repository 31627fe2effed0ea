/*
 * Looks up a member's fund record and subsidy history to measure how many years have passed since
 * their last subsidy. The grant year is always the calendar year before the current one. Both
 * methods fetch the SickFundMember by loginName and read its start time as a year. They then query
 * SickHelp rows dated from that year up to the grant year, excluding the year being recalculated.
 * continuousJoinYear turns the gap into an extra ratio, and howManyYearsDidNotApply returns the
 * raw gap.
 */
package io.v.nutz.sickHelp.constant;

import io.v.nutz.sickHelp.model.SickFundMember;
import io.v.nutz.sickHelp.model.SickHelp;
import lombok.Data;

import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import org.nutz.dao.Cnd;
import org.nutz.dao.Dao;
import org.nutz.dao.util.cri.SqlExpressionGroup;
import org.nutz.ioc.loader.annotation.Inject;
import org.nutz.ioc.loader.annotation.IocBean;

@IocBean
@Data//getter + setter +equals &hashcode  +tostring +RequiredArgsConstructor
public class SickHelpApply   {

    /**
     * Filled by the Nutz Ioc container, so these methods only work on an instance obtained from
     * that container.
     */
    @Inject
    private Dao dao;

    //计算连续缴纳互助金的时长
    public double continuousJoinYear(String loginName, Integer year) {
        // A login with no fund record yields 0, meaning no extra ratio, instead of an error.
        SickFundMember fundMember = this.dao.fetch(SickFundMember.class, Cnd.where("loginName", "=", loginName));
        if (fundMember == null) {
            return 0;
        }
        // The start time must be a plain numeric year, because parseInt throws
        // NumberFormatException on any other text.
        int mutualGoldStartYear = Integer.parseInt(fundMember.getMutualGoldStartTime());
        //获取本年度
        Calendar ca = Calendar.getInstance();
        int currentYear = ca.get(Calendar.YEAR);
        int grantYear = currentYear - 1;
        Cnd recordCnd = Cnd.where("loginName", "=", loginName);
        SqlExpressionGroup sqlExpression = new SqlExpressionGroup();
        sqlExpression.andBetween("year", mutualGoldStartYear, grantYear);
        recordCnd.and(sqlExpression);
        // With Nutz andEX the condition is added only for a non-null year, so a new record (year
        // passed as null) counts every year in the range, while an existing record ignores its own
        // year.
        recordCnd.andEX("year", "!=", year);
        List<SickHelp> recordList = this.dao.query(SickHelp.class, recordCnd);
        int notApplyYear = 0;//连续未申请资助年份
        if (recordList != null && recordList.size() != 0) {
            // The latest subsidized year marks the end of the streak, because only the gap after
            // it counts.
            SickHelp maxRecord = recordList.stream().max(Comparator.comparingInt(v -> v.getYear())).get();
            Integer maxYear = maxRecord.getYear();
            notApplyYear = grantYear - maxYear;
        } else {
            // With no subsidy in the range, the gap runs from the start year, so a member who
            // started 7 years before the grant year gets 7.
            notApplyYear = grantYear - mutualGoldStartYear;
        }
        //返回结果
        if (notApplyYear >= 10) {
            return 0.1;
        }
        if (notApplyYear >= 5) {
            return 0.05;
        }
        return 0;
    }

    public int howManyYearsDidNotApply(String loginName, Integer year) {
        SickFundMember fundMember = this.dao.fetch(SickFundMember.class, Cnd.where("loginName", "=", loginName));
        if (fundMember == null) {
            return 0;
        }
        int mutualGoldStartYear = Integer.parseInt(fundMember.getMutualGoldStartTime());
        //获取本年度
        Calendar ca = Calendar.getInstance();
        int currentYear = ca.get(Calendar.YEAR);
        int grantYear = currentYear - 1;
        //往年可查
        Cnd recordCnd = Cnd.where("loginName", "=", loginName);
        SqlExpressionGroup sqlExpression = new SqlExpressionGroup();
        sqlExpression.andBetween("year", mutualGoldStartYear, grantYear);
        recordCnd.and(sqlExpression);
        recordCnd.andEX("year", "!=", year);
        List<SickHelp> recordList = this.dao.query(SickHelp.class, recordCnd);
        int notApplyYear = 0;//连续未申请资助年份
        if (recordList != null && recordList.size() != 0) {
            SickHelp maxRecord = recordList.stream().max(Comparator.comparingInt(v -> v.getYear())).get();
            Integer maxYear = maxRecord.getYear();
            notApplyYear = grantYear - maxYear;
        } else {
            notApplyYear = grantYear - mutualGoldStartYear;
        }
        // Can be negative if the start year is after the grant year; callers only compare it
        // against 5, 10 and 15.
        return notApplyYear;
    }
}
