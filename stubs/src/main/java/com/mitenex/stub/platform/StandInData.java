// STAND-IN for the base platform server, which is not part of this project (see PlatformStandIn).
package com.mitenex.stub.platform;

import com.mitenex.core.http.BaseHttpInfo;
import com.mitenex.core.http.DneHttpError;
import com.mitenex.core.http.DneHttpResponse;
import com.mitenex.core.props.PropsUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN for the base platform server (not part of the project; see PlatformStandIn). The
 * records every stand-in service shares, kept in memory, and the answers in the form the clients
 * read them: one record in httpInfo, several in httpInfoList, failures in error.
 */
public class StandInData {

	private final AtomicLong seq = new AtomicLong();

	final ConfigHttpStandIn configs = new ConfigHttpStandIn(this);
	final MenuHttpStandIn menus = new MenuHttpStandIn(this);
	final OrgHttpStandIn orgs = new OrgHttpStandIn(this);
	final UserHttpStandIn users = new UserHttpStandIn(this);
	final RoleHttpStandIn roles = new RoleHttpStandIn(this);
	final UserRoleHttpStandIn userRoles = new UserRoleHttpStandIn(this);
	final LogHttpStandIn logs = new LogHttpStandIn(this);
	final PermissionHttpStandIn permissions = new PermissionHttpStandIn(this);
	final FileentryHttpStandIn fileentries = new FileentryHttpStandIn(this);
	final FolderHttpStandIn folders = new FolderHttpStandIn(this);
	final ImageHttpStandIn images = new ImageHttpStandIn(this);
	final CasStandIn cas = new CasStandIn(this);
	final MsgStandIn msg = new MsgStandIn();
	final LicStandIn lic = new LicStandIn();
	final AppStandIn app = new AppStandIn(this);

	/** A new record code: the prefix and a number unique in this stand-in. */
	String code(String prefix) {
		return prefix + seq.incrementAndGet();
	}

	/** The company the platform hands out as default (setting base.platform.default.company). */
	String defaultCompany() {
		return PropsUtil.get("base.platform.default.company", "dne");
	}

	static <T extends BaseHttpInfo> DneHttpResponse<T> one(T info) {
		return new DneHttpResponse<T>(info);
	}

	static <T extends BaseHttpInfo> DneHttpResponse<T> list(List<T> infos) {
		return new DneHttpResponse<T>(infos);
	}

	static <T extends BaseHttpInfo> DneHttpResponse<T> count(int n) {
		DneHttpResponse<T> r = new DneHttpResponse<T>();
		r.setIntResult(n);
		return r;
	}

	static <T extends BaseHttpInfo> DneHttpResponse<T> bool(boolean b) {
		DneHttpResponse<T> r = new DneHttpResponse<T>();
		r.setBoolResult(b);
		return r;
	}

	static <T extends BaseHttpInfo> DneHttpResponse<T> error(String code, String msg) {
		DneHttpError e = new DneHttpError();
		e.setErrorCode(code);
		e.setErrorMsg(msg);
		e.setPresentationMsg(msg);
		e.setServerTime(new Date().toString());
		e.setTimestamp(System.currentTimeMillis());
		e.setInstance("platform-stand-in");
		DneHttpResponse<T> r = new DneHttpResponse<T>();
		r.setError(e);
		return r;
	}

	static <T extends BaseHttpInfo> DneHttpResponse<T> notFound(String what, String key) {
		return error("NOT_FOUND", what + " " + key + " does not exist");
	}

	static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	/** offset/pageSize window of a list; pageSize < 1 takes the rest. */
	static <T> List<T> page(List<T> all, int offset, int pageSize) {
		int from = Math.max(0, Math.min(offset, all.size()));
		int to = pageSize < 1 ? all.size() : Math.min(all.size(), from + pageSize);
		return new ArrayList<T>(all.subList(from, to));
	}
}
