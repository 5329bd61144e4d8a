/*
 * Hibernate data access base that a subclass binds to one entity type through its generic
 * superclass argument. It offers key lookups, writes that return their argument, HQL counts,
 * native SQL mapped onto beans, and filtered, sorted, paged entity lists. The paged paths first
 * count the rows that match the same conditions and store the total in the PageInfo, then fetch
 * one page with the same positional parameters. All work runs through the HibernateTemplate of the
 * inherited HibernateDaoSupport.
 */
package com.mitenex.core.dao;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.page.PageFilter;
import com.mitenex.core.page.PageFilterSet;
import com.mitenex.core.page.PageInfo;
import com.mitenex.core.page.PageSort;
import com.mitenex.core.page.PageSortSet;
import com.mitenex.core.security.auth.PrincipalThreadLocal;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class DneDaoSupport<T> extends HibernateDaoSupport implements CommonDAO{
	
	private static Log _log = LogFactoryUtil.getLog(DneDaoSupport.class);
	/**
	 * Reads the index-th type argument of clazz's direct generic superclass, so for UserDao
	 * extends DneDaoSupport<User> and index 0 it returns User. A non-generic superclass, an index
	 * out of range, or an argument that is not a plain Class each log a warning and yield
	 * Object.class.
	 */
	private Class getEntityClass(final Class clazz, final int index){
		final Type genType = clazz.getGenericSuperclass();
		if (!(genType instanceof ParameterizedType)) {
			_log.warn(clazz.getSimpleName() + "'s superclass not ParameterizedType");
			return Object.class;
		}
		final Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
		if (index >= params.length || index < 0) {
			_log.warn("Index: " + index + ", Size of " + clazz.getSimpleName()
					+ "'s Parameterized Type: " + params.length);
			return Object.class;
		}
		if (!(params[index] instanceof Class)) {
			_log.warn(clazz.getSimpleName()
					+ " not set the actual class on superclass generic parameter");
			return Object.class;
		}
		return (Class) params[index];	
		
	}	
	
	/**
	 * Resolved while each instance is constructed, from its runtime class; only a class that
	 * directly extends DneDaoSupport with a concrete type argument gets a real entity, and any
	 * other gets Object.class.
	 */
	private Class<T> entityClass = getEntityClass(this.getClass(), 0);	
	
	public String getPojoClassName() {
		return entityClass.getName();
	}
	
	public T getTByKey(Long id) {
		return getHibernateTemplate().get(entityClass, id);
	}

	public T getTByKey(String id) {
		return getHibernateTemplate().get(entityClass, id);
	}
	
	public T deleteT(T t) {
		getHibernateTemplate().delete(t);
		return t;
	}

	public T updateT(T t) {
		getHibernateTemplate().update(t);
		return t;
	}
	
	public T saveOrUpdate(T t) {
		getHibernateTemplate().saveOrUpdate(t);
		return t;
	}
	
	public Collection<T> saveOrUpdateAll(Collection<T> col) {
		getHibernateTemplate().saveOrUpdateAll(col);
		return col;
	}

	public T addT(T t) {
		// Hibernate's save assigns the generated identifier to t, so the returned object carries
		// the new key.
		getHibernateTemplate().save(t);
		return t;
	}
	

	public int countRecord(String hqlstr) {
		return countRecord(null, hqlstr, null);
	}

	public int countRecord(String hqlstr, Object... params) {
		return countRecord(null, hqlstr, params);
	}

	public int countRecord(String tablename, String hqlstr) {
		return countRecord(tablename, hqlstr, null);
	}

	/**
	 * Prepends a count select to hqlstr, which must start with its own space and from clause: a
	 * null tablename and ' from User u where u.deleted = false' give 'select count(*) from User u
	 * where u.deleted = false'. A blank tablename also means *. The first row is read through its
	 * text, so a null count comes back as 0.
	 */
	public int countRecord(String tablename, String hqlstr, Object[] params) {
		if (tablename == null || tablename.trim().length() == 0)
			tablename = "*";
		final StringBuffer hql = new StringBuffer();
		hql.append("select count(").append(tablename).append(")").append(
				hqlstr);
		Object obj = null;
		if (params != null) {
			obj = getHibernateTemplate().find(hql.toString(), params).get(0);
		} else {
			obj = getHibernateTemplate().find(hql.toString()).get(0);
		}
		return Integer.parseInt(obj == null ? "0" : obj.toString());
	}

	public List<?> getListByCustomSql(final Class clz, final String sql,
			final String[] fields, final org.hibernate.type.Type[] types) {
		return this.getListByCustomSql(clz, sql, fields, types, null, null);
	}

	/**
	 * With pageInfo set, counts all rows by wrapping sql as derived table t and stores the total
	 * before fetching the page; params bind both statements by zero-based position. Rows become
	 * clz instances by column alias, so the aliases must match clz properties.
	 */
	public List<?> getListByCustomSql(final Class clz, final String sql,
			final String[] fields, final org.hibernate.type.Type[] types,
			final PageInfo pageInfo, final Object[] params) {
		if (pageInfo != null) {
			final StringBuffer countSql = new StringBuffer();
			countSql.append("select count(*) from (").append(sql).append(") t");
			int count = getHibernateTemplate().execute(
					new HibernateCallback<Integer>() {
						public Integer doInHibernate(Session session)
								throws HibernateException {
							Query query = session.createSQLQuery(countSql.toString());
							if (params != null) {
								for (int i = 0; i < params.length; i++) {
									query.setParameter(i, params[i]);
								}
							}
							Object obj = query.list().get(0);// 获取第一个，即总量
							return Integer
									.parseInt(obj == null ? "0" : obj.toString());
						}
					});
			pageInfo.setTotalCount(count);
		}
		return getHibernateTemplate().execute(new HibernateCallback<List<?>>() {
			public List<?> doInHibernate(Session session)
					throws HibernateException {
				Query query = session.createSQLQuery(sql).setResultTransformer(
						Transformers.aliasToBean(clz));// 结果转化到制定的对象
				// Scalar types are declared only when fields and types are both given with equal
				// lengths; otherwise the arrays are ignored.
				if (fields != null && types != null) {
					if (fields.length == types.length) {
						if (types instanceof org.hibernate.type.Type[]) {
							for (int i = 0; i < fields.length; i++) {
								((SQLQuery) query).addScalar(fields[i],
										types[i]);
							}
						}
					}
				}
				if (params != null) {
					for (int i = 0; i < params.length; i++) {
						query.setParameter(i, params[i]);
					}
				}
				if (pageInfo != null) {
					query.setFirstResult(pageInfo.getOffset()).setMaxResults(
							pageInfo.getPageSize());
				}
				return query.list();
			}
		});
	}
	
	@Deprecated	
	public List<T> getTs(String companyCode,
			boolean checkPermission, String actionId, Integer scope, String key,
			PageInfo pageInfo, PageFilterSet filterSet, PageSortSet sortSet){
		return getTs(companyCode, checkPermission, actionId, scope, key, pageInfo, filterSet, sortSet, null);
	}
	
	/**
	 * Starts from 'from Entity where 1=1' so each condition can follow with ' and '. Each filter
	 * is a substring match: property name with value ab adds ' and name like ?' bound to '%ab%'. A
	 * non-null companyCode adds a company condition whose value comes from
	 * PrincipalThreadLocal.getCompany(), not from the argument.
	 */
	@Deprecated
	public List<T> getTs(String companyCode,
			boolean checkPermission,
			String actionId, Integer scope, String key,
			PageInfo pageInfo, PageFilterSet filterSet, PageSortSet sortSet, final Object[] objs) {
		final StringBuffer buf = new StringBuffer("from " + getPojoClassName()).append(" where 1=1");
		// filter values and the company are bound as positional parameters ahead of objs
		List<Object> values = new ArrayList<Object>();
		if(filterSet != null){
			Iterator<PageFilter> fi = filterSet.getFilters().iterator();
			while(fi.hasNext()){
				PageFilter filter = fi.next();
				buf.append(" and ").append(checkProperty(String.valueOf(filter.getProperty()))).append(" like ?");
				values.add("%" + filter.getValue() + "%");
			}
		}
		if(companyCode != null){
			buf.append(" and companyCode = ?");
			values.add(PrincipalThreadLocal.getCompany());
		}
		if(objs != null){
			for(int i=0;i<objs.length;i++){
				values.add(objs[i]);
			}
		}
		final Object[] queryParams = values.isEmpty() ? null : values.toArray();
		// Counting happens before the order by clause is appended, so the count HQL holds only the
		// conditions; a null queryParams reaches countRecord as a null array and takes its
		// parameterless branch.
		if(pageInfo!=null){
			int count = countRecord(buf.toString(), queryParams);
			pageInfo.setTotalCount(count);	
		}	
		buf.append(" order by ");
		// Sorts are joined with commas, each as property then direction; with none the list falls
		// back to id ascending, so the entity needs an id property.
		if(sortSet != null && !sortSet.getSorts().isEmpty()){
			Iterator<PageSort> si = sortSet.getSorts().iterator();
			while(si.hasNext()){
				PageSort sort = si.next();
				buf.append(checkProperty(String.valueOf(sort.getProperty()))).append(" ")
				   .append(checkOrder(String.valueOf(sort.getOrder())));
				if(si.hasNext())
					buf.append(",");
			}
		}
		else{
			buf.append(" id asc");
		}
		return getHibernateTemplate().execute(new HibernateCallback<List<T>>() {
			public List<T> doInHibernate(Session session)
					throws HibernateException {
				Query query = session.createQuery(buf.toString());
				if(queryParams != null){
					for(int i=0;i<queryParams.length;i++){
						query.setParameter(i, queryParams[i]);
					}
				}
				if(pageInfo != null)
					query.setFirstResult(pageInfo.getOffset())
					.setMaxResults(pageInfo.getPageSize());
				return query.list();
			}
		});
	}

	public List<T> getTs(String companyCode, PageInfo pageInfo,
			PageFilterSet filterSet, PageSortSet sortSet) {
		return getTs(companyCode, false, null, null, null, pageInfo, filterSet, sortSet);
	}

	public List<T> getTs(String companyCode, PageInfo pageInfo) {
		return getTs(companyCode, false, null, null, null, pageInfo, null, null);
	}

	/**
	 * Allows only dot-separated Java identifiers such as user.name, because the value is spliced
	 * into HQL; the -1 split limit keeps empty segments, so 'user.', '.name' and 'a..b' fail, as
	 * do spaces and quotes.
	 */
	private static String checkProperty(String property) {
		for (String part : property.split("\\.", -1)) {
			if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
				throw new IllegalArgumentException("Invalid property: " + property);
			}
			for (int i = 0; i < part.length(); i++) {
				char c = part.charAt(i);
				if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) {
					throw new IllegalArgumentException("Invalid property: " + property);
				}
			}
		}
		return property;
	}

	/**
	 * Returns the trimmed direction if it is empty, asc or desc in any case, so ' DESC ' gives
	 * 'DESC'; an empty one sorts ascending by default, and anything else throws.
	 */
	private static String checkOrder(String order) {
		String o = order.trim();
		if (o.length() == 0 || o.equalsIgnoreCase("asc") || o.equalsIgnoreCase("desc")) {
			return o;
		}
		throw new IllegalArgumentException("Invalid order: " + order);
	}


}
