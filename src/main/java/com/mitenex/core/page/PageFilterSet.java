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
  public abstract PageFilter getFilter(String paramString);

  public abstract String getFilterValue(String paramString);

  /**
   * Adds a filter, replacing an equal one.
   */
  public abstract void addFilter(String paramString1, String paramString2);

  public abstract void addFilter(PageFilter paramPageFilter);

  public abstract String toString();
}
