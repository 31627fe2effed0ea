package io.v.nutz.modules.models;

import lombok.Data;

/**
 * The paging form a list page posts: the page to show, counted from 1, and its size.
 */
@Data
public class PageForm {

    private int pageNumber = 1;
    private int pageSize = 10;
}
