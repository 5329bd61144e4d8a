/*
 * Holds PageFilter wrappers in a HashSet, filled from a jmesa FilterSet with each Filter wrapped
 * in a JmesaFilter. Lookups scan the set by property name, and adding first removes an equal
 * filter so that the new object is the one kept. A HashSet has no defined order, so getFilters and
 * toString may list filters in any order.
 */
package com.mitenex.core.page.jmesa;

import com.mitenex.core.page.PageFilter;
import com.mitenex.core.page.PageFilterSet;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.jmesa.limit.Filter;
import org.jmesa.limit.FilterSet;

public class JmesaFilterSet implements PageFilterSet
{
  private Set<PageFilter> filters;

  public JmesaFilterSet(FilterSet filterSet)
  {
	  // The set is created before the null check, so a null FilterSet gives an empty, unfiltered
	  // set rather than a null field.
	  filters = new HashSet();
	  
	  if (filterSet == null) {
		  return;
	  }
	  
	  Collection<Filter> list = filterSet.getFilters();
	  
	  for (Filter filter : list)
	  {
		  filters.add(new JmesaFilter(filter));
	  }
  }

  public boolean isFilterable()
  {
    // Filterable is reported the same as filtered: true only when at least one filter is held.
    return isFiltered();
  }

  public boolean isFiltered()
  {
    if ((this.filters == null) || (this.filters.isEmpty())) {
      return false;
    }

    return true;
  }

  public Collection<PageFilter> getFilters()
  {
    // Returns the live set, not a copy, so changes made through it change this object.
    return this.filters;
  }

  public PageFilter getFilter(String property)
  {
    for (Iterator<PageFilter> iter = this.filters.iterator(); iter.hasNext(); ) {
      PageFilter filter = iter.next();
      if (filter.getProperty().equals(property)) {
        return filter;
      }
    }

    return null;
  }

  public String getFilterValue(String property) {
    // Throws NullPointerException when no filter has that property, because getFilter then returns
    // null.
    return getFilter(property).getValue();
  }

  public void addFilter(String property, String value)
  {
    addFilter(new JmesaFilter(new Filter(property, value)));
  }

  public void addFilter(PageFilter filter)
  {
    // The remove is needed because HashSet.add keeps an existing equal element and would drop the
    // new one.
    if (this.filters.contains(filter))
      this.filters.remove(filter);

    this.filters.add(filter);
  }

  public String toString()
  {
    ToStringBuilder builder = new ToStringBuilder(this);

    for (Iterator<PageFilter> iter = this.filters.iterator(); iter.hasNext(); ) {
      PageFilter filter = iter.next();
      builder.append(filter.toString());
    }

    return builder.toString();
  }
}
