/*
 * Gives each institution its own rule for turning a SickHelp application's self-paid amount into a
 * subsidy ratio and amount, writing the results back onto the same object and returning it. NJUCM
 * and HHU both add a bonus based on the years since the member's last subsidy, which they get from
 * SickHelpApply. Both also write a description and an acceptance flag. The shared SickHelpApply
 * and Dao are fetched from the Nutz Ioc container when the enum class initializes, so the enum
 * must first be used after that container is reachable through Mvcs.
 */
package io.v.nutz.sickHelp.constant;

import io.v.nutz.sickHelp.model.SickHelp;

import java.math.BigDecimal;

import org.nutz.dao.Dao;
import org.nutz.mvc.Mvcs;

public enum SickHelpCalc {

    NJUCM { //计算补助是否有效

        @Override
        public SickHelp calc(SickHelp sr) {
            // Missing amount or year clears the computed money and ratio, so stale results from an
            // earlier calculation do not survive.
            if (sr.getSelfPayMoney() == null || sr.getYear() == null) {
                sr.setSubsidyMoney(null);
                sr.setTotalSubsidyRatio(null);
                return sr;
            }
            double subsidyRatio = 0;
            double maxSubsidyMoney = 40000d;
            double spd = sr.getSelfPayMoney().doubleValue();
            //不补助3000以下
            if (spd < 3000) {
                sr.setSubsidyMoney(null);
                sr.setTotalSubsidyRatio(null);
                return sr;
            }
            // Tiers: 3000 to 20000 inclusive gets 0.3, up to 30000 gets 0.4, and above that 0.5.
            // The tier ratio is also stored separately from the years bonus.
            if (spd >= 3000 && spd <= 20000) {
                subsidyRatio += 0.3;
                sr.setSelfPaySubsidyRatio(0.3);
            } else if (20000 < spd && spd <= 30000) {
                subsidyRatio += 0.4;
                sr.setSelfPaySubsidyRatio(0.4);
            } else if (spd > 30000) {
                subsidyRatio += 0.5;
                sr.setSelfPaySubsidyRatio(0.5);
            }
            // A null id marks a record not yet saved; it then passes null as the year, so no year
            // is left out of the history query.
            double otherSubsidyRatio = this.sickHelpApply.continuousJoinYear(sr.getLoginName(), (sr.getId() == null) ? null : sr.getYear());
            sr.setOtherSubsidyRatio(otherSubsidyRatio);
            subsidyRatio += otherSubsidyRatio;
            // For example, 25000 self-paid with a 0.05 bonus gives a ratio of 0.45 and 11250.00.
            double subsidyMoney = spd * subsidyRatio;
            if (subsidyMoney > maxSubsidyMoney) {
                subsidyMoney = maxSubsidyMoney + (subsidyMoney - maxSubsidyMoney) * 0.1;
            }
            sr.setTotalSubsidyRatio(subsidyRatio);
            // Going through String.valueOf gives BigDecimal the shortest decimal form of the
            // double, which is then rounded half-up to cents.
            sr.setSubsidyMoney(new BigDecimal(String.valueOf(subsidyMoney)).setScale(2, BigDecimal.ROUND_HALF_UP));
            if (otherSubsidyRatio == 0.05) {
                sr.setSubsidyDesc("满五年且未补助");
            } else if (otherSubsidyRatio == 0.1) {
                sr.setSubsidyDesc("满十年且未补助");
            } else if (otherSubsidyRatio == 0) {
                if (sr.getLastTimeSubsidyYear() == null) {
                    //没有被补助过
                    sr.setSubsidyDesc("未满五年");
                } else {
                    sr.setSubsidyDesc("是");//已经补助过
                }
            }
            sr.setIsAccept(true);
            return sr;
        }
    }, HHU { //计算补助是否有效
        @Override
        public SickHelp calc(SickHelp sr) {
            if (sr.getSelfPayMoney() == null || sr.getYear() == null) {
                sr.setSubsidyMoney(null);
                sr.setTotalSubsidyRatio(null);
                return sr;
            }
            double subsidyRatio = 0;
            double maxSubsidyMoney = 30000d;
            double spd = sr.getSelfPayMoney().doubleValue();
            //不补助4000以下
            if (spd < 4000) {
                sr.setSubsidyMoney(null);
                sr.setTotalSubsidyRatio(null);
                return sr;
            }
            double otherSubsidyRatio = 0d;
            int howManyDidNotApplyYears = this.sickHelpApply.howManyYearsDidNotApply(sr.getLoginName(), (sr.getId() == null) ? null : sr.getYear());
            // Gaps of 15 or more, and gaps of 10 to 14, add 0.1. Gaps of 5 to 9 add 0.01 per year,
            // so 7 years adds 0.07.
            if (howManyDidNotApplyYears >= 15) { //历年未申请超过15年的
                otherSubsidyRatio = 0.1;
                sr.setSubsidyDesc("满十五年且未补助");
            } else if (howManyDidNotApplyYears >= 5) {//历年未申请超过5年五年以上
                otherSubsidyRatio = (howManyDidNotApplyYears >= 10) ? 0.1 : 0.01 * howManyDidNotApplyYears;
                sr.setSubsidyDesc("满五年且未补助");
            }
            sr.setOtherSubsidyRatio(otherSubsidyRatio);
            double subsidyMoney = 0;
            // Every amount reaching this point is at least 4000, so the fixed 6000 base always
            // applies. Each band below spd is added in full and the band holding spd in part, and
            // amounts up to 10000 get only the base.
            if (spd >= 4000) {
                subsidyMoney += 6000 * (0.25 + otherSubsidyRatio);
            }
            // For example, 15000 with a 7-year gap gives 6000 × 0.32 = 1920 plus 5000 × 0.47 =
            // 2350, or 4270.00.
            if (spd > 10000) {
                subsidyMoney += (Math.min(spd, 20000) - 10000) * (0.4 + otherSubsidyRatio);
            }
            if (spd > 20000) {
                subsidyMoney += (Math.min(spd, 30000) - 20000) * (0.5 + otherSubsidyRatio);
            }
            if (spd > 30000) {
                subsidyMoney += (spd - 30000) * (0.6 + otherSubsidyRatio);
            }
            // Above 30000, the amount is set to 30000.00, except when the gap is 15 years or more,
            // where the full computed amount is kept.
            if (subsidyMoney > maxSubsidyMoney) {
                if (howManyDidNotApplyYears >= 15) {
                    sr.setSubsidyMoney(new BigDecimal(String.valueOf(subsidyMoney)).setScale(2, BigDecimal.ROUND_HALF_UP));
                } else {
                    sr.setSubsidyMoney(new BigDecimal(String.valueOf(maxSubsidyMoney)).setScale(2, BigDecimal.ROUND_HALF_UP));
                }
            } else {
                sr.setSubsidyMoney(new BigDecimal(String.valueOf(subsidyMoney)).setScale(2, BigDecimal.ROUND_HALF_UP));
            }
            // Unlike NJUCM, acceptance is left undecided here.
            sr.setIsAccept(null);
            // This second pass can overwrite the description set while choosing the bonus; with no
            // bonus it depends on whether a previous subsidy year is recorded.
            if (otherSubsidyRatio == 0.05) {
                sr.setSubsidyDesc("满五年且未补助");
            } else if (otherSubsidyRatio == 0.15) {
                sr.setSubsidyDesc("满十五年且未补助");
            } else if (otherSubsidyRatio == 0) {
                if (sr.getLastTimeSubsidyYear() == null) {
                    sr.setSubsidyDesc("未满五年");//没有被补助过
                } else {
                    sr.setSubsidyDesc("是");//已经补助过
                }
            }
            return sr;
        }
    }, NJU { //计算补助是否有效
        @Override
        public SickHelp calc(SickHelp sr) {
            return sr;
        }
    };


    /**
     * Each constant fills in and returns the same SickHelp it receives rather than a copy.
     */
    public abstract SickHelp calc(SickHelp sr);

    //注入 SickHelpApply 的实例
    public SickHelpApply sickHelpApply = Mvcs.getIoc().get(SickHelpApply.class);

    public SickHelpApply getSickHelpApply() {
        return sickHelpApply;
    }

    //从 Ioc 容器获取 dao 对象,所以不需要手动加@Inject 注入
    public Dao dao = Mvcs.getIoc().get(Dao.class);


    public Dao getDao() {
        return dao;
    }

}
