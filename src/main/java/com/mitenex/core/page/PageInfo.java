package com.mitenex.core.page;

import java.io.Serializable;

/**
 * Paging state: page size, row offset, current page and total row count.
 */
public abstract interface PageInfo extends Serializable
{
  /**
   * Same value as the default page size in PageFactory.
   */
  public static final int DEFAULTD_DELTA = 20;

  public abstract int getPageSize();

  public abstract void setPageSize(int pagesize);

  public abstract int getOffset();

  public abstract void setOffset(int offset);

  public abstract int getCurPage();

  public abstract void setCurPage(int curPage);

  public abstract int getTotalCount();

  public abstract void setTotalCount(int totalCount);

  public abstract String toString();
}
