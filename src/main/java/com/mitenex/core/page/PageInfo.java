/*
 * Serializable paging state: page size, start offset, current page and total row count, with a
 * default page size for when none is set.
 */
package com.mitenex.core.page;

import java.io.Serializable;

public interface PageInfo extends Serializable
{
  public static final int DEFAULTD_DELTA = 20;

  public int getPageSize();

  public void setPageSize(int pagesize);

  public int getOffset();

  public void setOffset(int offset);

  public int getCurPage();

  public void setCurPage(int curPage);

  public int getTotalCount();

  public void setTotalCount(int totalCount);

  public String toString();
}
