/*
 * Mutable paging state. Each setter stores its value as given, and no setter derives or checks
 * another field.
 */
package com.mitenex.core.page;

/**
 * PageInfo的默认实现：每页DEFAULTD_DELTA条，从第1页（偏移0）开始。
 */
public class PageInfoImpl implements PageInfo {

	private static final long serialVersionUID = 1L;

	/**
	 * The page size, offset, current page and total count are independent.
	 */
	private int pageSize = DEFAULTD_DELTA;
	/**
	 * Setting curPage does not move offset, and setting offset does not move curPage; callers keep
	 * them consistent.
	 */
	private int offset = 0;
	private int curPage = 1;
	private int totalCount = 0;

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pagesize) {
		this.pageSize = pagesize;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getCurPage() {
		return curPage;
	}

	public void setCurPage(int curPage) {
		this.curPage = curPage;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String toString() {
		return new StringBuilder("PageInfo[pageSize=").append(pageSize)
			.append(", offset=").append(offset).append(", curPage=").append(curPage)
			.append(", totalCount=").append(totalCount).append("]").toString();
	}
}
