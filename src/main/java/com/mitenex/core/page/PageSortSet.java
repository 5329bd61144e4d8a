package com.mitenex.core.page;

import java.util.Collection;

/**
 * The ordered sort instructions for a page.
 */
public abstract interface PageSortSet
{
  public abstract boolean isSortable();

  public abstract boolean isSorted();

  public abstract Collection<PageSort> getSorts();

  public abstract PageSort getSort(String paramString);

  public abstract String getSortOrder(String paramString);

  /**
   * Adds a sort at an explicit position.
   */
  public abstract void addSort(int paramInt, String paramString1, String paramString2);

  /**
   * Adds a sort positioned after the existing ones.
   */
  public abstract void addSort(String paramString1, String paramString2);

  public abstract void addSort(PageSort paramPageSort);

  public abstract String toString();
}
