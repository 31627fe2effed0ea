/*
 * Routes the member's subsidy requests to the service that the Ioc injects, except calc, which the
 * module answers itself with the rule constant that the schoolCode setting names.
 */
package io.v.nutz.sickHelp.modules;

import cn.wizzer.framework.page.Pagination;

import io.v.nutz.modules.models.PageForm;
import io.v.nutz.sickHelp.constant.SickHelpCalc;
import io.v.nutz.sickHelp.model.SickHelp;
import io.v.nutz.sickHelp.service.SickHelpMySubsidyRecordService;
import io.v.nutz.web.commons.base.Globals;

import org.nutz.ioc.loader.annotation.Inject;
import org.nutz.ioc.loader.annotation.IocBean;
import org.nutz.mvc.annotation.At;
import org.nutz.mvc.annotation.Param;

/**
 * The signed-in member's subsidy records: list them, accept or decline the school's subsidy,
 * apply, and calculate the subsidy by the school's rule.
 */
@IocBean
@At("/sickHelp/mySubsidyRecord")
public class SickHelpMySubsidyRecordModule {

	@Inject
	private SickHelpMySubsidyRecordService sickHelpMySubsidyRecordService;

	@At
	public Pagination data(@Param("..") PageForm pageForm, @Param("year") Integer year, @Param("subsidyUser") String subsidyUser) {
		return sickHelpMySubsidyRecordService.pageData(pageForm, year, subsidyUser);
	}

	@At
	public void accept(@Param("id") String id, @Param("isAccept") boolean isAccept) {
		sickHelpMySubsidyRecordService.isAcceptSubSidy(id, isAccept);
	}

	@At
	public void apply(@Param("..") SickHelp sickHelp, @Param("sex") String sex, @Param("birthday") String birthday, @Param("homeAddress") String homeAddress) {
		sickHelpMySubsidyRecordService.doApply(sickHelp, sex, birthday, homeAddress);
	}

	@At
	public SickHelp calc(@Param("..") SickHelp sickHelp) {
		// Enum.valueOf throws IllegalArgumentException when schoolCode matches no constant, such
		// as NJUCM or HHU, so calc fails until the setting names one.
		return SickHelpCalc.valueOf(Globals.MyConfig.getString("schoolCode")).calc(sickHelp);
	}
}
