package io.v.nutz.sickHelp.model;

import lombok.Data;

import org.nutz.dao.entity.annotation.ColDefine;
import org.nutz.dao.entity.annotation.ColType;
import org.nutz.dao.entity.annotation.Column;
import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Table;
import org.nutz.dao.interceptor.annotation.PrevInsert;

/**
 * A member's record in the mutual-help fund, with the year the member started paying into it.
 */
@Table("sick_fund_member")
@Data
public class SickFundMember {

    @Name
    @PrevInsert(uu32 = true)
    @ColDefine(type = ColType.VARCHAR, width = 32)
    private String id;
    @Column
    @ColDefine(type = ColType.VARCHAR, width = 32)
    private String loginName;
    @Column
    @ColDefine(type = ColType.VARCHAR, width = 4)
    private String mutualGoldStartTime;
}
