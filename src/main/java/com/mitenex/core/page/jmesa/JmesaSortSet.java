/*
 * Keeps PageSort wrappers in a list, filled from a jmesa SortSet with each Sort wrapped in a
 * JmesaSort. Each add removes an equal sort, appends the new one and re-sorts by position, so
 * after any add getSorts lists sorts in ascending position. Lookup scans the list by property
 * name.
 */
package com.mitenex.core.page.jmesa;

import com.mitenex.core.page.PageSort;
import com.mitenex.core.page.PageSortSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.jmesa.limit.Order;
import org.jmesa.limit.Sort;
import org.jmesa.limit.SortSet;

public class JmesaSortSet implements PageSortSet
{
	private List<PageSort> sorts;

	public JmesaSortSet(SortSet sortSet)
	{
		// The list is created before the null check, so a null SortSet gives an empty, unsorted
		// set.
		this.sorts = new ArrayList();
		
		if (sortSet == null) {
			return;
		}
		
		Collection<Sort> list = sortSet.getSorts();
		
		for (Sort sort : list)
		{
			this.sorts.add(new JmesaSort(sort));
		}
	}

	public boolean isSortable()
	{
		return isSorted();
	}

	public boolean isSorted()
	{
		if ((this.sorts == null) || (this.sorts.isEmpty())) {
			return false;
		}
		return true;
	}

	public Collection<PageSort> getSorts()
	{
		return this.sorts;
	}

	public PageSort getSort(String property)
	{
		for (Iterator<PageSort> iter = this.sorts.iterator(); iter.hasNext(); ) {
			PageSort sort = iter.next();
			if (sort.getProperty().equals(property)) {
				return sort;
			}
		}

		return null;
	}

	public String getSortOrder(String property) {
		// Throws NullPointerException when no sort has that property.
		return getSort(property).getOrder();
	}

	public void addSort(int position, String property, String order)
	{
		addSort(new JmesaSort(new Sort(position, property, Order.valueOfParam(order))));
	}

	public void addSort(String property, String order)
	{
		// The position defaults to the current count: with two sorts held, the new sort gets
		// position 2 and lands after sorts at positions 0 and 1.
		addSort(new JmesaSort(new Sort(this.sorts.size(), property, Order.valueOfParam(order))));
	}

	public void addSort(PageSort sort)
	{
		// JmesaSort does not override equals, so contains and remove match only the same instance;
		// re-adding that instance moves it rather than duplicating it.
		if (this.sorts.contains(sort))
			this.sorts.remove(sort);

		this.sorts.add(sort);

		// Sorting uses compareTo, that is position; Collections.sort is stable, so sorts with
		// equal positions keep the order they were added in.
		Collections.sort(this.sorts);
	}

	public String toString()
	{
		ToStringBuilder builder = new ToStringBuilder(this);

		if (this.sorts != null) {
			for (Iterator<PageSort> iter = this.sorts.iterator(); iter.hasNext(); ) {
				PageSort sort = iter.next();
				builder.append(sort.toString());
			}
		}

		return builder.toString();
	}
}
