/*
 * Returns the paging state for a list id, kept as a request attribute so that calls in one request
 * share one PageInfo; the one-argument overload uses "_" as the id. Each call applies the id_mr_
 * size and id_p_ page parameters to that object.
 */
package com.mitenex.core.page;

import javax.servlet.http.HttpServletRequest;

public class PageFactory {

	public static PageInfo getPageInfo(HttpServletRequest request, String id)
	{
		return getPageInfo(request, id, "WEB_PAGEINFO");
	}

	public static PageInfo getPageInfo(HttpServletRequest request)
	{
		return getPageInfo(request, "_", "WEB_PAGEINFO");
	}

	private static PageInfo getPageInfo(HttpServletRequest request, String id, String key)
	{
		PageInfo pageInfo = null;
		
		if(request.getAttribute(id + key) == null)
		{
			pageInfo = new PageInfoImpl();
			request.setAttribute(id + key, pageInfo);
		}
		else
		{
			pageInfo = (PageInfo)request.getAttribute(id + key);
		}
		
		int pageSize = PageInfo.DEFAULTD_DELTA;
		int offset = 0;

		String pageNoStr = request.getParameter(new StringBuilder().append(id).append("_p_").toString());
		String pageSizeStr = request.getParameter(new StringBuilder().append(id).append("_mr_").toString());
		
		if ((pageSizeStr != null) && (pageSizeStr.length() > 0))
		{
			pageSize = Integer.parseInt(pageSizeStr);
			pageInfo.setPageSize(Integer.parseInt(pageSizeStr));
		}
		
		if ((pageNoStr != null) && (pageNoStr.length() > 0))
		{
			// Page numbers are 1-based: page 3 with size 20 gives offset 40. A size sent in the
			// same request is used here, otherwise the default of 20.
			offset = (Integer.parseInt(pageNoStr) - 1) * pageSize;
			pageInfo.setOffset(offset);
			pageInfo.setCurPage(Integer.parseInt(pageNoStr));
		}
		
		return pageInfo;
	}
}
