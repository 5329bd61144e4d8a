/*
 * A set of property filters for a paged list, with lookup by property and adding either by name
 * and value or as a filter object.
 */
package com.mitenex.core.page;

import java.util.Collection;

public interface PageFilterSet
{
  public boolean isFilterable();

  public boolean isFiltered();

  public Collection<PageFilter> getFilters();

  public PageFilter getFilter(String property);

  public String getFilterValue(String property);

  public void addFilter(String property, String value);

  public void addFilter(PageFilter filter);

  public String toString();
}
