/*
 * Adapts a jmesa Sort to PageSort, forwarding property, position and text form, and giving the
 * order as its parameter string.
 */
package com.mitenex.core.page.jmesa;

import com.mitenex.core.page.PageSort;

import org.jmesa.limit.Sort;

public class JmesaSort implements PageSort
{
	private static final long serialVersionUID = 1L;
	private Sort sort;

	public JmesaSort(Sort sort)
	{
		this.sort = sort;
	}

	/**
	 * Compares by position only: positions 0 and 2 give -1, and equal positions give 0 even for
	 * different properties.
	 */
	public int compareTo(PageSort other)
	{
		if (getPosition() < other.getPosition())
			return -1;
		if (getPosition() == other.getPosition())
			return 0;
		return 1;
	}

	public String getProperty()
	{
		return this.sort.getProperty();
	}

	public String getOrder()
	{
		return this.sort.getOrder().toParam();
	}

	public int getPosition()
	{
		return this.sort.getPosition();
	}

	public String toString()
	{
		return this.sort.toString();
	}
}
