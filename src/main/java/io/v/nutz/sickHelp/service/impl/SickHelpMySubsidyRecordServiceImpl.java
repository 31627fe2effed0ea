/*
 * Serves sick-help subsidy records: it pages through the sick_help table filtered by role, year
 * and name, stores whether a subsidy is accepted, and submits an application. Callers without the
 * sysadmin role see only rows with their own login name, and doApply updates the record and the
 * user's profile in one read-committed transaction.
 */
package io.v.nutz.sickHelp.service.impl;

import cn.wizzer.framework.page.Pagination;

import io.v.nutz.modules.models.PageForm;
import io.v.nutz.service.impl.ViServiceImpl;
import io.v.nutz.sickHelp.constant.SickHelpStateEnum;
import io.v.nutz.sickHelp.model.SickHelp;
import io.v.nutz.sickHelp.service.SickHelpMySubsidyRecordService;
import io.v.nutz.sys.models.Sys_user;
import io.v.nutz.web.commons.utils.ShiroUtil;

import org.nutz.dao.Chain;
import org.nutz.dao.Cnd;
import org.nutz.dao.Dao;
import org.nutz.dao.Sqls;
import org.nutz.dao.sql.Sql;
import org.nutz.ioc.aop.Aop;
import org.nutz.ioc.loader.annotation.IocBean;
import org.nutz.lang.Strings;

@IocBean(args = { "refer:dao" })
public class SickHelpMySubsidyRecordServiceImpl extends ViServiceImpl implements SickHelpMySubsidyRecordService{

	public SickHelpMySubsidyRecordServiceImpl(Dao dao) {
		super(dao);
	}

	@Override
	public Pagination pageData(PageForm pageForm, Integer year, String subsidyUser) {
		Sql sql = Sqls.create(
				"SELECT\n"
				+ "	sick.*\n"
				+ "FROM\n"
				+ "	`sick_help` sick\n"
				+ "$condition\n"
		);
		
		Cnd cnd = Cnd.NEW();
		if(!ShiroUtil.hasRole("sysadmin")){
			cnd.and("sick.loginName", "=", ShiroUtil.getPrincipalProperty("loginname"));
		}
		if(year != null){
			cnd.and("sick.year", "=", year);
		}
		// A blank name adds no filter; otherwise it is wrapped in %, so "li" matches any userName
		// containing li.
		if(Strings.isNotBlank(subsidyUser)){
			cnd.and("sick.userName", "like", "%" + subsidyUser + "%");
		}
			
		cnd.desc("year");
		sql.setCondition(cnd);
		Pagination pagination = list(pageForm, sql);
		return SickHelpStateEnum.assignStateInfo(pagination);
	}

	/**
	 * 是否接受学校补助
	 * 
	 * @param id
	 * @param isAccept
	 */
	@Override
	public void isAcceptSubSidy(String id, boolean isAccept) {
		dao().update(SickHelp.class, Chain.make("isAccept", isAccept), Cnd.where("id", "=", id));
	}

	@Override
	@Aop("txREAD_COMMITTED")
	public void doApply(SickHelp sickHelp, String sex, String birthday,String homeAddress) {
		// Submitting resets the state to DFGHSH and marks the subsidy accepted; updateIgnoreNull
		// leaves columns whose fields are null untouched.
		sickHelp.setStateCode(SickHelpStateEnum.DFGHSH.getStateCode());
		sickHelp.setIsAccept(true);
		dao().updateIgnoreNull(sickHelp);
		
		Chain userChain = Chain.make("sex", sex);
		userChain.add("birthday", birthday);
		userChain.add("homeAddress", homeAddress);
		
		// The user row is found by the record's login name, so that field must be set.
		dao().update(Sys_user.class, userChain, Cnd.where("loginname", "=", sickHelp.getLoginName()));
	}
}
