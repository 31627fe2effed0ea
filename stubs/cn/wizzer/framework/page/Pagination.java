/*
 * Stand-in for the web framework's page holder, which no registry serves: a small replacement
 * holding one page of rows, with the page number, the page size and the count of all rows.
 */
package cn.wizzer.framework.page;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.nutz.lang.util.NutMap;

@Data
@AllArgsConstructor
public class Pagination {

    private int pageNo;
    private int pageSize;
    private long totalCount;
    private List<NutMap> list;
}
