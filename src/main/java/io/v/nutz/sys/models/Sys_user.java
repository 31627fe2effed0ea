/*
 * Maps sys_user; the sign-in realm and the tests find rows by loginname, and apply writes the
 * member's sex, birthday and homeAddress here.
 */
package io.v.nutz.sys.models;

import lombok.Data;

import org.nutz.dao.entity.annotation.ColDefine;
import org.nutz.dao.entity.annotation.ColType;
import org.nutz.dao.entity.annotation.Column;
import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Table;
import org.nutz.dao.interceptor.annotation.PrevInsert;

/**
 * A user of the program; the signed-in user is the Shiro principal.
 */
@Table("sys_user")
@Data
public class Sys_user {

    /**
     * uu32 fills a 32-character id before insert, which fits the column width.
     */
    @Name
    @PrevInsert(uu32 = true)
    @ColDefine(type = ColType.VARCHAR, width = 32)
    private String id;
    @Column
    @ColDefine(type = ColType.VARCHAR, width = 32)
    private String loginname;
    @Column
    @ColDefine(type = ColType.VARCHAR, width = 10)
    private String sex;
    /**
     * A longer birthday makes the update fail, which the rollback test relies on.
     */
    @Column
    @ColDefine(type = ColType.VARCHAR, width = 20)
    private String birthday;
    @Column
    @ColDefine(type = ColType.VARCHAR, width = 100)
    private String homeAddress;
}
