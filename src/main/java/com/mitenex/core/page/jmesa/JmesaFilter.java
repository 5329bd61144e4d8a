/*
 * Adapts a jmesa Filter to PageFilter by forwarding each call to the wrapped filter, so property,
 * value, text form, equality and hash all come from it.
 */
package com.mitenex.core.page.jmesa;

import com.mitenex.core.page.PageFilter;

import org.jmesa.limit.Filter;

public class JmesaFilter implements PageFilter
{
	private static final long serialVersionUID = 1L;
	private Filter filter;

	public JmesaFilter(Filter filter) 
	{
		this.filter = filter;
	}

	public String getProperty()
	{
		return this.filter.getProperty();
	}

	public String getValue()
	{
		return this.filter.getValue();
	}

	// equal when the jmesa filters are, that is for the same property
	public boolean equals(Object other)
	{
		return (other instanceof JmesaFilter) && this.filter.equals(((JmesaFilter)other).filter);
	}

	/**
	 * The hash matches equals, which the HashSet in JmesaFilterSet relies on to find and replace a
	 * filter.
	 */
	public int hashCode()
	{
		return this.filter.hashCode();
	}

	public String toString()
	{
		return this.filter.toString();
	}
}
