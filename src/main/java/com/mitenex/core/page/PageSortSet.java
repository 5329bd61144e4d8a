/*
 * An ordered set of sorts for a paged list, with lookup by property and adding at an explicit
 * position, by name and order, or as a sort object.
 */
package com.mitenex.core.page;

import java.util.Collection;

public interface PageSortSet
{
  public boolean isSortable();

  public boolean isSorted();

  public Collection<PageSort> getSorts();

  public PageSort getSort(String property);

  public String getSortOrder(String property);

  public void addSort(int position, String property, String order);

  public void addSort(String property, String order);

  public void addSort(PageSort sort);

  public String toString();
}
