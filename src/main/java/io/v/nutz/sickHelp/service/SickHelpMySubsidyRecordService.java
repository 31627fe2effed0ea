/*
 * Declares the three operations the subsidy record module hands on; the module's @Inject field
 * receives the Ioc bean that implements it.
 */
package io.v.nutz.sickHelp.service;

import cn.wizzer.framework.page.Pagination;

import io.v.nutz.modules.models.PageForm;
import io.v.nutz.sickHelp.model.SickHelp;

public interface SickHelpMySubsidyRecordService {

	Pagination pageData(PageForm pageForm, Integer year, String subsidyUser);

	void isAcceptSubSidy(String id, boolean isAccept);

	void doApply(SickHelp sickHelp, String sex, String birthday, String homeAddress);
}
