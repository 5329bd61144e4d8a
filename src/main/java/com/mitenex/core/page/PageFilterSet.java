package com.mitenex.core.page;

import java.util.Collection;

/**
 * The filter conditions for a page.
 */
public abstract interface PageFilterSet
{
  public abstract boolean isFilterable();

  public abstract boolean isFiltered();

  public abstract Collection<PageFilter> getFilters();

  /**
   * Returns the filter for the given property.
   */
  public abstract PageFilter getFilter(String property);

  public abstract String getFilterValue(String property);

  /**
   * Adds a filter, replacing an equal one.
   */
  public abstract void addFilter(String property, String value);

  public abstract void addFilter(PageFilter filter);

  public abstract String toString();
}
