/*
 * After-advice for service methods: for services whose DAO entity class name is listed in the
 * synchronous.class.names property, and whose method is a write starting with add, save, update or
 * delete, it turns the result into JSON text and reads the table name. beforeProcess does nothing
 * and every path of afterProcess returns null. The listed class names are read once and cached in
 * a static set shared by all instances.
 */
package com.mitenex.core.synchronous;

import com.mitenex.core.aspect.MethodAspect;
import com.mitenex.core.dao.MobilePojo;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.service.BaseService;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;

/**
 * 自动同步切面实现类
 */
@Deprecated
public class SynchronousAspect extends MethodAspect {

	private static Log _log = LogFactoryUtil.getLog(SynchronousAspect.class);

	private static volatile Set<String> synchronousClassset;

	private Map<String, Short> methodType;

	public Object beforeProcess(Object target, String methodName, Object[] args) {
		return null;
	}

	public Object afterProcess(Object target, String methodName, Object[] args, Object result) {

		// The target must be a BaseService; any other target fails with ClassCastException.
		BaseService<?> service = (BaseService<?>) target;

		String className = service.getDao().getPojoClassName();

		if (getSynchronousClassset().contains(className) && containWrite(methodName)) {

			Short type = Short.valueOf((short) 0);

			if (!methodName.startsWith("add") && !methodName.startsWith("save")
					&& !methodName.startsWith("update") && !methodName.startsWith("delete")) {
				return null;
			}

			// A null result, or one that is neither a MobilePojo nor a list of them, ends
			// processing here.
			String con = result == null ? null : parseMobilePojo(result);

			if (con == null) {
				return null;
			}

			String tableName = service.getDao().getTableName();
			
			//TODO 待完成数据同步实现部分
		}

		return null;
	}

	/**
	 * Returns a JSON array text for a list whose elements are all MobilePojo, the JSON text of a
	 * single MobilePojo, or null after logging for anything else. One foreign element rejects the
	 * whole list; for example, a list of two pojos gives a two-element array, a list of a pojo and
	 * a string gives null.
	 */
	private String parseMobilePojo(Object obj) {

		if (obj instanceof List) {

			JSONArray array = new JSONArray();

			for (Object element : (List<?>) obj) {
				if (element instanceof MobilePojo) {
					array.add(((MobilePojo) element).getJson());
				} else {
					_log.error("Synchronous data parse pojo error: " + obj.getClass().getName() + ", only support MobilePojo");
					return null;
				}
			}

			return array.toString();

		} else if (obj instanceof MobilePojo) {
			return ((MobilePojo) obj).getJson().toString();
		} else {
			_log.error("Synchronous data parse pojo error: " + obj.getClass().getName() + ", only support MobilePojo");
			return null;
		}
	}

	/**
	 * The set is filled completely before it is assigned to the volatile field, so other threads
	 * never see a partly built set.
	 */
	private Set<String> getSynchronousClassset() {

		if (synchronousClassset == null) {
			Set<String> classset = new HashSet<String>();
			for (String className : PropsUtil.getArray("synchronous.class.names")) {
				classset.add(className);
			}
			synchronousClassset = classset;
		}

		return synchronousClassset;
	}

	public Map<String, Short> getMethodType() {
		return methodType;
	}

	public void setMethodType(Map<String, Short> methodType) {
		this.methodType = methodType;
	}
}
