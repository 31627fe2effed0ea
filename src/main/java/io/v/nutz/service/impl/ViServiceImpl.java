package io.v.nutz.service.impl;

import cn.wizzer.framework.page.Pagination;

import io.v.nutz.modules.models.PageForm;

import org.nutz.dao.Dao;
import org.nutz.dao.Sqls;
import org.nutz.dao.sql.Sql;
import org.nutz.dao.util.Daos;
import org.nutz.lang.util.NutMap;
import org.nutz.service.Service;

/**
 * The services' base: the Dao, and one page of the rows a Sql selects.
 */
public class ViServiceImpl extends Service {

    public ViServiceImpl(Dao dao) {
        super(dao);
    }

    /**
     * Runs the sql for the form's page, each row a NutMap keyed by column name, and counts all the
     * rows it selects.
     */
    public Pagination list(PageForm pageForm, Sql sql) {
        long totalCount = Daos.queryCount(dao(), sql);
        sql.setPager(dao().createPager(pageForm.getPageNumber(), pageForm.getPageSize()));
        sql.setCallback(Sqls.callback.maps());
        dao().execute(sql);
        return new Pagination(pageForm.getPageNumber(), pageForm.getPageSize(), totalCount, sql.getList(NutMap.class));
    }
}
