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

  public abstract PageSort getSort(String property);

  public abstract String getSortOrder(String property);

  /**
   * Adds a sort at an explicit position.
   */
  public abstract void addSort(int position, String property, String order);

  /**
   * Adds a sort positioned after the existing ones.
   */
  public abstract void addSort(String property, String order);

  public abstract void addSort(PageSort sort);

  public abstract String toString();
}
